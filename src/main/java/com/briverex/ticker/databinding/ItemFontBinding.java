/*
 * Binds the item_font layout, exposing its RelativeLayout container and a LabelTextView preview,
 * and offers static factories that inflate the layout or attach to an existing view of it. With no
 * bindable variables, the class only gives callers typed access to those two views. The overloads
 * without a component argument fetch the default DataBindingComponent and delegate to the ones
 * that take it.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lid.lib.LabelTextView;
import com.briverex.ticker.R;

public abstract class ItemFontBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout listItemMain;

  @NonNull
  public final LabelTextView tvPreview;

  protected ItemFontBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout listItemMain, LabelTextView tvPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemMain = listItemMain;
    this.tvPreview = tvPreview;
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the parent only supplies layout params; the inflated row is not added
   * to it.
   */
  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_font, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout's own root layout params are not applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_font, null, false, component);
  }

  public static ItemFontBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFontBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_font instead of inflating a new one.
    return (ItemFontBinding)bind(component, view, R.layout.item_font);
  }
}
