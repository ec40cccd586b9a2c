/*
 * Binds the transparent mini widget layout, holding its root RelativeLayout, the days and title
 * text views, and one bindable Widget variable. getWidget returns the stored value, and setWidget
 * is left abstract for a concrete subclass. The public factories inflate or bind
 * R.layout.widget_mini_transparent, passing DataBindingUtil's default component when the caller
 * gives none.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Widget;

public abstract class WidgetMiniTransparentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rltMiniWidgetRoot;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvTitle;

  /**
   * Starts as null, so getWidget returns null until a Widget has been stored.
   */
  @Bindable
  protected Widget widget;

  /**
   * rltMiniWidgetRoot is received separately from _root, which ViewDataBinding keeps as the
   * binding's root view.
   */
  protected WidgetMiniTransparentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rltMiniWidgetRoot, TextView tvDays, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rltMiniWidgetRoot = rltMiniWidgetRoot;
    this.tvDays = tvDays;
    this.tvTitle = tvTitle;
  }

  public abstract void setWidget(@Nullable Widget widget);

  @Nullable
  public Widget getWidget() {
    return widget;
  }

  @NonNull
  public static WidgetMiniTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetMiniTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetMiniTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the layout is added to root as it is inflated;
    // with attachToRoot false, root only supplies the layout parameters.
    return (WidgetMiniTransparentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.widget_mini_transparent, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WidgetMiniTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (WidgetMiniTransparentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.widget_mini_transparent, null, false, component);
  }

  public static WidgetMiniTransparentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetMiniTransparentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing widget_mini_transparent view; the cast narrows the ViewDataBinding
    // returned by the library.
    return (WidgetMiniTransparentBinding)ViewDataBinding.bind(component, view, R.layout.widget_mini_transparent);
  }
}
