/*
 * Gives typed access to the overlap_settings panel: a title, save and close controls, delete and
 * hide icons, a tip block with a bulb icon and texts, a divider and a RecyclerView of moments. It
 * declares no bindable variables, so it only locates views. The static inflate and bind methods
 * forward the layout id to ViewDataBinding and cast the binding it builds. The short overloads
 * fill in DataBindingUtil's default component.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.ticker.R;

public abstract class OverlapSettingsBinding extends ViewDataBinding {
   @NonNull
   public final View divider;

   @NonNull
   public final ImageView imgBulb;

   @NonNull
   public final ImageView imgClose;

   @NonNull
   public final ImageView imgDelete;

   @NonNull
   public final ImageView imgHide;

   @NonNull
   public final RelativeLayout layoutTip;

   /**
    * Only the RecyclerView is held here; no adapter or layout manager is set on it in this class.
    */
   @NonNull
   public final RecyclerView listMoment;

   @NonNull
   public final TextView tvHideTip;

   @NonNull
   public final TextView tvSave;

   @NonNull
   public final TextView tvTip;

   @NonNull
   public final TextView tvTipContent;

   @NonNull
   public final TextView tvTitle;

   /**
    * Receives the views in a fixed order from the concrete subclass. Several share a type, so the
    * compiler cannot catch a misordered argument.
    */
   protected OverlapSettingsBinding(Object bindingComponent, View root, int localFieldCount,
      View divider, ImageView imgBulb, ImageView imgClose, ImageView imgDelete, ImageView imgHide,
      RelativeLayout layoutTip, RecyclerView listMoment, TextView tvHideTip, TextView tvSave,
      TextView tvTip, TextView tvTipContent, TextView tvTitle) {
      super(bindingComponent, root, localFieldCount);
      this.divider = divider;
      this.imgBulb = imgBulb;
      this.imgClose = imgClose;
      this.imgDelete = imgDelete;
      this.imgHide = imgHide;
      this.layoutTip = layoutTip;
      this.listMoment = listMoment;
      this.tvHideTip = tvHideTip;
      this.tvSave = tvSave;
      this.tvTip = tvTip;
      this.tvTipContent = tvTipContent;
      this.tvTitle = tvTitle;
   }

   @NonNull
   public static OverlapSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static OverlapSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // attachToRoot true adds the panel to root at once; false leaves attaching to the caller.
      return (OverlapSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.overlap_settings, root, attachToRoot, component);
   }

   @NonNull
   public static OverlapSettingsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static OverlapSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      // Inflates without a parent, so no layout parameters come from a container.
      return (OverlapSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.overlap_settings, null, false, component);
   }

   public static OverlapSettingsBinding bind(@NonNull View view) {
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static OverlapSettingsBinding bind(@NonNull View view, @Nullable Object component) {
      return (OverlapSettingsBinding) ViewDataBinding.bind(component, view, R.layout.overlap_settings);
   }
}
