/*
 * Holds typed references to the views of the phone-binding screen layout and the
 * AccountBindViewModel it is bound to. Its static factories either inflate
 * R.layout.activity_bind_phone or attach to a view already inflated from it. Each factory without
 * a component argument looks up the default DataBindingComponent and forwards to the overload that
 * takes one, so every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the same layout id. A concrete subclass supplies setBindHandler, which stores the model in
 * bindHandler for getBindHandler to return.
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
import com.briverex.ticker.ui.account.bind.AccountBindViewModel;

public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appbarLayout;

  @NonNull
  public final TextView btnSubmit;

  /**
   * inputCode, inputConfirmPassword, inputPassword and inputPhone are bindings of included
   * layouts, so their own fields reach the views inside each include; the two password fields
   * share one binding type.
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
  protected AccountBindViewModel bindHandler;

  /**
   * The view arguments are stored once in final fields and never reassigned.
   */
  protected ActivityBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appbarLayout, TextView btnSubmit, IncludeAccountInputCodeBinding inputCode,
      IncludeAccountPasswordBinding inputConfirmPassword,
      IncludeAccountPasswordBinding inputPassword, AccountInputLayoutBinding inputPhone,
      ImageView ivClose, TextView tvTitle) {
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

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated view on its own, without layout
    // params taken from any parent.
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, null, false, component);
  }

  public static ActivityBindPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which layout the existing view came from, so the
    // view is wrapped rather than inflated again.
    return (ActivityBindPhoneBinding)bind(component, view, R.layout.activity_bind_phone);
  }

  public abstract void setBindHandler(@Nullable AccountBindViewModel bindHandler);

  /**
   * Returns null until setBindHandler has stored a model.
   */
  @Nullable
  public AccountBindViewModel getBindHandler() {
    return bindHandler;
  }
}
