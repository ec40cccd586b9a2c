/*
 * Abstract binding for the overlap_countdown_view layout. It holds a card, a CountdownView, a
 * ShapeableImageView, a LinearLayout container and a title text view, plus one bindable Moment.
 * Static factories inflate or bind the layout through ViewDataBinding, which creates the concrete
 * subclass and passes the views to the protected constructor. The Moment is supplied through the
 * abstract setMoment, which that subclass implements, and is read back by getMoment.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.text.CountdownView;

public abstract class OverlapCountdownViewBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    /**
     * Typed as the app's own CountdownView, so its methods can be reached without a cast.
     */
    @NonNull
    public final CountdownView countdownView;
    @NonNull
    public final ShapeableImageView imgEvent;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final TextView tvTitle;

    /**
     * Starts as null, so getMoment returns null until setMoment has run.
     */
    @Bindable
    protected Moment moment;

    protected OverlapCountdownViewBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, CountdownView countdownView, ShapeableImageView imgEvent, LinearLayout linearContainer, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.countdownView = countdownView;
        this.imgEvent = imgEvent;
        this.linearContainer = linearContainer;
        this.tvTitle = tvTitle;
    }

    /**
     * Expects a view from overlap_countdown_view. The layout id picks the binding class, and the
     * result is cast to this type.
     */
    public static OverlapCountdownViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OverlapCountdownViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (OverlapCountdownViewBinding) ViewDataBinding.bind(component, view, R.layout.overlap_countdown_view);
    }

    @NonNull
    public static OverlapCountdownViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OverlapCountdownViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the parent lets its layout params apply to the root. attachToRoot decides
        // whether the view is also added to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OverlapCountdownViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (OverlapCountdownViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.overlap_countdown_view, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static OverlapCountdownViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false returns the view without parent layout params and
        // not attached to anything.
        return (OverlapCountdownViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.overlap_countdown_view, null, false, component);
    }

    @Nullable
    public Moment getMoment() {
        return moment;
    }


    public abstract void setMoment(@Nullable Moment moment);
}
