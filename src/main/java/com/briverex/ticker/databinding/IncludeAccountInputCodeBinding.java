/*
 * Declares the views and bindable inputs of the include_layout_account_input_code layout: a title,
 * a code EditText and a send-code control. The title and placeholder are plain strings, while the
 * value, enabled state and validation message are MutableLiveData, so a concrete subclass can
 * observe them. The setters are abstract and left to that subclass, and the getters return
 * whatever it stored. Instances come from the inflate and bind factories, which route through the
 * deprecated overloads with DataBindingUtil's default component.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.briverex.ticker.R;

public abstract class IncludeAccountInputCodeBinding extends ViewDataBinding {

    @NonNull
    public final TextView sendCodeButton;

    @NonNull
    public final EditText codeEdit;

    @NonNull
    public final TextView titleText;

    @Bindable
    protected MutableLiveData<Boolean> mEnabled;

    @Bindable
    protected String mTitle;

    @Bindable
    protected MutableLiveData<String> mValue;

    @Bindable
    protected MutableLiveData<String> mValidationMessage;

    @Bindable
    protected String mPlaceHolder;

    /**
     * Stores btnCode as sendCodeButton, editCode as codeEdit and tvTitle as titleText; the
     * send-code control is a TextView, not a Button.
     */
    protected IncludeAccountInputCodeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView btnCode, EditText editCode, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendCodeButton = btnCode;
        this.codeEdit = editCode;
        this.titleText = tvTitle;
    }

    /**
     * Abstract, so the subclass decides how the LiveData is stored in mValue and observed.
     */
    public abstract void setValue(@Nullable MutableLiveData<String> value);

    @Nullable
    public MutableLiveData<String> getValue() {
        // Returns the field as it is, which is null until a subclass setter assigns it.
        return mValue;
    }

    public abstract void setEnabled(@Nullable MutableLiveData<Boolean> enabled);

    @Nullable
    public MutableLiveData<Boolean> getEnabled() {
        return mEnabled;
    }

    public abstract void setPlaceHolder(@Nullable String placeHolder);

    @Nullable
    public String getPlaceHolder() {
        return mPlaceHolder;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setValidationMessage(
            @Nullable MutableLiveData<String> validationMessage);

    @Nullable
    public MutableLiveData<String> getValidationMessage() {
        return mValidationMessage;
    }

    @NonNull
    public static IncludeAccountInputCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; with attachToRoot true, the views are added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeAccountInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must place the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeAccountInputCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.include_layout_account_input_code and narrows the result to this type.
        return (IncludeAccountInputCodeBinding)inflateInternal(inflater, R.layout.include_layout_account_input_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static IncludeAccountInputCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null root with attachToRoot false leaves the layout root's parameters unresolved.
        return (IncludeAccountInputCodeBinding)inflateInternal(inflater, R.layout.include_layout_account_input_code, null, false, bindingComponent);
    }

    public static IncludeAccountInputCodeBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, for example one brought in by an include
        // tag, instead of inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeAccountInputCodeBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding.bind which binding to build for the view.
        return (IncludeAccountInputCodeBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.include_layout_account_input_code);
    }
}
