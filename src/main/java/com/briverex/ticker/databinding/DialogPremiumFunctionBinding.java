/*
 * Gives typed access to the premium-function dialog layout, exposing its one id'd ImageView as
 * image and declaring no bindable variables. The inflate overloads funnel into
 * ViewDataBinding.inflateInternal with R.layout.dialog_premium_function, and those without a
 * component pass DataBindingUtil.getDefaultComponent(). bind casts the binding that
 * ViewDataBinding.bind builds for a view already inflated from that layout.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class DialogPremiumFunctionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  protected DialogPremiumFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static DialogPremiumFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPremiumFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPremiumFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_premium_function, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPremiumFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent and gets no
    // layout params from a container; the caller adds it to a dialog or view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_premium_function, null, false, component);
  }

  public static DialogPremiumFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPremiumFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPremiumFunctionBinding) ViewDataBinding.bind(component, view, R.layout.dialog_premium_function);
  }
}
