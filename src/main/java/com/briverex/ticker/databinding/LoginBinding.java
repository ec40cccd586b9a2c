/*
 * Binds the code-login screen: an app bar with a close icon, an included phone input, an included
 * verification-code input and a submit button, all driven by a LoginViewModel. Setting the view
 * model or any of its four LiveData fields sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then re-reads only the LiveData whose bits are set, re-registers them and pushes
 * them into the two included bindings, and finally runs those bindings' own pending work. The
 * close and submit clicks go through two ClickListener instances that call back into onClick with
 * ids 1 and 2.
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

import com.blankj.utilcode.util.ActivityUtils;
import com.briverex.ticker.R;
import com.briverex.ticker.generated.click.ClickListener;
import com.briverex.ticker.ui.account.login.LoginViewModel;
import com.briverex.ticker.util.helpers.WindowInsetsKt;

public class LoginBinding extends CodeLoginBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight views are tracked. The view at index 3 holds the two included layouts, which land
        // at indices 5 (phone input) and 6 (code input).
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(3,
                new String[]{"include_layout_account_input", "include_layout_account_input_code"},
                new int[]{5, 6},
                new int[]{R.layout.include_layout_account_input, R.layout.include_layout_account_input_code});
        sViewsWithIds = new SparseIntArray();
        // tv_title has an id but no binding expression, so it is mapped to index 7 only to be
        // handed to the superclass.
        sViewsWithIds.put(R.id.tv_title, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView3;
    @Nullable
    private final View.OnClickListener loginListener;
    @Nullable
    private final View.OnClickListener backListener;
    /**
     * Bit layout: 1 btnText, 2 enable, 4 code, 8 phone (LiveData fields 0 to 3), 16 included code
     * binding, 32 included phone binding, 64 view model, 128 full invalidate. The initial -1 marks
     * everything pending until invalidateAll sets 128.
     */
    private long mDirtyFlags = -1L;

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields, matching the ids 0 to 5 that
        // onFieldChange dispatches on. The arrays are passed in the superclass constructor's
        // order, not in index order.
        super(bindingComponent, root, 6, (LinearLayout) bindings[1], (TextView) bindings[4], (IncludeAccountInputCodeBinding) bindings[6], (AccountInputLayoutBinding) bindings[5], (ImageView) bindings[2], (TextView) bindings[7]);
        this.appbarLayout.setTag(null);
        this.btnSubmit.setTag(null);
        // Registers the included bindings as children, so their pending work is driven from this
        // binding.
        setContainedBinding(this.inputCode);
        setContainedBinding(this.inputPhone);
        this.ivClose.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The second argument is the source id that onClick switches on: 2 means submit (login)
        // and 1 means close.
        loginListener = new ClickListener(this, 2);
        backListener = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Each onChange handler reacts only to fieldId 0, the whole-object change, by setting its bit
     * and returning true, which asks the framework to rebind. Any other fieldId returns false and
     * is ignored.
     */
    private boolean onChangeInputCode(IncludeAccountInputCodeBinding inputCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInputPhone(AccountInputLayoutBinding inputPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBtnText(MutableLiveData<String> btnText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmCode(MutableLiveData<String> vmCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnable(MutableLiveData<Boolean> enable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePhone(MutableLiveData<String> phone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                ActivityUtils.getTopActivity();
                // Finishes whichever activity is on top, not necessarily the one hosting this
                // view. When no activity is tracked, the click does nothing.
                if (ActivityUtils.getTopActivity() != null) ActivityUtils.getTopActivity().finish();
                break;
            }
            case 2: {
                LoginViewModel vm = this.mViewModel;
                // With no view model set, the submit click is a no-op.
                boolean vmNonNull = vm != null;
                if (vmNonNull) {
                    vm.login();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, so a caller sees pending work even
        // when this binding's own flags are clear.
        if (this.inputPhone.hasPendingBindings()) {
            return true;
        }
        if (this.inputCode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128;
        }
        // Included bindings are invalidated too, so a full refresh reaches their views as well.
        this.inputPhone.invalidateAll();
        this.inputCode.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings (0
        // btnText, 1 enable, 2 code, 3 phone). Slots 4 and 5 are the included bindings.
        switch (localFieldId) {
            case 0:
                return onChangeBtnText((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeEnable((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeVmCode((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangePhone((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeInputCode((IncludeAccountInputCodeBinding) object, fieldId);
            case 5:
                return onChangeInputPhone((AccountInputLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during the rest of
            // this method sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MutableLiveData<String> vmBtnText = null;
        MutableLiveData<String> vmCode = null;
        MutableLiveData<Boolean> vmEnable = null;
        Boolean vmEnableGetValue = null;
        MutableLiveData<String> vmPhone = null;
        String vmPhoneGetValue = null;
        String vmBtnTextGetValue = null;
        String vmCodeGetValue = null;
        LoginViewModel vm = this.mViewModel;
        // 207 is 128|64|8|4|2|1, meaning any LiveData bit, a view model change or a full
        // invalidate. Each inner mask adds one field bit to 128|64. For example, after a change to
        // btnText only (flags = 1), only the 193 branch runs; after setViewModel (flags = 64), all
        // four branches run and the LiveData registrations move to the new model's fields.
        if ((dirtyFlags & 207) != 0) {
            if ((dirtyFlags & 193) != 0) {
                if (vm != null) {
                    vmBtnText = vm.getBtnText();
                } else {
                    vmBtnText = null;
                }
                // Re-registering slot 0 switches the observer to the current LiveData, or drops it
                // when the value is null because there is no view model.
                updateLiveDataRegistration(0, vmBtnText);
                if (vmBtnText != null) {
                    vmBtnTextGetValue = vmBtnText.getValue();
                }
            }
            if ((dirtyFlags & 194) != 0) {
                if (vm != null) {
                    vmEnable = vm.getEnable();
                } else {
                    vmEnable = null;
                }
                updateLiveDataRegistration(1, vmEnable);
                if (vmEnable != null) {
                    vmEnableGetValue = vmEnable.getValue();
                }
            }
            if ((dirtyFlags & 196) != 0) {
                if (vm != null) {
                    vmCode = vm.getCode();
                } else {
                    vmCode = null;
                }
                updateLiveDataRegistration(2, vmCode);
                if (vmCode != null) {
                    vmCodeGetValue = vmCode.getValue();
                }
            }
            if ((dirtyFlags & 200) != 0) {
                if (vm != null) {
                    vmPhone = vm.getPhone();
                } else {
                    vmPhone = null;
                }
                updateLiveDataRegistration(3, vmPhone);
                if (vmPhone != null) {
                    vmPhoneGetValue = vmPhone.getValue();
                }
            }
        }
        // Listeners, insets and the fixed titles and hints are applied only on a full invalidate
        // (bit 128), not on every data change.
        if ((dirtyFlags & 128) != 0) {
            // The flags apply the inset as top padding only, keeping the app bar below the status
            // bar.
            WindowInsetsKt.applyPaddingInsets(this.appbarLayout, false, true, false, false);
            this.btnSubmit.setOnClickListener(this.loginListener);
            this.inputCode.setTitle(getRoot().getResources().getString(R.string.verify_code));
            this.inputCode.setPlaceHolder(getRoot().getResources().getString(R.string.enter_verify_code));
            this.inputPhone.setPassword(getRoot().getResources().getString(R.string.phone));
            this.inputPhone.setAccount(getRoot().getResources().getString(R.string.enter_phone));
            this.ivClose.setOnClickListener(this.backListener);
        }
        if ((dirtyFlags & 196) != 0) {
            this.inputCode.setValidationMessage(vmCode);
        }
        if ((dirtyFlags & 193) != 0) {
            this.inputCode.setValue(vmBtnText);
        }
        if ((dirtyFlags & 194) != 0) {
            this.inputCode.setEnabled(vmEnable);
        }
        if ((dirtyFlags & 200) != 0) {
            this.inputPhone.setText(vmPhone);
        }
        // Children run last, so the values just pushed into them are applied in the same pass.
        executeBindingsOn(this.inputPhone);
        executeBindingsOn(this.inputCode);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children need the same lifecycle owner so that their LiveData observation follows this
        // screen's lifecycle.
        this.inputPhone.setLifecycleOwner(lifecycleOwner);
        this.inputCode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 40 is the variable id of the view model; any other id is rejected by returning false.
        if (40 == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel vm) {
        this.mViewModel = vm;
        synchronized (this) {
            // Bit 64 is contained in every LiveData mask, so the next executeBindings re-reads all
            // four fields from the new model.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
}
