/*
 * Binds the login-by-password input layout to three variables: a phone string, a password string,
 * and a code held in a MutableLiveData. It also keeps a reference to the layout's forgot text
 * view. Subclasses implement the three setters, which fill the protected fields that the getters
 * return. Static inflate and bind methods create or attach this binding, and each short overload
 * supplies the library's default component.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

public abstract class IncludeLayoutAccountLoginPasswordBinding extends ViewDataBinding {
    /**
     * Set from the constructor parameter btnForgot.
     */
    @NonNull
    public final TextView forgotButton;
    @Bindable
    protected String password;
    @Bindable
    protected String phone;
    /**
     * Unlike phone and password, code is a MutableLiveData, so its value can change without
     * another call to setCode. The data binding library observes LiveData only while a lifecycle
     * owner is set on the binding.
     */
    @Bindable
    protected MutableLiveData<String> code;

    protected IncludeLayoutAccountLoginPasswordBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView btnForgot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.forgotButton = btnForgot;
    }

    public abstract void setPassword(@Nullable String password);

    public abstract void setPhone(@Nullable String phone);

    public abstract void setCode(@Nullable MutableLiveData<String> code);

    /**
     * The getters return the fields directly and create no defaults, so any of them may be null.
     */
    @Nullable
    public String getPhone() {
        return phone;
    }

    @Nullable
    public String getPassword() {
        return password;
    }

    @Nullable
    public MutableLiveData<String> getCode() {
        return code;
    }

    @NonNull
    public static IncludeLayoutAccountLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeLayoutAccountLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeLayoutAccountLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view.
        return (IncludeLayoutAccountLoginPasswordBinding)ViewDataBinding.inflateInternal(inflater, com.briverex.ticker.R.layout.include_layout_account_login_password, null, false, component);
    }

    @Deprecated
    @NonNull
    public static IncludeLayoutAccountLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (IncludeLayoutAccountLoginPasswordBinding)ViewDataBinding.inflateInternal(inflater, com.briverex.ticker.R.layout.include_layout_account_login_password, root, attachToRoot, component);
    }

    public static IncludeLayoutAccountLoginPasswordBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeLayoutAccountLoginPasswordBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (IncludeLayoutAccountLoginPasswordBinding)ViewDataBinding.bind(component, view, com.briverex.ticker.R.layout.include_layout_account_login_password);
    }
}
