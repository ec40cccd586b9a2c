/*
 * Abstract binding for an included account-and-password layout that exposes no views, only three
 * bindable variables: the account string, the password string and a message held in a
 * MutableLiveData. The static factories inflate or bind include_layout_account_password through
 * ViewDataBinding. Callers pass values through the abstract setters, which the subclass
 * implements, and the getters return the last values stored.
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

public abstract class IncludeAccountPasswordBinding extends ViewDataBinding {
    @Bindable
    protected String account;
    @Bindable
    protected String password;
    /**
     * Held as LiveData rather than a String. Data binding observes LiveData variables once a
     * lifecycle owner is set on the binding, so a new value can reach the view without another
     * call to setMessage.
     */
    @Bindable
    protected MutableLiveData<String> message;

    /**
     * Takes no view arguments, because this binding exposes no views as fields.
     */
    protected IncludeAccountPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static IncludeAccountPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeAccountPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class, and that is what lets the result be cast to
        // this type.
        return (IncludeAccountPasswordBinding) ViewDataBinding.bind(component, view, R.layout.include_layout_account_password);
    }

    @NonNull
    public static IncludeAccountPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeAccountPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeAccountPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (IncludeAccountPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_layout_account_password, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeAccountPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false returns the inflated root without parent layout
        // params and not attached to anything.
        return (IncludeAccountPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_layout_account_password, null, false, component);
    }

    /**
     * Each getter returns the last value stored by the matching setter, or null before one has
     * run.
     */
    @Nullable
    public String getPassword() {
        return password;
    }

    @Nullable
    public String getAccount() {
        return account;
    }

    @Nullable
    public MutableLiveData<String> getMessage() {
        return message;
    }

    public abstract void setPassword(@Nullable String password);

    public abstract void setAccount(@Nullable String account);

    public abstract void setMessage(@Nullable MutableLiveData<String> message);
}
