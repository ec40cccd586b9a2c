/*
 * Gives typed access to the account-input layout and holds three bindable values: an account
 * string, a password string and a MutableLiveData of text. Every inflate overload ends in
 * ViewDataInding-free ViewDataBinding.inflateInternal with R.layout.include_layout_account_input,
 * and bind wraps a view already inflated from that layout. Overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent(). The getters only read the protected fields, and
 * the setters are abstract, so a value reaches these fields only through a concrete subclass's
 * setter; until then each getter returns null.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.briverex.ticker.R;

public abstract class AccountInputLayoutBinding extends ViewDataBinding {
  @Bindable
  protected String mAccount;

  @Bindable
  protected String mPassword;

  /**
   * Held as MutableLiveData rather than a plain string, so if the layout reads it, later setValue
   * or postValue calls reach the views only while the binding has a lifecycle owner set.
   */
  @Bindable
  protected MutableLiveData<String> mText;

  protected AccountInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public String getPassword() {
    return mPassword;
  }

  public abstract void setPassword(@Nullable String password);

  @Nullable
  public String getAccount() {
    return mAccount;
  }

  public abstract void setAccount(@Nullable String account);

  @Nullable
  public MutableLiveData<String> getText() {
    return mText;
  }

  public abstract void setText(@Nullable MutableLiveData<String> text);

  @NonNull
  public static AccountInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.include_layout_account_input, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AccountInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.include_layout_account_input, null, false, component);
  }

  public static AccountInputLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountInputLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AccountInputLayoutBinding) ViewDataBinding.bind(component, view, R.layout.include_layout_account_input);
  }
}
