/*
 * Connects a dialog layout of three views to data flowing both ways. The title and hint come from
 * plain strings, while the code text, the button's enabled state and the button text come from
 * LiveData objects that this binding observes. Each setter stores its value, sets a dirty bit and
 * requests a rebind, and LiveData changes reach onFieldChange, which sets the same bits.
 * executeBindings takes and clears the bits under the lock and pushes only the affected values
 * into the views. Text edits flow back through two InverseBindingListener fields into mValue and
 * mValidationMessage.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

/**
 * Binds the code input dialog: three views, three observed LiveData fields and two plain strings.
 * Dirty bits are 0x1 the code (mValidationMessage), 0x2 mEnabled, 0x4 the button text (mValue),
 * 0x8 mTitle, 0x10 the hint (mPlaceHolder) and 0x20 full rebind.
 */
public class EditDialogBinding extends IncludeAccountInputCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    // Writes the button text back into the bound live data
    private InverseBindingListener mBtnTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the button's current text as a String; this listener only runs after
            // executeBindings has attached it through setTextWatcher on a full rebind.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(sendCodeButton);
            androidx.lifecycle.MutableLiveData<java.lang.String> value1 = mValue;

            // A null mValue means no LiveData is bound, so the edit is dropped instead of stored.
            if (value1 != null) {
                value1.setValue(callbackArg_0);
            }
        }
    };
    // Writes the edited text back into the bound live data
    private InverseBindingListener mValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern as the button listener, but the text goes into mValidationMessage,
            // which executeBindings pushes back into codeEdit under bit 0x1.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(codeEdit);
            androidx.lifecycle.MutableLiveData<java.lang.String> value1 = mValidationMessage;

            if (value1 != null) {
                value1.setValue(callbackArg_0);
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * the first pass; it is only read and written inside synchronized(this) blocks.
     */
    private    long mDirtyFlags = 0xffffffffffffffffL;

    public EditDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: 0 the root ConstraintLayout, 1 the title, 2 the code EditText and
        // 3 the send button, as the casts below show; with no includes and no id table, views are
        // found only through their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the parent constructor's parameter order, or a field gets the wrong
     * view or the cast throws ClassCastException.
     */
    private EditDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 holds the code, 1 the enabled state and 2 the button text.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Binding tags are cleared once the views are found, and setRootTag then marks the root as
        // belonging to this binding.
        this.sendCodeButton.setTag(null);
        this.codeEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets the bits to 0x20 so the first pass binds every view and attaches both text
        // watchers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, e.g. 0x20 right after construction or 0x4 after setValue, means
            // executeBindings has not yet run for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing is enough because 0x20 is part of every mask
            // executeBindings tests.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Handles slot 0, mValidationMessage; a LiveData change arrives with fieldId 0, so it sets bit
     * 0x1 and returns true to request a rebind, and any other id is ignored.
     */
    private boolean onValueChanged(MutableLiveData<java.lang.String> Value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same as onValueChanged for slot 1, mEnabled, setting 0x2.
     */
    private boolean onEnableChanged(MutableLiveData<java.lang.Boolean> Enable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same for slot 2, mValue, setting 0x4.
     */
    private boolean onBtnTextChanged(MutableLiveData<java.lang.String> BtnText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot given to updateLiveDataRegistration in the setters, so these
        // casts depend on slots 0, 1 and 2 keeping those types.
        switch (localFieldId) {
            case 0 :
                return onValueChanged((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onEnableChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onBtnTextChanged((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // An unknown id returns false; a value of the wrong type fails its cast with
        // ClassCastException.
        if (39 == variableId) {
            setValidationMessage((MutableLiveData<java.lang.String>) variable);
        }
        else if (12 == variableId) {
            setPlaceHolder((String) variable);
        }
        else if (9 == variableId) {
            setEnabled((MutableLiveData<java.lang.Boolean>) variable);
        }
        else if (2 == variableId) {
            setValue((MutableLiveData<java.lang.String>) variable);
        }
        else if (35 == variableId) {
            setTitle((String) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setValidationMessage(@Nullable MutableLiveData<java.lang.String> Value) {
        // Moves the observer from any previous LiveData in slot 0 to the new one; null only
        // removes the observer.
        updateLiveDataRegistration(0, Value);
        this.mValidationMessage = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding under the variable's id, then schedules a pass of
        // executeBindings.
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setPlaceHolder(@Nullable java.lang.String Hint) {
        // A plain string is not observed, so a new hint needs another setPlaceHolder call.
        this.mPlaceHolder = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable MutableLiveData<java.lang.Boolean> Enable) {
        updateLiveDataRegistration(1, Enable);
        this.mEnabled = Enable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setValue(@Nullable MutableLiveData<java.lang.String> BtnText) {
        updateLiveDataRegistration(2, BtnText);
        this.mValue = BtnText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing in one locked step means a change during the pass sets fresh bits
        // and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<java.lang.String> value = mValidationMessage;
        java.lang.String title = mTitle;
        boolean enabled = false;
        MutableLiveData<java.lang.Boolean> enable = mEnabled;
        MutableLiveData<java.lang.String> value1 = mValue;
        java.lang.String hint = mPlaceHolder;
        java.lang.String valueText = null;
        java.lang.String btnText = null;

        // Each mask pairs one bit with 0x20; e.g. after setEnabled alone the flags are 0x2, so
        // only the 0x22 branches run and both texts are left as they are.
        if ((dirtyFlags & 0x21L) != 0 && value != null) {
            valueText = value.getValue();
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // safeUnbox turns a null Boolean, from a missing LiveData or an unset value, into
            // false, which disables the button.
            enabled = safeUnbox(enable != null ? enable.getValue() : null);
        }
        if ((dirtyFlags & 0x24L) != 0 && value1 != null) {
            btnText = value1.getValue();
        }

        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.sendCodeButton, btnText);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.sendCodeButton.setEnabled(enabled);
        }
        // Watchers are attached only on a full rebind, since the listener fields never change
        // after construction.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sendCodeButton, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mBtnTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mValueListener);
        }
        // Mask 0x30 is bit 0x10 from setPlaceHolder or a full rebind.
        if ((dirtyFlags & 0x30L) != 0) {
            this.codeEdit.setHint(hint);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged,
            // which keeps the codeEdit watcher and mValidationMessage from feeding each other in a
            // loop.
            TextViewBindingAdapter.setText(this.codeEdit, valueText);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
}
