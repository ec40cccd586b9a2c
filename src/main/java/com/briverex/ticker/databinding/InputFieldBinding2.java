/*
 * Binds an input row, made of a title TextView and an EditText, in both directions. setPhone
 * stores its string into the field password, which becomes tvTitle's text. setPassword stores its
 * string into the field phone, which becomes etInput's hint. setCode registers a
 * MutableLiveData<String> at slot 0, and its value fills etInput. Each setter marks its own dirty
 * bit, and executeBindings updates only the views whose bit, or the full-rebind bit 0x8, is set.
 * Text typed into etInput flows back into code through inverseBindingListener.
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
import androidx.lifecycle.MutableLiveData;

import com.briverex.ticker.R;

public class InputFieldBinding2 extends IncludeLayoutAccountLoginPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // btn_forgot has no bound value, so it is found by id and placed in slot 3.
        sViewsWithIds.put(R.id.btn_forgot, 3);
    }

    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final EditText etInput;
    /**
     * Bit layout: 0x1 code LiveData, 0x2 title string, 0x4 hint string, 0x8 full rebind.
     */
    private long mDirtyFlags = -1L;

    public InputFieldBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private boolean onValueChanged(MutableLiveData<String> value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onValueChanged((MutableLiveData<String>) object, fieldId);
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
        String value = null;
        String inputHint = this.password;
        androidx.lifecycle.LiveData<String> valueLiveData = this.code;
        String valueHint = this.phone;
        // Each mask pairs one source bit with 0x8: 0x9 for the LiveData value, 0xa for the title
        // and 0xc for the hint. For example, calling setPassword alone leaves only 0x4 set, so
        // only etInput's hint is updated.
        if ((dirtyFlags & 0x9L) != 0) {

            if (valueLiveData != null) {
                value = valueLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, inputHint);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.etInput.setHint(valueHint);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // TextViewBindingAdapter.setText leaves the view untouched when the content is
            // unchanged, so a value the listener has just written back does not replace the text
            // being edited.
            TextViewBindingAdapter.setText(this.etInput, value);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher is attached only on the full pass, so it is added once rather than on
            // every value change.
            TextViewBindingAdapter.setTextWatcher(this.etInput, null, null, null, inverseBindingListener);
        }
    }

    /**
     * As an instance field, this listener is created before the constructor body calls
     * invalidateAll. It reads etInput's current text and sets it on code through
     * MutableLiveData.setValue, which must run on the main thread. When code is null, the edit is
     * not stored anywhere.
     */
    private InverseBindingListener inverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into code
            String inputValue = TextViewBindingAdapter.getTextString(etInput);
            // code != null
            boolean codeJavaLangObjectNull = false;
            // code.setValue(inputValue)
            androidx.lifecycle.LiveData<String> codeValue = code;


            codeJavaLangObjectNull = (codeValue) != (null);
            if (codeJavaLangObjectNull) {

                ((androidx.lifecycle.MutableLiveData<String>) code).setValue(((String) (inputValue)));
            }
        }
    };

    @Override
    public void setPassword(@Nullable String Password) {
        this.phone = Password;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setPhone(@Nullable String phone) {
        this.password = phone;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setCode(@Nullable MutableLiveData<String> Code) {
        // The registration happens before the field is stored, so observer slot 0 moves from any
        // earlier LiveData to the new one, and later emissions arrive at onValueChanged.
        updateLiveDataRegistration(0, Code);
        this.code = Code;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 35, 39 and 12 go to setPhone, setCode and setPassword respectively. Any other id
        // returns false.
        boolean variableSet = true;
        if (35 == variableId) {
            setPhone((String) variable);
        } else if (39 == variableId) {
            setCode((MutableLiveData<String>) variable);
        } else if (12 == variableId) {
            setPassword((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private InputFieldBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot is reserved, which matches the single case in onFieldChange.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
        );
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.etInput = (EditText) bindings[2];
        this.etInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
