/*
 * Binding for the widget_mini layout: three background ImageViews and title, days and corner
 * TextViews under a RelativeLayout root, plus one bindable Widget variable. A concrete subclass
 * supplies the views and implements setWidget, while getWidget reads back the mWidget field. The
 * inflate and bind overloads reach ViewDataBinding with this layout id, using the component from
 * DataBindingUtil when none is given.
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

public abstract class WidgetMiniBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBottomBg;

  @NonNull
  public final ImageView imgCenterBg;

  @NonNull
  public final ImageView imgTitleBg;

  @NonNull
  public final RelativeLayout rltMiniWidgetRoot;

  @NonNull
  public final TextView tvBottomCorner;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setWidget stores a value; getWidget simply returns it.
   */
  @Bindable
  protected Widget mWidget;

  /**
   * Seven view arguments in field order. The subclass passes them by position, so this order and
   * its call must change together.
   */
  protected WidgetMiniBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBottomBg, ImageView imgCenterBg, ImageView imgTitleBg,
      RelativeLayout rltMiniWidgetRoot, TextView tvBottomCorner, TextView tvDays, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBottomBg = imgBottomBg;
    this.imgCenterBg = imgCenterBg;
    this.imgTitleBg = imgTitleBg;
    this.rltMiniWidgetRoot = rltMiniWidgetRoot;
    this.tvBottomCorner = tvBottomCorner;
    this.tvDays = tvDays;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static WidgetMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetMiniBinding>inflateInternal(inflater, R.layout.widget_mini, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WidgetMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the view tree with no parent, ready for the caller to attach or measure itself.
    return ViewDataBinding.<WidgetMiniBinding>inflateInternal(inflater, R.layout.widget_mini, null, false, component);
  }

  public static WidgetMiniBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetMiniBinding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetMiniBinding)bind(component, view, R.layout.widget_mini);
  }

  /**
   * Abstract here; the implementing class decides how the Widget's values reach the views and
   * whether it observes changes on them.
   */
  public abstract void setWidget(@Nullable Widget widget);

  @Nullable
  public Widget getWidget() {
    return mWidget;
  }
}
