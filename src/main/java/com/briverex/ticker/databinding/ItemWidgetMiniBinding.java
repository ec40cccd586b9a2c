/*
 * Declares the views of a mini widget list item, a LinearLayout and a nested WidgetMiniBinding,
 * plus the Widget it shows. setWidget is left to a concrete subclass, and every inflate and bind
 * overload resolves R.layout.item_widget_mini through ViewDataBinding, which chooses the class to
 * build.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Widget;

public abstract class ItemWidgetMiniBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearWidget;

  /**
   * A nested binding rather than a view, so its own views and variables are reached through it.
   */
  @NonNull
  public final WidgetMiniBinding widgetMini;

  /**
   * Holds only what setWidget stored, and getWidget returns it directly.
   */
  @Bindable
  protected Widget mWidget;

  protected ItemWidgetMiniBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearWidget, WidgetMiniBinding widgetMini) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearWidget = linearWidget;
    this.widgetMini = widgetMini;
  }

  public abstract void setWidget(@Nullable Widget widget);

  @Nullable
  public Widget getWidget() {
    return mWidget;
  }

  @NonNull
  public static ItemWidgetMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWidgetMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, the same as the single-argument overload.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_widget_mini, null, false, component);
  }

  @NonNull
  public static ItemWidgetMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWidgetMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_widget_mini, root, attachToRoot, component);
  }

  public static ItemWidgetMiniBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWidgetMiniBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from item_widget_mini instead of inflating a new one.
    return (ItemWidgetMiniBinding) ViewDataBinding.bind(component, view, R.layout.item_widget_mini);
  }
}
