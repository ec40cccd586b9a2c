/*
 * Binds an account input row in both directions: a title TextView, an EditText, and a
 * MutableLiveData that holds the entered text. Each setter stores a value, sets a dirty bit and
 * requests a rebind, and executeBindings copies the bits and writes only the affected views. The
 * value given to setPassword is stored in mAccount and shown as the title, while the value given
 * to setAccount is stored in mPassword and used as the input's hint. setText's LiveData supplies
 * the EditText's text, and the inverse listener writes each edit back into that LiveData.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class InputFieldBinding extends AccountInputLayoutBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; the three slots hold the root, the title and the
     * input.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final EditText inputEdit;
    /**
     * Attached to the EditText only on full passes, when bit 8 is set.
     */
    private InverseBindingListener inverseBindingListener;
    private long mDirtyFlags;

    public InputFieldBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private boolean onChangeValue(MutableLiveData<String> value, int fieldId) {
        // fieldId 0 means the LiveData's value changed; it sets bit 1 so the next pass copies the
        // value into the EditText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 lies in every mask, 0x9, 0xa, 0xc and 0x8, so a full pass sets the title, hint and
            // text and attaches the text watcher again.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            // Slot 0 is where setText registers the LiveData.
            return onChangeValue((MutableLiveData<String>)object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String account = mAccount;
        androidx.lifecycle.MutableLiveData<java.lang.String> text = mText;
        java.lang.String password = mPassword;
        java.lang.String textValue = null;

        // On bit 1 or bit 8, reads the current LiveData value; with no LiveData set, textValue
        // stays null and setText is called with null.
        if ((dirtyFlags & 0x9L) != 0) {
            if (text != null) {
                textValue = text.getValue();
            }
        }
        // mAccount, stored by setPassword, becomes the title on bit 2 or bit 8.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, account);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // mPassword, stored by setAccount, becomes the hint on bit 4 or bit 8.
            this.inputEdit.setHint(password);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.inputEdit, textValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Example: a fresh binding has flags 8, and 8 & 0x9, 0xa, 0xc and 0x8 are all nonzero,
            // so every view is set and the watcher is attached; a later LiveData change gives
            // flags 1, only 0x9 matches, and only the text updates.
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, inverseBindingListener);
        }
    }

    @Override
    public void setAccount(@Nullable String hint) {
        // Stores the hint in mPassword, not mAccount, and marks bit 4.
        mPassword = hint;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Id 12 matches the setVariable case that routes here.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
        // Id 35 goes to setPassword, 39 to setText and 12 to setAccount; any other id returns
        // false.
        case 35 :
            setPassword((java.lang.String) variable);
            return true;
        case 39 :
            setText((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
            return true;
        case 12 :
            setAccount((java.lang.String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPassword(@Nullable String title) {
        mAccount = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable androidx.lifecycle.MutableLiveData<String> value) {
        // Observes the new LiveData in slot 0 in place of any earlier one; its changes arrive only
        // while the binding has a lifecycle owner.
        updateLiveDataRegistration(0, (LiveData<?>) value);
        mText = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    private InputFieldBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 1);
        // Created before invalidateAll, so the listener exists by the time a full pass attaches
        // it.
        this.inverseBindingListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Writes the edited text back into the bound value
                java.lang.String inputText = TextViewBindingAdapter.getTextString(InputFieldBinding.this.inputEdit);
                // Reads mText at each edit, so after setText swaps the LiveData, edits go to the
                // new one; while mText is null, edits are not stored.
                androidx.lifecycle.MutableLiveData<java.lang.String> text = mText;
                if (text != null) {
                    text.setValue(inputText);
                }
            }
        };
        // Set to every bit, then replaced with 8 by invalidateAll below.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((String) null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag((String) null);
        this.inputEdit = (EditText) bindings[2];
        this.inputEdit.setTag((String) null);
        setRootTag(root);
        invalidateAll();
    }
}
