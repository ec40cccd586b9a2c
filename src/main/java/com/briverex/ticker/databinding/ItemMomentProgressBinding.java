/*
 * Abstract binding for the item_moment_progress item layout. It exposes a card, a swipe container,
 * a circular progress bar, an image, three text views and a ConstraintLayout Group, plus one
 * bindable Moment. The static factories inflate or bind that layout through ViewDataBinding, which
 * constructs the concrete subclass. Callers hand a Moment to setMoment, which the subclass
 * implements, and getMoment returns the last one stored.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rtugeek.percentprogressbar.CircularPercentProgressBar;
import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.StateEasySwipeLayout;

public abstract class ItemMomentProgressBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardMoment;
    /**
     * A ConstraintLayout Group draws nothing itself. Changing its visibility applies to every view
     * it references, so those views can be shown or hidden together.
     */
    @NonNull
    public final Group groupText;
    @NonNull
    public final ImageView ivMoment;
    @NonNull
    public final CircularPercentProgressBar progressCircular;
    @NonNull
    public final ConstraintLayout projectItemRlx;
    /**
     * Typed as the app's StateEasySwipeLayout, so callers reach its own methods without a cast.
     */
    @NonNull
    public final StateEasySwipeLayout swipeLayout;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNote;

    /**
     * Null until setMoment is called. The getter returns it unchanged.
     */
    @Bindable protected Moment moment;

    /**
     * Stores the nine views that the subclass located, without any checks.
     */
    protected ItemMomentProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardMoment, Group groupText, ImageView ivMoment, CircularPercentProgressBar progressCircular, ConstraintLayout projectItemRlx, StateEasySwipeLayout swipeLayout, TextView tvDate, TextView tvName, TextView tvNote) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardMoment = cardMoment;
        this.groupText = groupText;
        this.ivMoment = ivMoment;
        this.progressCircular = progressCircular;
        this.projectItemRlx = projectItemRlx;
        this.swipeLayout = swipeLayout;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.tvNote = tvNote;
    }

    public static ItemMomentProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMomentProgressBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class, and that is what lets the result be cast to
        // this type.
        return (ItemMomentProgressBinding) ViewDataBinding.bind(component, view, R.layout.item_moment_progress);
    }

    @NonNull
    public static ItemMomentProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing the parent with attachToRoot false gives the root the parent's layout params without
     * adding the view to that parent.
     */
    @NonNull
    public static ItemMomentProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMomentProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemMomentProgressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_progress, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMomentProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root returns the item view without parent layout params and unattached.
        return (ItemMomentProgressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_progress, null, false, component);
    }


    @Nullable
    public Moment getMoment() {
        return moment;
    }

    public abstract void setMoment(@Nullable Moment moment);
}
