/*
 * Binds the login screen. It wires a close icon and a submit button to click callbacks. It pushes
 * the phone and password LiveData from LoginViewModel2 into two included input layouts. It enables
 * the submit button only when both the phone-enable and the password-enable LiveData hold true.
 * Setters and LiveData change callbacks OR bits into mDirtyFlags under the object lock and then
 * request a rebind; executeBindings later takes and clears those bits and updates only the views
 * whose bits are set. The lifecycle owner, invalidation, pending checks and execution are all
 * forwarded to the two included bindings.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ActivityUtils;
import com.briverex.ticker.R;
import com.briverex.ticker.generated.click.ClickListener;
import com.briverex.ticker.ui.account.login.LoginViewModel2;
import com.briverex.ticker.util.helpers.WindowInsetsKt;

public class LoginBinding2 extends ActivityLoginBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending work: 1 passwordEnable, 2 password, 4 phone, 8 phoneEnable, 16
     * inputPassword, 32 inputPhone, 64 viewModel, 128 full rebind. It starts with every bit set,
     * but the constructor's invalidateAll replaces that with 128 before any pass runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Click listener with source id 2, attached to btnSubmit during a full rebind; each tap routes
     * into onClick.
     */
    @Nullable
    private final View.OnClickListener mCallbackLogin;
    @NonNull
    private final LinearLayout mPhoneLayout;
    /**
     * Click listener with source id 1, attached to ivClose during a full rebind; each tap routes
     * into onClick.
     */
    @Nullable
    private final View.OnClickListener mCallbackBack;
    @NonNull
    private final LinearLayout mRootLayout;

    static {
        // Eleven binding slots. Slot 3 (mPhoneLayout) hosts the two included layouts, which land
        // in slots 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(3, new String[]{"include_layout_account_input", "include_layout_account_login_password"}, new int[]{5, 6}, new int[]{R.layout.include_layout_account_input, R.layout.include_layout_account_login_password});
        // These views are located by resource id rather than by layout tag and are placed in slots
        // 7 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.btn_register, 8);
        sViewsWithIds.put(com.example.countdown.R.id.iv_wechat, 9);
        sViewsWithIds.put(com.example.countdown.R.id.iv_sms, 10);
    }

    public LoginBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 11-slot array that the private
        // constructor casts from, so each index there must match the tables in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field ids, 0 to 5, are reserved for the observables dispatched in
        // onFieldChange.
        super(bindingComponent, root, 6, (LinearLayout) bindings[1], (TextView) bindings[8], (TextView) bindings[4], (IncludeLayoutAccountLoginPasswordBinding) bindings[6], (AccountInputLayoutBinding) bindings[5], (ImageView) bindings[2], (ImageView) bindings[10], (ImageView) bindings[9], (TextView) bindings[7]);
        // Clears the layout tags that mapBindings used to find these views.
        this.appbarLayout.setTag(null);
        this.btnSubmit.setTag(null);
        // Registers the included bindings as children of this one.
        setContainedBinding(this.inputPassword);
        setContainedBinding(this.inputPhone);
        this.ivClose.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mPhoneLayout = (LinearLayout) bindings[3];
        this.mPhoneLayout.setTag(null);
        setRootTag(root);
        // The source ids 2 and 1 select the branch taken in onClick.
        this.mCallbackLogin = new ClickListener(this, 2);
        this.mCallbackBack = new ClickListener(this, 1);
        // Forces the first executeBindings to run the one-time setup guarded by bit 128.
        invalidateAll();
    }

    /**
     * Only a notification with field id 0 marks the included password binding dirty (bit 16) and
     * returns true. Any other field id returns false with no flag change, and the other onChange
     * methods below follow the same pattern with their own bits.
     */
    private boolean onChangeInputPassword(IncludeLayoutAccountLoginPasswordBinding inputPassword, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeInputPhone(AccountInputLayoutBinding inputPhone, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bit 2 makes the next pass re-read the password LiveData and push it into inputPassword.
     */
    private boolean onChangeVmPassword(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 1 is part of mask 201, so a password-enable change recomputes the submit button state.
     */
    private boolean onChangeVmPasswordEnable(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeVmPhone(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeVmPhoneEnable(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Source 1 (close icon) finishes the activity that ActivityUtils reports on top, doing nothing
     * if there is none. Source 2 (submit) calls login on the current view model and does nothing
     * while no view model is set.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        if (sourceId == 1) {
            ActivityUtils.getTopActivity();
            if (ActivityUtils.getTopActivity() != null) {
                ActivityUtils.getTopActivity().finish();
            }
        } else if (sourceId == 2) {
            LoginViewModel2 loginViewModel2 = this.viewModel;
            if (loginViewModel2 != null) {
                loginViewModel2.login();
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
        if (this.inputPhone.hasPendingBindings()) {
            return true;
        }
        if (this.inputPassword.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128;
        }
        this.inputPhone.invalidateAll();
        this.inputPassword.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeVmPasswordEnable((LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeVmPassword((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeVmPhone((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeVmPhoneEnable((LiveData) object, fieldId);
        }
        if (localFieldId == 4) {
            return onChangeInputPassword((IncludeLayoutAccountLoginPasswordBinding) object, fieldId);
        }
        if (localFieldId != 5) {
            return false;
        }
        return onChangeInputPhone((AccountInputLayoutBinding) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LoginViewModel2 loginViewModel2 = this.viewModel;
        MutableLiveData<String> password;
        MutableLiveData<String> phone;
        boolean phoneEnabled;
        // 207 covers every bit that affects the password, the phone or the enable state. The masks
        // 194, 196 and 201 below select each of these together with the viewModel bit 64 and the
        // full-rebind bit 128.
        if ((dirtyFlags & 207) != 0) {
            if ((dirtyFlags & 194) != 0) {
                if (loginViewModel2 != null) {
                    password = loginViewModel2.getPassword();
                } else {
                    password = null;
                }
                // Points the slot 1 observer at the current view model's password LiveData, or at
                // none when there is no view model.
                updateLiveDataRegistration(1, password);
                if (password != null) {
                    password.getValue();
                }
            } else {
                password = null;
            }
            if ((dirtyFlags & 196) != 0) {
                if (loginViewModel2 != null) {
                    phone = loginViewModel2.getPhone();
                } else {
                    phone = null;
                }
                updateLiveDataRegistration(2, phone);
                if (phone != null) {
                    phone.getValue();
                }
            } else {
                phone = null;
            }
            // 201 is phoneEnable, passwordEnable, viewModel and full rebind. A passwordEnable
            // change also needs this branch, because the button state depends on both values.
            long phoneEnableFlags = dirtyFlags & 201;
            if (phoneEnableFlags != 0) {
                LiveData<Boolean> phoneEnable;
                if (loginViewModel2 != null) {
                    phoneEnable = loginViewModel2.getPhoneEnable();
                } else {
                    phoneEnable = null;
                }
                updateLiveDataRegistration(3, phoneEnable);
                phoneEnabled = ViewDataBinding.safeUnbox(phoneEnable != null ? phoneEnable.getValue() : null);
                if (phoneEnableFlags != 0) {
                    if (phoneEnabled) {
                        // 512 and 256 are internal bits that record the phone-enable result for
                        // this pass only. Bit 512 is what allows passwordEnable to be read below.
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
            } else {
                phoneEnabled = false;
            }
        } else {
            password = null;
            phone = null;
            phoneEnabled = false;
        }
        boolean loginEnabled;
        // passwordEnable is read, and observed through slot 0, only while phoneEnabled is true.
        // Example: phoneEnable fires alone, so dirtyFlags is 8. 8 & 207 and 8 & 201 are nonzero,
        // but 8 & 194 and 8 & 196 are zero, so only phoneEnable is reread. If it holds true, bit
        // 512 is added, passwordEnable is read, and the button receives their combined value while
        // the text fields stay untouched.
        if ((dirtyFlags & 512) != 0) {
            LiveData<Boolean> passwordEnable;
            if (loginViewModel2 != null) {
                passwordEnable = loginViewModel2.getPasswordEnable();
            } else {
                passwordEnable = null;
            }
            updateLiveDataRegistration(0, passwordEnable);
            loginEnabled = ViewDataBinding.safeUnbox(passwordEnable != null ? passwordEnable.getValue() : null);
        } else {
            loginEnabled = false;
        }
        long enableFlags = dirtyFlags & 201;
        // login needs both a valid phone and a valid password
        if (enableFlags == 0 || !phoneEnabled) {
            loginEnabled = false;
        }
        // Bit 128 runs the one-time setup: window-inset padding on the app bar, both click
        // listeners, and the label and hint strings of the two input layouts.
        if ((128 & dirtyFlags) != 0) {
            WindowInsetsKt.applyPaddingInsets(this.appbarLayout, false, true, false, false);
            this.btnSubmit.setOnClickListener(this.mCallbackLogin);
            this.inputPassword.setPhone(getRoot().getResources().getString(R.string.password));
            this.inputPassword.setPassword(getRoot().getResources().getString(R.string.hint_enter_password));
            this.inputPhone.setPassword(getRoot().getResources().getString(R.string.phone));
            this.inputPhone.setAccount(getRoot().getResources().getString(R.string.enter_phone));
            this.ivClose.setOnClickListener(this.mCallbackBack);
        }
        // The button is touched only when one of the enable inputs changed, the view model changed
        // or a full rebind is pending; other passes leave its state as it was.
        if (enableFlags != 0) {
            this.btnSubmit.setEnabled(loginEnabled);
        }
        if ((194 & dirtyFlags) != 0) {
            this.inputPassword.setCode(password);
        }
        if ((196 & dirtyFlags) != 0) {
            this.inputPhone.setText(phone);
        }
        // Runs the included bindings' pending work within this same pass.
        ViewDataBinding.executeBindingsOn(this.inputPhone);
        ViewDataBinding.executeBindingsOn(this.inputPassword);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.inputPhone.setLifecycleOwner(lifecycleOwner);
        this.inputPassword.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (40 != variableId) {
            return false;
        }
        setViewModel((LoginViewModel2) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel2 loginViewModel2) {
        this.viewModel = loginViewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
}
