/*
 * Holds typed references to the eleven views of the expanded moment item layout and to the Moment
 * it displays. setMoment is left to subclasses, and getMoment reads the protected field they fill.
 * The static inflate methods create the layout through the data binding library, and bind attaches
 * the binding to an inflated view. The shorter overloads pass the default component to the longer
 * ones.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.StateEasySwipeLayout;
import com.briverex.ticker.ui.text.CountdownView;

public abstract class ItemMomentExpandBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardMoment;
    @NonNull
    public final CountdownView countdownView;
    @NonNull
    public final ImageView ivCollapse;
    /**
     * Views are declared with their concrete classes from the layout, such as KenBurnsView and
     * StateEasySwipeLayout, so callers reach those classes' own methods without casts. If the
     * layout changes a view's class, the matching field type must change too.
     */
    @NonNull
    public final KenBurnsView ivMoment;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final LinearLayout linearName;
    @NonNull
    public final StateEasySwipeLayout swipeLayout;
    @NonNull
    public final TextView tvAnniversary;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNote;
    /**
     * Marked bindable so a change can be announced to the binding; getMoment reads it directly.
     */
    @Bindable
    protected Moment mMoment;

    /**
     * Arguments are matched by position. Swapping two TextView arguments, for example tvDate and
     * tvName, would still compile but would wire each field to the wrong view.
     */
    protected ItemMomentExpandBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardMoment, CountdownView countdownView, ImageView ivCollapse,
        KenBurnsView ivMoment, ImageView ivShare, LinearLayout linearName,
        StateEasySwipeLayout swipeLayout, TextView tvAnniversary, TextView tvDate, TextView tvName,
        TextView tvNote) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardMoment = cardMoment;
        this.countdownView = countdownView;
        this.ivCollapse = ivCollapse;
        this.ivMoment = ivMoment;
        this.ivShare = ivShare;
        this.linearName = linearName;
        this.swipeLayout = swipeLayout;
        this.tvAnniversary = tvAnniversary;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.tvNote = tvNote;
    }

    public abstract void setMoment(@Nullable Moment moment);

    @Nullable
    public Moment getMoment() {
        // Returns the stored Moment with no default, so callers must allow for null.
        return mMoment;
    }

    @NonNull
    public static ItemMomentExpandBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot on unchanged. A non-null root with false still supplies
        // layout parameters without adding the view to that root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMomentExpandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMomentExpandBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ItemMomentExpandBinding)ViewDataBinding.inflateInternal(inflater, com.briverex.ticker.R.layout.item_moment_expand, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemMomentExpandBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemMomentExpandBinding)ViewDataBinding.inflateInternal(inflater, com.briverex.ticker.R.layout.item_moment_expand, root, attachToRoot, component);
    }

    public static ItemMomentExpandBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMomentExpandBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from the expanded moment layout.
        return (ItemMomentExpandBinding)ViewDataBinding.bind(component, view, com.briverex.ticker.R.layout.item_moment_expand);
    }
}
