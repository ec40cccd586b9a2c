/*
 * Declares the views of the code-login layout and a LoginViewModel variable, and leaves
 * setViewModel to a concrete subclass. The static inflate and bind overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the overloads with one. Those then create the
 * binding through ViewDataBinding.inflateInternal or ViewDataBinding.bind for activity_code_login.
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
import com.briverex.ticker.ui.account.login.LoginViewModel;

public abstract class CodeLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appbarLayout;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final IncludeAccountInputCodeBinding inputCode;

  @NonNull
  public final AccountInputLayoutBinding inputPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until a subclass's setViewModel assigns it, so getViewModel may return null.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The views arrive already mapped from the layout, and the local field count is passed on to
   * ViewDataBinding for its observer slots.
   */
  protected CodeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appbarLayout, TextView btnSubmit, IncludeAccountInputCodeBinding inputCode,
      AccountInputLayoutBinding inputPhone, ImageView ivClose, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.btnSubmit = btnSubmit;
    this.inputCode = inputCode;
    this.inputPhone = inputPhone;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the concrete subclass, which stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters and the view is not added
   * to it.
   */
  @NonNull
  public static CodeLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CodeLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_code_login, root, attachToRoot, component);
  }

  @NonNull
  public static CodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_code_login, null, false, component);
  }

  public static CodeLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CodeLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_code_login; the result is cast to this type.
    return (CodeLoginBinding)ViewDataBinding.bind(component, view, R.layout.activity_code_login);
  }
}
