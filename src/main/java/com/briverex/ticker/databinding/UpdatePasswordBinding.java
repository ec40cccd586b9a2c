/*
 * Gives typed access to the update-password screen, whose layout resource is
 * activity_update_password. Besides plain views, it holds three nested
 * IncludeAccountPasswordBinding objects, one per password field, and a bindable
 * UpdatePasswordViewModel. The concrete subclass implements setViewModel and pushes the model's
 * data into the nested bindings. This class keeps the field and the inflate and bind entry points,
 * which all pass the layout id to ViewDataBinding.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.ui.account.update.UpdatePasswordViewModel;

public abstract class UpdatePasswordBinding extends ViewDataBinding {
   @NonNull
   public final LinearLayout appbarLayout;

   @NonNull
   public final TextView btnSubmit;

   /**
    * These are nested bindings rather than views: each wraps one included password input and has
    * its own variables and rebind cycle.
    */
   @NonNull
   public final IncludeAccountPasswordBinding inputConfirmPassword;

   @NonNull
   public final IncludeAccountPasswordBinding inputPassword;

   /**
    * The concrete binding labels this first input as the old password, while inputPassword is
    * labelled as the new one.
    */
   @NonNull
   public final IncludeAccountPasswordBinding inputPassword1;

   @NonNull
   public final ImageView ivClose;

   @NonNull
   public final TextView tvTitle;

   /**
    * Null until setViewModel is called; the concrete binding reads it in each binding pass.
    */
   @Bindable
   protected UpdatePasswordViewModel viewModel;

   protected UpdatePasswordBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout appbarLayout, TextView btnSubmit,
      IncludeAccountPasswordBinding inputConfirmPassword,
      IncludeAccountPasswordBinding inputPassword,
      IncludeAccountPasswordBinding inputPassword1, ImageView ivClose, TextView tvTitle) {
      super(bindingComponent, root, localFieldCount);
      this.appbarLayout = appbarLayout;
      this.btnSubmit = btnSubmit;
      this.inputConfirmPassword = inputConfirmPassword;
      this.inputPassword = inputPassword;
      this.inputPassword1 = inputPassword1;
      this.ivClose = ivClose;
      this.tvTitle = tvTitle;
   }

   @Nullable
   public UpdatePasswordViewModel getViewModel() {
      return viewModel;
   }

   /**
    * The concrete binding stores the model, sets a dirty bit and requests a rebind, so the new
    * model's LiveData reach the inputs on the next pass.
    */
   public abstract void setViewModel(@Nullable UpdatePasswordViewModel viewModel);

   @NonNull
   public static UpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static UpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // The class name differs from the layout name; this id, not the class name, picks the layout
      // that is inflated.
      return (UpdatePasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_password, root, attachToRoot, component);
   }

   @NonNull
   public static UpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static UpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      return (UpdatePasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_password, null, false, component);
   }

   public static UpdatePasswordBinding bind(@NonNull View view) {
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static UpdatePasswordBinding bind(@NonNull View view, @Nullable Object component) {
      return (UpdatePasswordBinding) ViewDataBinding.bind(component, view, R.layout.activity_update_password);
   }
}
