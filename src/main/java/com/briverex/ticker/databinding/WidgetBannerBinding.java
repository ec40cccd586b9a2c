/*
 * Holds typed references to the views of the widget_banner layout and the Widget bound to it. Its
 * static factories inflate R.layout.widget_banner or attach to a view already inflated from it.
 * Overloads without a component argument fetch the default DataBindingComponent and delegate to
 * the one that takes it. setWidget is abstract; a concrete subclass stores the value in widget,
 * which getWidget returns.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Widget;

public abstract class WidgetBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgMoment;

  /**
   * Holds the RelativeLayout passed as the constructor's root parameter. This is separate from
   * _root, the view the base ViewDataBinding keeps as this binding's root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  /**
   * verticalLine is typed as a RelativeLayout rather than a plain View, so it can hold child
   * views.
   */
  @NonNull
  public final RelativeLayout verticalLine;

  @Bindable
  protected Widget widget;

  protected WidgetBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgMoment, RelativeLayout root, TextView tvDate, TextView tvDays, TextView tvName,
      TextView tvNote, RelativeLayout verticalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMoment = imgMoment;
    // The parameter root is stored under the name rootLayout, so it does not shadow or replace the
    // binding's own root.
    this.rootLayout = root;
    this.tvDate = tvDate;
    this.tvDays = tvDays;
    this.tvName = tvName;
    this.tvNote = tvNote;
    this.verticalLine = verticalLine;
  }

  @NonNull
  public static WidgetBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetBannerBinding>inflateInternal(inflater, R.layout.widget_banner, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WidgetBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives back the inflated tree on its own, with no
    // layout params from a parent.
    return ViewDataBinding.<WidgetBannerBinding>inflateInternal(inflater, R.layout.widget_banner, null, false, component);
  }

  public static WidgetBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetBannerBinding)bind(component, view, R.layout.widget_banner);
  }

  public abstract void setWidget(@Nullable Widget widget);

  @Nullable
  public Widget getWidget() {
    // Null until setWidget stores a value.
    return widget;
  }
}
