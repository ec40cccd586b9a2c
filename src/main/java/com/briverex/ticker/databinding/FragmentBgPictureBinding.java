/*
 * Gives typed access to the fragment_bg_picture layout through the data binding library. Every
 * inflate and bind overload ends in a ViewDataBinding call that receives the layout id, builds the
 * matching concrete binding and returns it cast to this type. The overloads without a component
 * argument only add DataBindingUtil's default component.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.ui.MyKenBurnsView;

public abstract class FragmentBgPictureBinding extends ViewDataBinding {
   @NonNull
   public final MyKenBurnsView kenBurnsView;

   protected FragmentBgPictureBinding(Object bindingComponent, View root, int localFieldCount,
      MyKenBurnsView kenBurnsView) {
      super(bindingComponent, root, localFieldCount);
      this.kenBurnsView = kenBurnsView;
   }

   @NonNull
   public static FragmentBgPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static FragmentBgPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // With attachToRoot true the inflated hierarchy is added to root; with false, root only
      // supplies layout parameters and may be null.
      return (FragmentBgPictureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bg_picture, root, attachToRoot, component);
   }

   @NonNull
   public static FragmentBgPictureBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static FragmentBgPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      // A null parent and no attaching, so the returned root has no parent and no layout
      // parameters taken from one.
      return (FragmentBgPictureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bg_picture, null, false, component);
   }

   public static FragmentBgPictureBinding bind(@NonNull View view) {
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static FragmentBgPictureBinding bind(@NonNull View view, @Nullable Object component) {
      // Wraps an existing view instead of inflating one; the layout id tells the library which
      // binding to build for it.
      return (FragmentBgPictureBinding) ViewDataBinding.bind(component, view, R.layout.fragment_bg_picture);
   }
}
