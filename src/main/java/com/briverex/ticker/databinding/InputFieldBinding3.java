/*
 * Two-way binds a labelled text input. account fills the title, password becomes the input's hint,
 * and message is a MutableLiveData mirrored into the input's text. Setters and the LiveData
 * observer set bits in mDirtyFlags and request a rebind, and executeBindings copies the current
 * values into the views. Typed text flows back through inputViewandroidTextAttrChanged, which a
 * full-rebind pass attaches as the input's text watcher.
 */
package com.briverex.ticker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InputFieldBinding3 extends IncludeAccountPasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // Writes text typed into the input back to the bound live data.
    private androidx.databinding.InverseBindingListener inputViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // This runs on each text change once the watcher is attached. If message is null, the
            // typed text is dropped.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputView);
            boolean messageJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> message = InputFieldBinding3.this.message;

            messageJavaLangObjectNull = (message) != (null);
            if (messageJavaLangObjectNull) {
                // Setting the value notifies the observer on slot 0, which sets 0x1 and requests a
                // rebind. The outgoing setText in executeBindings skips text that already matches,
                // which stops the round trip from looping.
                message.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.EditText inputView;

    public InputFieldBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: the root layout at 0, the title at 1 and the input at 2. No
        // views are bound by id alone, so sViewsWithIds stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InputFieldBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, is held by the message LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.inputView = (android.widget.EditText) bindings[2];
        this.inputView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 35, 12 and 39 go to account, password and message. Any other id returns false.
        if (35 == variableId) {
            setAccount((String) variable);
        }
        else if (12 == variableId) {
            setPassword((String) variable);
        }
        else if (39 == variableId) {
            setMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccount(@Nullable String Title) {
        // The string is stored without an observer, so the view changes only on another setter
        // call.
        this.account = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setPassword(@Nullable String Hint) {
        this.password = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> Value) {
        // LiveData changes reach onFieldChange through slot 0. As with any LiveData in a binding,
        // they are observed only while a lifecycle owner is set.
        updateLiveDataRegistration(0, Value);
        this.message = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return markValueDirty((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean markValueDirty(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
        // Field id 0 signals a new value; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String account = this.account;
        java.lang.String messageValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> message = this.message;
        java.lang.String password = this.password;

        // For example, a new LiveData value gives 0x1. Since 0x1 & 0x9 is non-zero, the value is
        // read and written to the input, while the 0xa and 0xc masks miss, so the title and hint
        // stay untouched.
        if ((dirtyFlags & 0x9L) != 0) {
            if (message != null) {
                messageValue = message.getValue();
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, account);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.inputView.setHint(password);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputView, messageValue);
        }
        // 0x8 appears only after invalidateAll, so the watcher is attached on full rebinds and not
        // on every value change.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputViewandroidTextAttrChanged);
        }
    }
    // Dirty bits: 0x1 message, 0x2 account, 0x4 password, 0x8 full rebind.
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned, not ORed, because 0x8 is in every mask of executeBindings.
                mDirtyFlags = 0x8L;
        }
            super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding is pending until executeBindings has cleared all bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
