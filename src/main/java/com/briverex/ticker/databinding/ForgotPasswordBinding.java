/*
 * Binds the password-reset screen's views to a ForgotViewModel and forwards that model's LiveData
 * to four included input layouts. Field changes arrive through onFieldChange, which sets one bit
 * in mDirtyFlags per observed slot. A later rebind runs executeBindings, which snapshots and
 * clears the flags, re-reads only the LiveData whose masks are hit, pushes them into the included
 * bindings and then flushes those children. Bit 0x800 means a full refresh that also sets the
 * fixed labels and click listeners, while bit 0x400 means a new view model. Taps on the close and
 * submit views come back through onClick as source ids 1 and 2.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.briverex.ticker.R;

/**
 * Implements the click callback so both listeners built in the constructor report back here, each
 * with its own source id.
 */
public class ForgotPasswordBinding extends ActivityForgotBinding implements com.briverex.ticker.generated.click.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: the root at 0, tagged views at 1 to 4, the four includes at 5 to 8 and the
        // title at 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The four includes sit inside the view in slot 3 and fill slots 5 to 8. The password
        // layout is included twice, once for the new password and once for its confirmation.
        sIncludes.setIncludes(3, new String[]{"include_layout_account_input", "include_layout_account_input_code", "include_layout_account_password", "include_layout_account_password"}, new int[]{5, 6, 7, 8}, new int[]{R.layout.include_layout_account_input, R.layout.include_layout_account_input_code, R.layout.include_layout_account_password, R.layout.include_layout_account_password});
        sViewsWithIds = new SparseIntArray();
        // The title has an id but no binding expression, so it is placed in the last slot, 9.
        sViewsWithIds.put(R.id.tv_title, 9);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x800 before any
     * pass runs. Bit meanings are listed in the flag mapping further down.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mContainerTop;
    @NonNull
    private final LinearLayout mContainerBottom;
    /**
     * Both listeners are created once in the constructor and attached to views only during a full
     * refresh (bit 0x800).
     */
    @Nullable
    private final View.OnClickListener mCallbackSubmit;
    @Nullable
    private final View.OnClickListener mCallbackBack;

    public ForgotPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must walk the view tree before the superclass constructor runs, so the array
        // is built here and handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ForgotPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the count of observed local fields, matching localFieldId 0 to 9 in
        // onFieldChange. Arguments follow the superclass field order, not slot order.
        super(bindingComponent, root, 10
                , (LinearLayout) bindings[1]
                , (TextView) bindings[4]
                , (IncludeAccountInputCodeBinding) bindings[6]
                , (IncludeAccountPasswordBinding) bindings[8]
                , (IncludeAccountPasswordBinding) bindings[7]
                , (AccountInputLayoutBinding) bindings[5]
                , (ImageView) bindings[2]
                , (TextView) bindings[9]
        );
        // Clears the tags the layout used to locate bound views, now that the views are held in
        // fields.
        appbarLayout.setTag(null);
        btnSubmit.setTag(null);
        // Ties each included binding to this one as its container, so their rebinds are carried
        // out from this binding's executeBindings.
        setContainedBinding(inputCode);
        setContainedBinding(inputConfirmPassword);
        setContainedBinding(inputPassword);
        setContainedBinding(inputPhone);
        ivClose.setTag(null);
        mContainerTop = (LinearLayout) bindings[0];
        mContainerTop.setTag(null);
        mContainerBottom = (LinearLayout) bindings[3];
        mContainerBottom.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackSubmit = new com.briverex.ticker.generated.click.ClickListener(this, 2);
        mCallbackBack = new com.briverex.ticker.generated.click.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 alone is enough for a full refresh because every mask in executeBindings
            // includes it, e.g. 0x800 & 0xc01 = 0x800. Assigning instead of OR-ing drops other
            // pending bits, since the full pass covers them.
            mDirtyFlags = 0x800L;
        }
        // The includes are invalidated too, so their own views refresh in the same pass.
        inputPhone.invalidateAll();
        inputCode.invalidateAll();
        inputPassword.invalidateAll();
        inputConfirmPassword.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's flags first, then each include in turn. The first one with
            // pending work makes the result true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inputPhone.hasPendingBindings()) {
            return true;
        }
        if (inputCode.hasPendingBindings()) {
            return true;
        }
        if (inputPassword.hasPendingBindings()) {
            return true;
        }
        if (inputConfirmPassword.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot. Slots 0 to 4 and 6 are the LiveData registered in
        // executeBindings, and 5 and 7 to 9 are the included bindings. An unknown slot returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeBtnText((MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeEnable((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeVmPassword((MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeVmCode((MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeVmPhone((MutableLiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeInputCode((IncludeAccountInputCodeBinding) object, fieldId);
            case 6:
                return onChangeVmPassword2((MutableLiveData<java.lang.String>) object, fieldId);
            case 7:
                return onChangePassword((IncludeAccountPasswordBinding) object, fieldId);
            case 8:
                return onChangeInputPhone((AccountInputLayoutBinding) object, fieldId);
            case 9:
                return onChangeConfirmPassword((IncludeAccountPasswordBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBtnText(MutableLiveData<java.lang.String> vmBtnText, int fieldId) {
        // Only fieldId 0 sets the bit and returns true to request a rebind; any other field id
        // leaves the flags unchanged. Each onChange method below follows this pattern with its own
        // bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnable(MutableLiveData<java.lang.Boolean> vmEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmPassword(MutableLiveData<java.lang.String> vmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmCode(MutableLiveData<java.lang.String> vmCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmPhone(MutableLiveData<java.lang.String> vmPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0x20, 0x80, 0x100 and 0x200 are not in any mask tested by executeBindings. They only
     * keep hasPendingBindings true until the next pass clears them.
     */
    private boolean onChangeInputCode(IncludeAccountInputCodeBinding InputCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmPassword2(MutableLiveData<java.lang.String> vmPassword2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePassword(IncludeAccountPasswordBinding InputPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInputPhone(AccountInputLayoutBinding InputPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConfirmPassword(IncludeAccountPasswordBinding InputConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmBtnTextData = null;
        // vm is read once into a local. If it is null, every LiveData below stays null and null is
        // registered and passed to the includes.
        com.briverex.ticker.ui.account.forgot.ForgotViewModel vm = this.vm;
        java.lang.String vmPasswordData = null;
        java.lang.String vmCodeData = null;
        java.lang.String vmPhoneData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmBtnText = null;
        java.lang.String vmPassword2Data = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmEnable = null;
        java.lang.Boolean vmEnableData = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPhone = null;

        // 0xc5f is the union of the six LiveData masks, so all reads are skipped when only include
        // bits are set. Example: after setVm the flags are 0x400, and 0x400 & 0xc5f is nonzero, so
        // all six LiveData are fetched again.
        if ((dirtyFlags & 0xc5fL) != 0) {


            if ((dirtyFlags & 0xc01L) != 0) {

                if (vm != null) {
                    // read vm.vmBtnText
                    vmBtnText = vm.getVmBtnText();
                }
                // Registering slot 0 replaces whatever LiveData was observed there before, and
                // passing null drops the old observer. Later changes to this LiveData arrive as
                // localFieldId 0.
                updateLiveDataRegistration(0, vmBtnText);


                if (vmBtnText != null) {
                    // read vm.vmBtnText.getValue()
                    vmBtnTextData = vmBtnText.getValue();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                if (vm != null) {
                    // read vm.vmEnable
                    vmEnable = vm.getVmEnable();
                }
                updateLiveDataRegistration(1, vmEnable);


                if (vmEnable != null) {
                    // read vm.vmEnable.getValue()
                    vmEnableData = vmEnable.getValue();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                if (vm != null) {
                    // read vm.vmPassword
                    vmPassword = vm.getVmPassword();
                }
                updateLiveDataRegistration(2, vmPassword);


                if (vmPassword != null) {
                    // read vm.vmPassword.getValue()
                    vmPasswordData = vmPassword.getValue();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                if (vm != null) {
                    // read vm.vmCode
                    vmCode = vm.getVmCode();
                }
                updateLiveDataRegistration(3, vmCode);


                if (vmCode != null) {
                    // read vm.vmCode.getValue()
                    vmCodeData = vmCode.getValue();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                if (vm != null) {
                    // read vm.vmPhone
                    vmPhone = vm.getVmPhone();
                }
                updateLiveDataRegistration(4, vmPhone);


                if (vmPhone != null) {
                    // read vm.vmPhone.getValue()
                    vmPhoneData = vmPhone.getValue();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                if (vm != null) {
                    // read vm.vmPassword2
                    vmPassword2 = vm.getVmPassword2();
                }
                // Slot 6 is used rather than 5 because slot 5 belongs to the included code input
                // in onFieldChange.
                updateLiveDataRegistration(6, vmPassword2);


                if (vmPassword2 != null) {
                    // read vm.vmPassword2.getValue()
                    vmPassword2Data = vmPassword2.getValue();
                }
            }
        }
        // Work done only on a full refresh: inset padding on the app bar, both click listeners and
        // the fixed labels of the four includes, all read from string resources.
        if ((dirtyFlags & 0x800L) != 0) {

            com.briverex.ticker.util.helpers.WindowInsetsKt.applyPaddingInsets(this.appbarLayout, false, true, false, false);
            this.btnSubmit.setOnClickListener(mCallbackSubmit);
            this.inputCode.setPlaceHolder(getRoot().getResources().getString(R.string.verify_code));
            this.inputCode.setTitle(getRoot().getResources().getString(R.string.enter_verify_code));
            this.inputConfirmPassword.setAccount(getRoot().getResources().getString(R.string.confirm_password));
            this.inputConfirmPassword.setPassword(getRoot().getResources().getString(R.string.hint_enter_password));
            this.inputPassword.setAccount(getRoot().getResources().getString(R.string.new_password));
            this.inputPassword.setPassword(getRoot().getResources().getString(R.string.hint_enter_password));
            this.inputPhone.setPassword(getRoot().getResources().getString(R.string.phone));
            this.inputPhone.setAccount(getRoot().getResources().getString(R.string.phone));
            this.ivClose.setOnClickListener(mCallbackBack);
        }
        // Each include receives the LiveData object itself rather than the value read from it
        // above.
        if ((dirtyFlags & 0xc08L) != 0) {

            this.inputCode.setValidationMessage(vmCode);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.inputCode.setValue(vmBtnText);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.inputCode.setEnabled(vmEnable);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            this.inputConfirmPassword.setMessage(vmPassword2);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            this.inputPassword.setMessage(vmPassword);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            this.inputPhone.setText(vmPhone);
        }
        // Children are flushed last, so the values just set on them are applied within this same
        // pass.
        executeBindingsOn(inputPhone);
        executeBindingsOn(inputCode);
        executeBindingsOn(inputPassword);
        executeBindingsOn(inputConfirmPassword);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.briverex.ticker.ui.account.forgot.ForgotViewModel vm = this.vm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // A tap before setVm leaves this false, so submit is skipped.
        vmJavaLangObjectNull = (vm) != (null);
        switch(sourceId) {
            case 1: {

                // Finishes whichever activity is on top at the moment of the tap. When there is
                // none, the tap does nothing.
                com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                if (com.blankj.utilcode.util.ActivityUtils.getTopActivity() != null) {
                    com.blankj.utilcode.util.ActivityUtils.getTopActivity().finish();
                }
                break;
            }
            case 2: {

                if (vmJavaLangObjectNull) {


                    vm.submit();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.vmBtnText
        flag 1 (0x2L): vm.vmEnable
        flag 2 (0x4L): vm.vmPassword
        flag 3 (0x8L): vm.vmCode
        flag 4 (0x10L): vm.vmPhone
        flag 5 (0x20L): inputCode
        flag 6 (0x40L): vm.vmPassword2
        flag 7 (0x80L): inputPassword
        flag 8 (0x100L): inputPhone
        flag 9 (0x200L): inputConfirmPassword
        flag 10 (0x400L): vm
        flag 11 (0x800L): null
    flag mapping end*/
    @Override
    public void setVm(@Nullable com.briverex.ticker.ui.account.forgot.ForgotViewModel vm) {
        // Sets bit 0x400 but not 0x800, so a new view model re-reads all six LiveData without
        // resetting the labels or listeners.
        this.vm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // 40 is the variable id for vm, the same id that setVariable accepts.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include gets the same owner, so the LiveData passed down to them is observed under
        // that lifecycle.
        inputPhone.setLifecycleOwner(lifecycleOwner);
        inputCode.setLifecycleOwner(lifecycleOwner);
        inputPassword.setLifecycleOwner(lifecycleOwner);
        inputConfirmPassword.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 40 is handled. Any other id returns false, telling the caller the variable was
        // not set.
        if (40 == variableId) {
            setVm((com.briverex.ticker.ui.account.forgot.ForgotViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
