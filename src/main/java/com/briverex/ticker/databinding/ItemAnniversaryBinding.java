/*
 * Gives typed access to the three text views of the item_anniversary layout. Inflate and bind
 * calls pass that layout id to ViewDataBinding, which creates the concrete binding, and that
 * binding's constructor fills the three fields. The overloads without a component use
 * DataBindingUtil's default one; the deprecated ones take it explicitly.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class ItemAnniversaryBinding extends ViewDataBinding {
   /**
    * The three view fields are final and set only in the constructor, so a binding keeps pointing
    * at the same views for its whole life.
    */
   @NonNull
   public final TextView tvAnniversary;

   @NonNull
   public final TextView tvDate;

   @NonNull
   public final TextView tvName;

   protected ItemAnniversaryBinding(Object bindingComponent, View root, int localFieldCount,
      TextView tvAnniversary, TextView tvDate, TextView tvName) {
      super(bindingComponent, root, localFieldCount);
      this.tvAnniversary = tvAnniversary;
      this.tvDate = tvDate;
      this.tvName = tvName;
   }

   @NonNull
   public static ItemAnniversaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ItemAnniversaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // With attachToRoot false, root only lends layout parameters and the caller adds the view
      // itself.
      return (ItemAnniversaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_anniversary, root, attachToRoot, component);
   }

   @NonNull
   public static ItemAnniversaryBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ItemAnniversaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      return (ItemAnniversaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_anniversary, null, false, component);
   }

   public static ItemAnniversaryBinding bind(@NonNull View view) {
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ItemAnniversaryBinding bind(@NonNull View view, @Nullable Object component) {
      // Reuses a view already inflated from item_anniversary rather than creating a new one.
      return (ItemAnniversaryBinding) ViewDataBinding.bind(component, view, R.layout.item_anniversary);
   }
}
