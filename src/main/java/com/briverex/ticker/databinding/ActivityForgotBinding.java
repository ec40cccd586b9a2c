/*
 * Declares typed references for the views of the activity_forgot layout (an app bar, a submit
 * TextView, a close ImageView, a title and four included input layouts) plus a bindable view-model
 * slot. Every static inflate and bind entry point ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_forgot and casts the result, so the data binding
 * library picks the concrete subclass from that layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), and the deprecated overloads take the
 * component explicitly.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.ui.account.forgot.ForgotViewModel;

public abstract class ActivityForgotBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appbarLayout;

  @NonNull
  public final TextView btnSubmit;

  /**
   * inputCode, inputConfirmPassword, inputPassword and inputPhone hold the bindings of included
   * layouts, not views, so their inner views are reached through those bindings.
   */
  @NonNull
  public final IncludeAccountInputCodeBinding inputCode;

  @NonNull
  public final IncludeAccountPasswordBinding inputConfirmPassword;

  @NonNull
  public final IncludeAccountPasswordBinding inputPassword;

  @NonNull
  public final AccountInputLayoutBinding inputPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ForgotViewModel vm;

  /**
   * Receives views already resolved by the subclass; _localFieldCount sizes the table of
   * observable slots that the base class tracks.
   */
  protected ActivityForgotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appbarLayout, TextView btnSubmit, IncludeAccountInputCodeBinding inputCode,
      IncludeAccountPasswordBinding inputConfirmPassword, IncludeAccountPasswordBinding inputPassword,
      AccountInputLayoutBinding inputPhone, ImageView ivClose, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.btnSubmit = btnSubmit;
    this.inputCode = inputCode;
    this.inputConfirmPassword = inputConfirmPassword;
    this.inputPassword = inputPassword;
    this.inputPhone = inputPhone;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Nullable
  public ForgotViewModel getVm() {
    return vm;
  }

  public abstract void setVm(@Nullable ForgotViewModel vm);

  @NonNull
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityForgotBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_forgot, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityForgotBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_forgot, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_forgot instead of inflating a new one.
   */
  public static ActivityForgotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgotBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForgotBinding) ViewDataBinding.bind(component, view, R.layout.activity_forgot);
  }
}
