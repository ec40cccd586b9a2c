/*
 * Binds an UpdatePasswordViewModel to the update-password screen and its three included password
 * inputs. Changes enter through setViewModel, through onFieldChange when an observed object
 * reports a change, or through invalidateAll. Each of these sets a bit in dirtyFlags and asks for
 * a rebind. executeBindings later takes and clears those bits under the object lock and re-reads
 * only the LiveData whose bits are set. It hands that LiveData to the inputs and then runs the
 * inputs' own bindings. Clicks on the close icon and the submit button arrive through onClick,
 * keyed by the ids given to the two ClickListener instances.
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
import com.briverex.ticker.generated.click.ClickListener;
import com.briverex.ticker.ui.account.update.UpdatePasswordViewModel;

public class UpdatePasswordBindingImpl extends UpdatePasswordBinding implements ClickListener.ClickCallback {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts includedLayouts;

   @Nullable
   private static final SparseIntArray viewIdToIndex;

   @NonNull
   private final LinearLayout layoutFooter;

   @NonNull
   private final LinearLayout layoutMain;

   @Nullable
   private final View.OnClickListener onBackClick;

   @Nullable
   private final View.OnClickListener onSubmitClick;

   /**
    * Pending-change bits: 0x1 for oldPassword, 0x4 for confirmPassword, 0x10 for newPassword, and
    * 0x2, 0x8 and 0x20 for local fields 1, 3 and 5. 0x40 marks a new view model and 0x80 a full
    * rebind. The field starts at -1L until invalidateAll replaces it.
    */
   private long dirtyFlags = -1L;

   static {
      // There are nine binding slots in total. The three included password layouts sit under the
      // view in slot 3 and take slots 5, 6 and 7, in the order inputPassword1, inputPassword,
      // inputConfirmPassword.
      includedLayouts = new ViewDataBinding.IncludedLayouts(9);
      includedLayouts.setIncludes(3,
      new String[] {"include_layout_account_password", "include_layout_account_password", "include_layout_account_password"},
      new int[] {5, 6, 7},
      new int[] {R.layout.include_layout_account_password, R.layout.include_layout_account_password, R.layout.include_layout_account_password});

      viewIdToIndex = new SparseIntArray();
      // tv_title is found by its view id and placed in slot 8.
      viewIdToIndex.put(R.id.tv_title, 8);
   }

   public UpdatePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdToIndex));
   }

   private UpdatePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 6 is the count of observed local fields, matching cases 0 to 5 in onFieldChange.
      super(bindingComponent, root, 6
      , (LinearLayout) bindings[1]
      , (TextView) bindings[4]
      , (IncludeAccountPasswordBinding) bindings[7]
      , (IncludeAccountPasswordBinding) bindings[6]
      , (IncludeAccountPasswordBinding) bindings[5]
      , (ImageView) bindings[2]
      , (TextView) bindings[8]
      );
      appbarLayout.setTag(null);
      btnSubmit.setTag(null);
      // Registers the included bindings as children so they follow this binding's rebinds.
      setContainedBinding(inputConfirmPassword);
      setContainedBinding(inputPassword);
      setContainedBinding(inputPassword1);
      ivClose.setTag(null);
      layoutMain = (LinearLayout) bindings[0];
      layoutMain.setTag(null);
      layoutFooter = (LinearLayout) bindings[3];
      layoutFooter.setTag(null);
      setRootTag(root);
      // Both listeners call onClick with the source id given here: 1 for back and 2 for submit.
      onBackClick = new ClickListener(this, 1);
      onSubmitClick = new ClickListener(this, 2);
      // The first executeBindings therefore always does the one-time 0x80 setup.
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
              // This replaces the flags rather than OR-ing them. The 0x80 bit alone is enough,
              // because each field mask in executeBindings includes it.
              dirtyFlags = 0x80L;
      }
      inputPassword1.invalidateAll();
      inputPassword.invalidateAll();
      inputConfirmPassword.invalidateAll();
      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      // Returns true if this binding or any of the three included ones still has work pending.
      synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      if (inputPassword1.hasPendingBindings()) {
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
      // Only id 40, the one setViewModel also notifies, is accepted; any other id returns false
      // and changes nothing.
      if (40 == variableId) {
         setViewModel((UpdatePasswordViewModel) variable);
      }
      else {
         variableSet = false;
      }
          return variableSet;
   }

   @Override
   public void setViewModel(@Nullable UpdatePasswordViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // 0x40 is part of all three field masks, so a new model rereads its old, new and confirm
         // password LiveData.
         dirtyFlags |= 0x40L;
      }
      notifyPropertyChanged(40);
      super.requestRebind();
   }

   @Override
   public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      inputPassword1.setLifecycleOwner(lifecycleOwner);
      inputPassword.setLifecycleOwner(lifecycleOwner);
      inputConfirmPassword.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Even ids are the model's LiveData fields, registered in executeBindings; odd ids are the
      // included bindings. A true result tells the library to schedule a rebind.
      switch (localFieldId) {
         case 0 :
            return onOldPasswordTextChanged((MutableLiveData<String>) object, fieldId);
         case 1 :
            return onOldPasswordInputChanged((IncludeAccountPasswordBinding) object, fieldId);
         case 2 :
            return onConfirmPasswordTextChanged((MutableLiveData<String>) object, fieldId);
         case 3 :
            return onNewPasswordInputChanged((IncludeAccountPasswordBinding) object, fieldId);
         case 4 :
            return onPasswordTextChanged((MutableLiveData<String>) object, fieldId);
         case 5 :
            return onConfirmPasswordInputChanged((IncludeAccountPasswordBinding) object, fieldId);
      }
      return false;
   }

   private boolean onOldPasswordTextChanged(MutableLiveData<String> oldPassword, int fieldId) {
      // Only fieldId 0 counts as a change; any other id returns false without setting a bit, and
      // the five handlers below follow the same rule.
      if (fieldId == 0) {
         synchronized(this) {
               dirtyFlags |= 0x1L;
         }
         return true;
      }
      return false;
   }

   private boolean onOldPasswordInputChanged(IncludeAccountPasswordBinding inputPassword1, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
               dirtyFlags |= 0x2L;
         }
         return true;
      }
      return false;
   }

   private boolean onConfirmPasswordTextChanged(MutableLiveData<String> confirmPassword,
      int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
               dirtyFlags |= 0x4L;
         }
         return true;
      }
      return false;
   }

   private boolean onNewPasswordInputChanged(IncludeAccountPasswordBinding inputPassword,
      int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
               dirtyFlags |= 0x8L;
         }
         return true;
      }
      return false;
   }

   private boolean onPasswordTextChanged(MutableLiveData<String> password, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
               dirtyFlags |= 0x10L;
         }
         return true;
      }
      return false;
   }

   private boolean onConfirmPasswordInputChanged(IncludeAccountPasswordBinding inputConfirmPassword,
      int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
               dirtyFlags |= 0x20L;
         }
         return true;
      }
      return false;
   }

   @Override
   protected void executeBindings() {
      // Copies and clears the flags under the lock, so a change arriving during this pass sets
      // fresh bits and causes another pass instead of being lost.
      long dirtyFlags = 0;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      java.lang.String viewModelConfirmPasswordGetValue = null;
      com.briverex.ticker.ui.account.update.UpdatePasswordViewModel viewModel = this.viewModel;
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOldPassword = null;
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmPassword = null;
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword = null;
      java.lang.String viewModelNewPasswordGetValue = null;
      java.lang.String viewModelOldPasswordGetValue = null;

      // 0xd5 is the union of the three masks below (0xc1, 0xc4, 0xd0); if none of those bits is
      // set, no LiveData is reread.
      if ((dirtyFlags & 0xd5L) != 0) {

         // Example: a change on local field 0 sets only 0x1, so only this block runs and the other
         // two registrations stay as they are.
         if ((dirtyFlags & 0xc1L) != 0) {

            if (viewModel != null) {
                // read viewModel.oldPassword
                viewModelOldPassword = viewModel.getOldPassword();
            }
            // Moves the observer in slot 0 onto the current LiveData; with a null model it is null
            // and the old observation is dropped.
            updateLiveDataRegistration(0, viewModelOldPassword);


            if (viewModelOldPassword != null) {
                // read viewModel.oldPassword.getValue()
                viewModelOldPasswordGetValue = viewModelOldPassword.getValue();
            }
         }
         if ((dirtyFlags & 0xc4L) != 0) {

            if (viewModel != null) {
                // read viewModel.confirmPassword
                viewModelConfirmPassword = viewModel.getConfirmPassword();
            }
            updateLiveDataRegistration(2, viewModelConfirmPassword);


            if (viewModelConfirmPassword != null) {
                // read viewModel.confirmPassword.getValue()
                viewModelConfirmPasswordGetValue = viewModelConfirmPassword.getValue();
            }
         }
         if ((dirtyFlags & 0xd0L) != 0) {

            if (viewModel != null) {
                // read viewModel.newPassword
                viewModelNewPassword = viewModel.getNewPassword();
            }
            updateLiveDataRegistration(4, viewModelNewPassword);


            if (viewModelNewPassword != null) {
                // read viewModel.newPassword.getValue()
                viewModelNewPasswordGetValue = viewModelNewPassword.getValue();
            }
         }
      }
        // This setup runs only on a full rebind: app bar insets, both click listeners, and the
        // label and hint strings of the three inputs.
        if ((dirtyFlags & 0x80L) != 0) {

            com.briverex.ticker.util.helpers.WindowInsetsKt.applyPaddingInsets(this.appbarLayout, false, true, false, false);
            this.btnSubmit.setOnClickListener(this.onSubmitClick);
            this.inputConfirmPassword.setPassword(getRoot().getResources().getString(R.string.confirm_password));
            this.inputConfirmPassword.setAccount(getRoot().getResources().getString(R.string.hint_enter_password));
            this.inputPassword.setPassword(getRoot().getResources().getString(R.string.new_password));
            this.inputPassword.setAccount(getRoot().getResources().getString(R.string.hint_enter_password));
            this.inputPassword1.setPassword(getRoot().getResources().getString(R.string.old_password));
            this.inputPassword1.setAccount(getRoot().getResources().getString(R.string.hint_enter_password));
            this.ivClose.setOnClickListener(this.onBackClick);
        }

            // The inputs receive the LiveData objects themselves, not their current strings.
            if ((dirtyFlags & 0xc4L) != 0) {

                this.inputConfirmPassword.setMessage(viewModelConfirmPassword);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                this.inputPassword.setMessage(viewModelNewPassword);
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                this.inputPassword1.setMessage(viewModelOldPassword);
            }
            // Runs the included bindings after their variables were set above, so they apply the
            // new labels and messages in this same pass.
            executeBindingsOn(this.inputPassword1);
            executeBindingsOn(this.inputPassword);
            executeBindingsOn(this.inputConfirmPassword);
    }
    // Listener Stub Implementations
   @Override
   public final void onClick(int sourceId, View callbackArg_0) {
      switch(sourceId) {
         case 1: {

            com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            // Back finishes whichever activity ActivityUtils reports as top, and does nothing when
            // there is none.
            boolean viewModelNotNull = com.blankj.utilcode.util.ActivityUtils.getTopActivity() != null;
            if (viewModelNotNull) {
               com.blankj.utilcode.util.ActivityUtils.getTopActivity().finish();
            }
            break;
         }
         case 2: {

            // A submit click before any view model is set is ignored.
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
               viewModel.submit();
            }
            break;
         }
      }
   }
}
