/*
 * Ties the account-binding screen to an AccountBindViewModel and to four included input bindings.
 * setBindHandler stores the model, and onFieldChange records one change bit per observed LiveData
 * or included binding. executeBindings then reads those bits, re-registers observers on the
 * model's LiveData, passes the LiveData objects into the included bindings, and runs those
 * bindings. All pending changes are kept as bits in mDirtyFlags under the instance lock and are
 * taken in one swap per pass. The constructor ends with invalidateAll, which sets the one-time bit
 * 0x800 so that the first pass wires the two click listeners and the fixed strings. The two
 * ClickListener instances carry source ids 2 and 1, and onClick switches on those ids.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.briverex.ticker.R;

/**
 * Binds the account-binding screen to an AccountBindViewModel held in bindHandler and drives four
 * included input layouts, each of which keeps its own binding.
 */
public class AccountBindBinding extends ActivityBindPhoneBinding implements com.briverex.ticker.generated.click.ClickListener.ClickCallback  {

    /**
     * Describes the layouts this binding includes, out of ten bound slots in total.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The four includes sit inside view slot 3 and fill binding slots 5 to 8 in the order
        // listed. The names, slot numbers and layout ids are matched by position, so all three
        // arrays must be reordered together.
        sIncludes.setIncludes(3, 
            new String[] {"include_layout_account_input", "include_layout_account_input_code", "include_layout_account_password", "include_layout_account_password"},
            new int[] {5, 6, 7, 8},
            new int[] {R.layout.include_layout_account_input,
                R.layout.include_layout_account_input_code,
                R.layout.include_layout_account_password,
                R.layout.include_layout_account_password});
        // The title view has an id but no binding expression, so it is mapped here to slot 9. The
        // constructor reads it back as bindings[9].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Container in slot 3 that holds the four included input layouts.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Both listeners are created once, in the constructor. mCallback1 carries source id 2 and goes
     * on the submit button, and mCallback2 carries source id 1 and goes on the close icon,
     * matching the cases in onClick.
     */
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * mapBindings walks the inflated root and fills a 10-slot array using sIncludes and
     * sViewsWithIds. The array is then handed to the private constructor.
     */
    public AccountBindBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AccountBindBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives views by slot: 1 app bar, 4 submit text, 5 phone input, 6 code
        // input, 7 and 8 the two password includes, 2 close icon and 9 title. Slots 0 and 3 are
        // kept in this class.
        super(bindingComponent, root, 10
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.briverex.ticker.databinding.IncludeAccountInputCodeBinding) bindings[6]
            , (com.briverex.ticker.databinding.IncludeAccountPasswordBinding) bindings[8]
            , (com.briverex.ticker.databinding.IncludeAccountPasswordBinding) bindings[7]
            , (com.briverex.ticker.databinding.AccountInputLayoutBinding) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // Each captured view's tag is reset to null once the mapping is done.
        this.appbarLayout.setTag(null);
        this.btnSubmit.setTag(null);
        // Registers the four included bindings as children of this binding.
        setContainedBinding(this.inputCode);
        setContainedBinding(this.inputConfirmPassword);
        setContainedBinding(this.inputPassword);
        setContainedBinding(this.inputPhone);
        this.ivClose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.briverex.ticker.generated.click.ClickListener(this, 2);
        mCallback2 = new com.briverex.ticker.generated.click.ClickListener(this, 1);
        // Must come after the listeners are assigned, because the first pass it schedules attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs 0x800. Every mask tested in executeBindings contains 0x800, so
        // this one bit forces all model reads and view updates. For example, 0x800 & 0xc5f and
        // 0x800 & 0xc08 are both nonzero.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        inputPhone.invalidateAll();
        inputCode.invalidateAll();
        inputPassword.invalidateAll();
        inputConfirmPassword.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true at the first source of pending work: first its own bits, then phone, code,
        // password and confirm-password in that order.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 40 is accepted, and it is cast to AccountBindViewModel, so an object of
        // another type throws ClassCastException. Any other id returns false, telling the caller
        // the variable does not belong to this layout.
        if (40 == variableId) {
            setBindHandler((com.briverex.ticker.ui.account.bind.AccountBindViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindHandler(@Nullable com.briverex.ticker.ui.account.bind.AccountBindViewModel bindHandler) {
        // Sets bit 0x400, which every read mask contains, so replacing the model rereads all six
        // LiveData fields. With a null model, each getter is skipped and null is registered in
        // each observer slot.
        this.bindHandler = bindHandler;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the included bindings so their own observers follow this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        inputPhone.setLifecycleOwner(lifecycleOwner);
        inputCode.setLifecycleOwner(lifecycleOwner);
        inputPassword.setLifecycleOwner(lifecycleOwner);
        inputConfirmPassword.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match both the bit positions in the flag mapping and the first argument
        // of updateLiveDataRegistration. Ids 0–4 and 6 are model LiveData, and 5, 7, 8 and 9 are
        // included bindings. An unknown id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVmBtnText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeInputCode((com.briverex.ticker.databinding.IncludeAccountInputCodeBinding) object, fieldId);
            case 6 :
                return onChangeVmPassword2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeInputPassword((com.briverex.ticker.databinding.IncludeAccountPasswordBinding) object, fieldId);
            case 8 :
                return onChangeInputPhone((com.briverex.ticker.databinding.AccountInputLayoutBinding) object, fieldId);
            case 9 :
                return onChangeInputConfirmPassword((com.briverex.ticker.databinding.IncludeAccountPasswordBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler below, this one sets its bit only when fieldId is 0, which means the
     * whole observed object changed, and returns true so a rebind follows. Any other fieldId is
     * ignored and returns false.
     */
    private boolean onChangeVmBtnText(androidx.lifecycle.MutableLiveData<java.lang.String> VmBtnText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> VmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCode(androidx.lifecycle.MutableLiveData<java.lang.String> VmCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhone(androidx.lifecycle.MutableLiveData<java.lang.String> VmPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x20, 0x80, 0x100 and 0x200 fall outside every mask tested in executeBindings. Setting
     * them changes no view here and only makes hasPendingBindings report true until the next pass.
     */
    private boolean onChangeInputCode(com.briverex.ticker.databinding.IncludeAccountInputCodeBinding InputCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassword2(androidx.lifecycle.MutableLiveData<java.lang.String> VmPassword2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputPassword(com.briverex.ticker.databinding.IncludeAccountPasswordBinding InputPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputPhone(com.briverex.ticker.databinding.AccountInputLayoutBinding InputPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputConfirmPassword(com.briverex.ticker.databinding.IncludeAccountPasswordBinding InputConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives while views are
        // being updated then sets fresh bits for the next pass instead of being wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> vmBtnText = null;
        java.lang.String androidxLifecycleMutableLiveDataValue = null;
        com.briverex.ticker.ui.account.bind.AccountBindViewModel bindHandler = this.bindHandler;
        java.lang.Boolean androidxLifecycleMutableLiveDataValue2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmEnable = null;
        java.lang.String androidxLifecycleMutableLiveDataValue3 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPhone = null;
        java.lang.String androidxLifecycleMutableLiveDataValue4 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPassword2 = null;
        java.lang.String androidxLifecycleMutableLiveDataValue5 = null;
        java.lang.String androidxLifecycleMutableLiveDataValue6 = null;

        // 0xc5f covers bits 0–4 and 6 (the six LiveData fields) plus 0x400 and 0x800. Suppose only
        // the phone changed: dirty is 0x10, 0x10 & 0xc5f is nonzero, and of the inner tests only
        // the 0xc10 block matches.
        if ((dirtyFlags & 0xc5fL) != 0) {


            // Each block follows one pattern. It fetches the LiveData from the model when the
            // model is non-null, then registers it under the field's local id so later value
            // changes come back through onFieldChange. Registering null leaves that slot without
            // an observed LiveData.
            if ((dirtyFlags & 0xc01L) != 0) {

                    // read bindHandler != null
                    boolean bindHandlerJavaLangObjectNull = false;
                    // read bindHandler
                    bindHandlerJavaLangObjectNull = (bindHandler) != (null);
                if (bindHandlerJavaLangObjectNull) {


                        // read bindHandler.getBtnText()
                        vmBtnText = bindHandler.getBtnText();
                }
                updateLiveDataRegistration(0, vmBtnText);
                if (vmBtnText != null) {
                    androidxLifecycleMutableLiveDataValue = vmBtnText.getValue();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    // read bindHandler != null
                    boolean bindHandlerJavaLangObjectNull7 = false;
                    // read bindHandler
                    bindHandlerJavaLangObjectNull7 = (bindHandler) != (null);
                if (bindHandlerJavaLangObjectNull7) {


                        // read bindHandler.getEnable()
                        vmEnable = bindHandler.getEnable();
                }
                updateLiveDataRegistration(1, vmEnable);
                if (vmEnable != null) {
                    androidxLifecycleMutableLiveDataValue2 = vmEnable.getValue();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    // read bindHandler != null
                    boolean bindHandlerJavaLangObjectNull10 = false;
                    // read bindHandler
                    bindHandlerJavaLangObjectNull10 = (bindHandler) != (null);
                if (bindHandlerJavaLangObjectNull10) {


                        // read bindHandler.getPassword()
                        vmPassword = bindHandler.getPassword();
                }
                updateLiveDataRegistration(2, vmPassword);
                if (vmPassword != null) {
                    androidxLifecycleMutableLiveDataValue3 = vmPassword.getValue();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    // read bindHandler != null
                    boolean bindHandlerJavaLangObjectNull13 = false;
                    // read bindHandler
                    bindHandlerJavaLangObjectNull13 = (bindHandler) != (null);
                if (bindHandlerJavaLangObjectNull13) {


                        // read bindHandler.getCode()
                        vmCode = bindHandler.getCode();
                }
                updateLiveDataRegistration(3, vmCode);
                if (vmCode != null) {
                    androidxLifecycleMutableLiveDataValue4 = vmCode.getValue();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    // read bindHandler != null
                    boolean bindHandlerJavaLangObjectNull16 = false;
                    // read bindHandler
                    bindHandlerJavaLangObjectNull16 = (bindHandler) != (null);
                if (bindHandlerJavaLangObjectNull16) {


                        // read bindHandler.getPhone()
                        vmPhone = bindHandler.getPhone();
                }
                updateLiveDataRegistration(4, vmPhone);
                if (vmPhone != null) {
                    androidxLifecycleMutableLiveDataValue5 = vmPhone.getValue();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    // read bindHandler != null
                    boolean bindHandlerJavaLangObjectNull19 = false;
                    // read bindHandler
                    bindHandlerJavaLangObjectNull19 = (bindHandler) != (null);
                if (bindHandlerJavaLangObjectNull19) {


                        // read bindHandler.getPassword2()
                        vmPassword2 = bindHandler.getPassword2();
                }
                updateLiveDataRegistration(6, vmPassword2);
                if (vmPassword2 != null) {
                    androidxLifecycleMutableLiveDataValue6 = vmPassword2.getValue();
                }
            }
        }
        // Only invalidateAll sets 0x800, so this one-time setup runs on the first pass and after
        // each full invalidation. It applies window-inset padding to the app bar, attaches both
        // click listeners and writes fixed resource strings into the includes.
        if ((dirtyFlags & 0x800L) != 0) {

            com.briverex.ticker.util.helpers.WindowInsetsKt.applyPaddingInsets(this.appbarLayout, false, true, false, false);
            this.btnSubmit.setOnClickListener(mCallback1);
            this.inputCode.setPlaceHolder(getRoot().getResources().getString(R.string.verify_code));
            this.inputCode.setTitle(getRoot().getResources().getString(R.string.enter_verify_code));
            this.inputConfirmPassword.setAccount(getRoot().getResources().getString(R.string.confirm_password));
            this.inputConfirmPassword.setPassword(getRoot().getResources().getString(R.string.hint_enter_password));
            this.inputPassword.setAccount(getRoot().getResources().getString(R.string.password));
            this.inputPassword.setPassword(getRoot().getResources().getString(R.string.hint_enter_password));
            this.inputPhone.setPassword(getRoot().getResources().getString(R.string.phone));
            this.inputPhone.setAccount(getRoot().getResources().getString(R.string.phone));
            this.ivClose.setOnClickListener(mCallback2);
        }
        // The LiveData objects themselves, not the values read into locals above, are handed to
        // the included bindings. Each setter runs only when its own bit, the model bit or the
        // setup bit is set.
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
        // Runs after the variables above have been set, so each include binds the new values in
        // this same pass.
        executeBindingsOn(inputPhone);
        executeBindingsOn(inputCode);
        executeBindingsOn(inputPassword);
        executeBindingsOn(inputConfirmPassword);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // bindHandler != null
        boolean bindHandlerJavaLangObjectNull = false;
        // bindHandler
        com.briverex.ticker.ui.account.bind.AccountBindViewModel bindHandler = this.bindHandler;



        // Source 2, the submit button, calls submit only while a model is set. Source 1, the close
        // icon, finishes the top activity reported by ActivityUtils when there is one.
        switch(sourceId) {
            case 2: {
                // bindHandler != null
                bindHandlerJavaLangObjectNull = (bindHandler) != (null);
                if (bindHandlerJavaLangObjectNull) {

                    bindHandler.submit();
                }
                break;
            }
            case 1: {

                com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                if (com.blankj.utilcode.util.ActivityUtils.getTopActivity() != null) {
                    com.blankj.utilcode.util.ActivityUtils.getTopActivity().finish();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmBtnText
        flag 1 (0x2L): vmEnable
        flag 2 (0x4L): vmPassword
        flag 3 (0x8L): vmCode
        flag 4 (0x10L): vmPhone
        flag 5 (0x20L): inputCode
        flag 6 (0x40L): vmPassword2
        flag 7 (0x80L): inputPassword
        flag 8 (0x100L): inputPhone
        flag 9 (0x200L): inputConfirmPassword
        flag 10 (0x400L): bindHandler
        flag 11 (0x800L): null
    flag mapping end*/
}
