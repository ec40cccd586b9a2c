/*
 * Declares the abstract data-binding type for the activity_login layout. It holds final references
 * to the layout's views, two of which are bindings of included layouts, and one bindable
 * LoginViewModel2 slot whose setter a concrete subclass implements. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_login. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import com.briverex.ticker.ui.account.login.LoginViewModel2;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appbarLayout;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final TextView btnSubmit;

  /**
   * inputPassword and inputPhone are bindings of included layouts rather than views, so their
   * child views are reached through those bindings' own fields.
   */
  @NonNull
  public final IncludeLayoutAccountLoginPasswordBinding inputPassword;

  @NonNull
  public final AccountInputLayoutBinding inputPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSms;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only by a subclass's setViewModel, so getViewModel returns null until a model has been
   * set.
   */
  @Bindable
  protected LoginViewModel2 viewModel;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appbarLayout, TextView btnRegister, TextView btnSubmit,
      IncludeLayoutAccountLoginPasswordBinding inputPassword,
      AccountInputLayoutBinding inputPhone, ImageView ivClose, ImageView ivSms, ImageView ivWechat,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.btnRegister = btnRegister;
    this.btnSubmit = btnSubmit;
    this.inputPassword = inputPassword;
    this.inputPhone = inputPhone;
    this.ivClose = ivClose;
    this.ivSms = ivSms;
    this.ivWechat = ivWechat;
    this.tvTitle = tvTitle;
  }

  @Nullable
  public LoginViewModel2 getViewModel() {
    return viewModel;
  }

  /**
   * The subclass decides how a new model reaches the views; the getter reads back whatever was
   * last stored here.
   */
  public abstract void setViewModel(@Nullable LoginViewModel2 viewModel);

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with a null root and attachToRoot
    // false, so the returned root view is not yet attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated activity_login layout, since the result
    // is cast straight to this type.
    return (ActivityLoginBinding)ViewDataBinding.bind(component, view, R.layout.activity_login);
  }
}
