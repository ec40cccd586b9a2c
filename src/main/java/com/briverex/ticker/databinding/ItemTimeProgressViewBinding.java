/*
 * Declares the abstract data-binding type for the item_time_progress_view layout. It declares no
 * view fields and no bindable variables. Its static inflate and bind overloads only inflate or
 * attach R.layout.item_time_progress_view with the default or a given binding component.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

/**
 * Callers reach the layout only through getRoot(), because this type exposes no view fields or
 * variables.
 */
public abstract class ItemTimeProgressViewBinding extends ViewDataBinding {
  protected ItemTimeProgressViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The base class receives the counts and root unchanged.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTimeProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null root and attachToRoot false, so the caller attaches the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTimeProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimeProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root.
    return ViewDataBinding.<ItemTimeProgressViewBinding>inflateInternal(inflater, R.layout.item_time_progress_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTimeProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTimeProgressViewBinding>inflateInternal(inflater, R.layout.item_time_progress_view, null, false, component);
  }

  public static ItemTimeProgressViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimeProgressViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated item_time_progress_view layout, since the result
    // is cast to this type.
    return (ItemTimeProgressViewBinding)ViewDataBinding.bind(component, view, R.layout.item_time_progress_view);
  }
}
