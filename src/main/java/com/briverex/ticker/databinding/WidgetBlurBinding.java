/*
 * Declares the typed binding for the widget_blur layout: public references to its image, info
 * container, root layout and four text views, plus a bindable Widget. The static bind and inflate
 * methods delegate to ViewDataBinding with that layout id and cast the result, so the concrete
 * subclass that the data-binding mapper creates for the layout is returned. Subclasses must
 * implement setWidget to store the widget and refresh the views.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Widget;

/**
 * 小部件模糊模式控件
 */
public abstract class WidgetBlurBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgMoment;
    @NonNull
    public final LinearLayout linearInfo;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDays;
    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNote;
    /**
     * Holds the widget that setWidget receives; getWidget returns it without copying.
     */
    @Bindable
    protected Widget widget;

    protected WidgetBlurBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView imgMoment, LinearLayout linearInfo, RelativeLayout root,
                                TextView tvDate, TextView tvDays, TextView tvName, TextView tvNote) {
        // _localFieldCount is the number of observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMoment = imgMoment;
        this.linearInfo = linearInfo;
        this.root = root;
        this.tvDate = tvDate;
        this.tvDays = tvDays;
        this.tvName = tvName;

        this.tvNote = tvNote;
    }

    public static WidgetBlurBinding bind(@NonNull View view) {
        // The view must be the root of an inflated widget_blur layout, or the cast of the returned
        // binding fails.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetBlurBinding bindWithComponent(@NonNull View view, @Nullable Object _bindingComponent) {
        // Uses the given component for binding adapters; the non-deprecated overload passes the
        // default one.
        return (WidgetBlurBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.widget_blur);
    }

    @NonNull
    public static WidgetBlurBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetBlurBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when true, the inflated layout is added to root;
        // when false, root only supplies layout parameters.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetBlurBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (WidgetBlurBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_blur, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static WidgetBlurBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy.
        return (WidgetBlurBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_blur, null, false, _bindingComponent);
    }

    @Nullable
    public Widget getWidget() {
        return widget;
    }

    /**
     * Implementations are expected to store the value in widget and request a rebind. Null is
     * allowed.
     */
    public abstract void setWidget(@Nullable Widget _widget);
}
