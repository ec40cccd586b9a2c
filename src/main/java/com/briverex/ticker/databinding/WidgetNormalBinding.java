/*
 * Declares the abstract data-binding type for the widget_normal layout. It holds final references
 * to an image view and a name TextView, plus one bindable Widget. The getter returns the stored
 * widget, and the abstract setter is left to a generated subclass that pushes it into those views.
 * The static inflate and bind overloads work with R.layout.widget_normal and the default or a
 * given binding component.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Widget;

public abstract class WidgetNormalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgMoment;

  @NonNull
  public final TextView tvName;

  /**
   * Null until setWidget is called; only a subclass's setWidget assigns it.
   */
  @Bindable
  protected Widget widget;

  protected WidgetNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgMoment, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMoment = imgMoment;
    this.tvName = tvName;
  }

  @Nullable
  public Widget getWidget() {
    return widget;
  }

  /**
   * Abstract, so how the widget's data reaches imgMoment and tvName is defined by the subclass.
   */
  public abstract void setWidget(@Nullable Widget widget);

  @NonNull
  public static WidgetNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null root and attachToRoot false; the returned root is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated widget_normal view to root.
    return ViewDataBinding.<WidgetNormalBinding>inflateInternal(inflater, R.layout.widget_normal, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WidgetNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<WidgetNormalBinding>inflateInternal(inflater, R.layout.widget_normal, null, false, component);
  }

  public static WidgetNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated widget_normal layout, because the result is cast
    // directly to this type.
    return (WidgetNormalBinding)ViewDataBinding.bind(component, view, R.layout.widget_normal);
  }
}
