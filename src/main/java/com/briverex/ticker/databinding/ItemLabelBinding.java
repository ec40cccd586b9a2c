/*
 * Exposes the label item's check, delete, edit and prefix icons and its tag text, plus one
 * bindable Boolean named checked. setChecked is abstract, so the concrete subclass decides how a
 * new value is handled. getChecked simply reads the protected field. When no component is given,
 * the factories inflate or bind R.layout.item_label with DataBindingUtil's default component.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class ItemLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgPrefix;

  @NonNull
  public final TextView tvTag;

  /**
   * Boxed Boolean, so it has three states: null until a value is stored, then true or false; code
   * that reads it must handle null before unboxing.
   */
  @Bindable
  protected Boolean checked;

  protected ItemLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCheck, ImageView imgDelete, ImageView imgEdit, ImageView imgPrefix, TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCheck = imgCheck;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.imgPrefix = imgPrefix;
    this.tvTag = tvTag;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return checked;
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemLabelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_label, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root layout parameters from the XML are not applied; for
    // rows inside a list, the overload that takes the parent with attachToRoot false keeps those
    // parameters.
    return (ItemLabelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_label, null, false, component);
  }

  public static ItemLabelBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLabelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLabelBinding)ViewDataBinding.bind(component, view, R.layout.item_label);
  }
}
