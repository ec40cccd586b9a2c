/*
 * Holds typed references to the views of the registration screen layout and to the registration
 * view model bound to it. The static inflate methods create that layout through the data binding
 * library. The bind methods attach the binding to a view already inflated from the same layout.
 * Each short overload passes the library's default component to a longer one. Subclasses implement
 * setRegisterModel, and getRegisterModel reads the protected field they write.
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
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.ui.account.register.RegisterViewModel;

/**
 * Every view field is final and set once in the constructor, so these references stay fixed for
 * the life of the binding.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout appbarLayout;
    @NonNull
    public final TextView btnSubmit;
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
    protected RegisterViewModel mRegisterModel;

    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout appbarLayout, TextView btnSubmit, IncludeAccountInputCodeBinding inputCode,
        IncludeAccountPasswordBinding inputConfirmPassword,
        IncludeAccountPasswordBinding inputPassword, AccountInputLayoutBinding inputPhone,
        ImageView ivClose, TextView tvTitle) {
        // The superclass receives the component, the root view and the count of observed local
        // fields before the view fields are assigned.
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

    public abstract void setRegisterModel(@Nullable RegisterViewModel registerModel);

    @Nullable
    public RegisterViewModel getRegisterModel() {
        return mRegisterModel;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false for attachToRoot. The view comes back unattached, and the
        // caller must add it to a container.
        return (ActivityRegisterBinding)ViewDataBinding.inflateInternal(inflater, com.briverex.ticker.R.layout.activity_register, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityRegisterBinding)ViewDataBinding.inflateInternal(inflater, com.briverex.ticker.R.layout.activity_register, root, attachToRoot, component);
    }

    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's result is cast to this type, so the view should come from the registration
        // layout.
        return (ActivityRegisterBinding)ViewDataBinding.bind(component, view, com.briverex.ticker.R.layout.activity_register);
    }
}
