/*
 * Binds the registration screen's views to a RegisterViewModel. It watches six LiveData values on
 * the model (btnText, enable, password, code, phone and password2), hands them to four included
 * input layouts, and routes the close and submit clicks. Each change source sets its own bit in
 * mDirtyFlags, through onFieldChange, setRegisterModel (0x400) or invalidateAll (0x800).
 * executeBindings takes and clears those bits under the object lock and re-reads only the sources
 * whose bit, or 0x400 or 0x800, is set. It pushes the results into the includes and then runs the
 * includes' own pending bindings. Insets, fixed strings and click listeners are applied only on
 * the 0x800 pass, which the constructor triggers.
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
import com.briverex.ticker.ui.account.register.RegisterViewModel;
import com.briverex.ticker.util.helpers.WindowInsetsKt;

public class AccountRegisterBinding extends ActivityRegisterBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The four include layouts sit inside the view at binding slot 3 (layoutActions), and
        // their bindings land in slots 5 to 8. The password layout is used twice, for slots 7 and
        // 8, so two independent bindings of the same type are created.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(3,
                new String[]{"include_layout_account_input", "include_layout_account_input_code", "include_layout_account_password", "include_layout_account_password"},
                new int[]{5, 6, 7, 8},
                new int[]{R.layout.include_layout_account_input, R.layout.include_layout_account_input_code, R.layout.include_layout_account_password, R.layout.include_layout_account_password});
        sViewsWithIds = new SparseIntArray();
        // tv_title has no bound value, so it is found by id and placed in slot 9 rather than
        // through a binding tag.
        sViewsWithIds.put(R.id.tv_title, 9);
    }

    @NonNull
    private final LinearLayout layoutContainer;
    @NonNull
    private final LinearLayout layoutActions;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit layout: 0x1 btnText, 0x2 enable, 0x4 password, 0x8 code, 0x10 phone, 0x20 inputCode,
     * 0x40 password2, 0x80 inputPassword, 0x100 inputPhone, 0x200 inputConfirmPassword, 0x400
     * model replaced, 0x800 full rebind. It starts with every bit set, and the constructor's
     * invalidateAll then replaces that with 0x800. Every read and write goes through synchronized
     * (this).
     */
    private long mDirtyFlags = -1L;

    public AccountRegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Every onXChanged handler here follows this pattern: only fieldId 0 marks its bit and returns
     * true, which tells the framework a rebind is needed. Any other field id is ignored and
     * returns false.
     */
    private boolean onPhoneChanged(MutableLiveData<String> phone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onInputCodeChanged(IncludeAccountInputCodeBinding InputCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onConfirmPasswordChanged(IncludeAccountPasswordBinding comfirmPassord, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onInputPasswordChanged(IncludeAccountPasswordBinding password, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onInputPhoneChanged(AccountInputLayoutBinding phone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onBtnTextChanged(MutableLiveData<String> BtnText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCodeChanged(MutableLiveData<String> code, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnableChanged(MutableLiveData<Boolean> enable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onPasswordChanged(MutableLiveData<String> password, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onPassword2Changed(MutableLiveData<String> password2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1:

                ActivityUtils.getTopActivity();
                // Case 1 finishes whichever activity ActivityUtils reports on top, and does
                // nothing when it reports none.
                if (ActivityUtils.getTopActivity() != null) {
                    ActivityUtils.getTopActivity().finish();
                }
                break;
            case 2:

                // The model is read once into a local, so the null check and the submit call see
                // the same instance. With no model set, the click is ignored.
                RegisterViewModel registerModel = this.mRegisterModel;
                // registerModel != null
                boolean registerModelJavaLangObjectNull = (registerModel) != (null);
                if (registerModelJavaLangObjectNull) {


                    registerModel.submit();
                }
                break;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has any dirty bit, or if any of the four includes
        // still has bindings of its own to run.
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        if (inputPhone.hasPendingBindings())
            return true;
        if (inputCode.hasPendingBindings())
            return true;
        if (inputPassword.hasPendingBindings())
            return true;
        if (inputConfirmPassword.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment overwrites the flags rather than ORing into them. Every mask tested
            // in executeBindings contains 0x800, so the next pass re-reads every source and also
            // runs the one-time setup block.
            mDirtyFlags = 0x800L;
        }
        inputPhone.invalidateAll();
        inputCode.invalidateAll();
        inputPassword.invalidateAll();
        inputConfirmPassword.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observed object was registered under. Slots 0 to 4 and 6
        // are model LiveData, and slots 5, 7, 8 and 9 carry the included bindings. Each cast
        // relies on a slot always holding the type registered there, and unknown slots return
        // false.
        switch (localFieldId) {
            case 0:
                return onBtnTextChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onEnableChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onPasswordChanged((MutableLiveData<String>) object, fieldId);
            case 3:
                return onCodeChanged((MutableLiveData<String>) object, fieldId);
            case 4:
                return onPhoneChanged((MutableLiveData<String>) object, fieldId);
            case 5:
                return onInputCodeChanged((IncludeAccountInputCodeBinding) object, fieldId);
            case 6:
                return onPassword2Changed((MutableLiveData<String>) object, fieldId);
            case 7:
                return onInputPasswordChanged((IncludeAccountPasswordBinding) object, fieldId);
            case 8:
                return onInputPhoneChanged((AccountInputLayoutBinding) object, fieldId);
            case 9:
                return onConfirmPasswordChanged((IncludeAccountPasswordBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a change that arrives during
        // this pass sets fresh bits and schedules another pass, instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String btnTextValue = null;
        Boolean enableValue = null;
        String passwordValue = null;
        String codeValue = null;
        String phoneValue = null;
        String password2Value = null;
        MutableLiveData<String> btnText = null;
        MutableLiveData<Boolean> enable = null;
        MutableLiveData<String> password = null;
        MutableLiveData<String> code = null;
        MutableLiveData<String> phone = null;
        MutableLiveData<String> password2 = null;
        RegisterViewModel registerModel = this.mRegisterModel;
        // 0xc5f is the union of the six LiveData bits with 0x400 and 0x800. For example, after
        // setRegisterModel only 0x400 is set. 0x400 is in every inner mask, so all six LiveData
        // are fetched again from the new model, while the 0x800 block below is skipped.
        if ((dirtyFlags & 0xc5fL) != 0) {
            if ((dirtyFlags & 0xc01L) != 0) {
                // RegisterModel.btnText
                if (registerModel != null) {
                    btnText = registerModel.getBtnText();
                }
                // This re-points observer slot 0 at whatever LiveData the current model holds, or
                // at null when there is no model, so later emissions arrive at onFieldChange case
                // 0. The other five blocks do the same for their own slots.
                updateLiveDataRegistration(0, btnText);
                if (btnText != null) {
                    // RegisterModel.btnText.getValue()
                    btnTextValue = btnText.getValue();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                // RegisterModel.enable
                if (registerModel != null) {
                    enable = registerModel.getEnable();
                }
                updateLiveDataRegistration(1, enable);
                if (enable != null) {
                    // RegisterModel.enable.getValue()
                    enableValue = enable.getValue();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                // RegisterModel.password
                if (registerModel != null) {
                    password = registerModel.getPassword();
                }
                updateLiveDataRegistration(2, password);
                if (password != null) {
                    // RegisterModel.password.getValue()
                    passwordValue = password.getValue();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                // RegisterModel.code
                if (registerModel != null) {
                    code = registerModel.getCode();
                }
                updateLiveDataRegistration(3, code);
                if (code != null) {
                    // RegisterModel.code.getValue()
                    codeValue = code.getValue();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                // RegisterModel.phone
                if (registerModel != null) {
                    phone = registerModel.getPhone();
                }
                updateLiveDataRegistration(4, phone);
                if (phone != null) {
                    // RegisterModel.phone.getValue()
                    phoneValue = phone.getValue();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                // RegisterModel.password2
                if (registerModel != null) {
                    password2 = registerModel.getPassword2();
                }
                updateLiveDataRegistration(6, password2);
                if (password2 != null) {
                    // RegisterModel.password2.getValue()
                    password2Value = password2.getValue();
                }
            }
        }
        // The steps in this block run only on a full rebind, such as the first pass after
        // construction, because the insets, click listeners and string resources do not depend on
        // the model.
        if ((dirtyFlags & 0x800L) != 0) {
            WindowInsetsKt.applyPaddingInsets(this.appbarLayout, false, true, false, false);
            this.btnSubmit.setOnClickListener(mCallback2);
            this.inputCode.setTitle(getRoot().getResources().getString(R.string.verify_code));
            this.inputCode.setPlaceHolder(getRoot().getResources().getString(R.string.enter_verify_code));
            this.inputConfirmPassword.setAccount(getRoot().getResources().getString(R.string.confirm_password));
            this.inputConfirmPassword.setPassword(getRoot().getResources().getString(R.string.hint_enter_password));
            this.inputPassword.setAccount(getRoot().getResources().getString(R.string.password));
            this.inputPassword.setPassword(getRoot().getResources().getString(R.string.hint_enter_password));
            this.inputPhone.setPassword(getRoot().getResources().getString(R.string.phone));
            this.inputPhone.setAccount(getRoot().getResources().getString(R.string.phone));
            this.ivClose.setOnClickListener(mCallback1);
        }
        // The includes receive the LiveData objects themselves, not the values read above. For
        // example, when code emits, onCodeChanged sets 0x8, and only the 0xc08 steps run: code is
        // fetched, re-registered and passed to inputCode.
        if ((dirtyFlags & 0xc08L) != 0) {
            this.inputCode.setValidationMessage(code);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            this.inputCode.setValue(btnText);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            this.inputCode.setEnabled(enable);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            this.inputConfirmPassword.setMessage(password2);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.inputPassword.setMessage(password);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            this.inputPhone.setText(phone);
        }
        // Each include's pending bindings run in this same pass, so values just handed to them
        // reach their views before this method returns.
        ViewDataBinding.executeBindingsOn(this.inputPhone);
        ViewDataBinding.executeBindingsOn(this.inputCode);
        ViewDataBinding.executeBindingsOn(this.inputPassword);
        ViewDataBinding.executeBindingsOn(this.inputConfirmPassword);
    }

    @Override
    public void setRegisterModel(@Nullable RegisterViewModel registerModel) {
        this.mRegisterModel = registerModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner goes to all four includes, so LiveData bound inside them follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        inputPhone.setLifecycleOwner(lifecycleOwner);
        inputCode.setLifecycleOwner(lifecycleOwner);
        inputPassword.setLifecycleOwner(lifecycleOwner);
        inputConfirmPassword.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 40, the register model, is accepted. Any other id returns false and
        // changes nothing.
        boolean variableSet = true;
        if (40 == variableId) {
            setRegisterModel((RegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private AccountRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 10 is the number of local observable slots, which matches onFieldChange's
        // cases 0 to 9. The superclass receives slots 1, 2 and 4 to 9, while this class keeps slot
        // 0 as layoutContainer and slot 3 as layoutActions.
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
        // Clearing a tag removes the marker that mapBindings used to locate that view.
        this.appbarLayout.setTag(null);
        this.btnSubmit.setTag(null);
        // Linking each include as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.inputCode);
        setContainedBinding(this.inputConfirmPassword);
        setContainedBinding(this.inputPassword);
        setContainedBinding(this.inputPhone);
        this.ivClose.setTag(null);
        this.layoutContainer = (LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.layoutActions = (LinearLayout) bindings[3];
        this.layoutActions.setTag(null);
        setRootTag(root);
        // The listeners are created before invalidateAll, because the 0x800 pass attaches
        // mCallback2 to btnSubmit and mCallback1 to ivClose.
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

}
