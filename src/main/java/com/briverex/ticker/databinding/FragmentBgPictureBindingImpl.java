/*
 * Concrete binding for the picture-background layout, which has no variables or observed fields.
 * The public constructor collects the single view into a one-slot array, passes slot 0 to the
 * parent as kenBurnsView, then marks the binding dirty. executeBindings then only clears that
 * mark.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.ui.MyKenBurnsView;

public class FragmentBgPictureBindingImpl extends FragmentBgPictureBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

   @Nullable
   private static final SparseIntArray viewIdToIndex = null;

   private long dirtyFlags;

   public FragmentBgPictureBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
      // The 1 sizes the array; slot 0 must hold a MyKenBurnsView, or the cast in the private
      // constructor fails.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdToIndex));
   }

   private FragmentBgPictureBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      super(bindingComponent, root, 0
      , (MyKenBurnsView) bindings[0]
      );
      dirtyFlags = -1L;
      kenBurnsView.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
              // 0x1 is the only flag here; while it is set, hasPendingBindings returns true.
              dirtyFlags = 0x1L;
      }
      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable)  {
          // Every id is reported as set, yet nothing is stored; this class has no variable fields.
          return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0;
      }
    }
}
