/*
 * Declares the abstract data-binding type for the dialog_pick_moment layout. It exposes final view
 * references for a dialog built from a title, a chip group, a scrollable container, a RecyclerView
 * and close and confirm controls. The static inflate and bind overloads tie those references to
 * R.layout.dialog_pick_moment, using the default binding component unless one is given.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.briverex.ticker.R;

/**
 * It declares no bindable variables and no setters, so the dialog's content is filled in by
 * callers through the fields; listMoment, for example, shows nothing until an adapter is attached.
 */
public abstract class DialogPickMomentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final View divider;

  @NonNull
  public final ChipGroup groupLabel;

  @NonNull
  public final RecyclerView listMoment;

  @NonNull
  public final HorizontalScrollView scrollview;

  @NonNull
  public final TextView tvTitle;

  protected DialogPickMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, MaterialButton btnOk, View divider, ChipGroup groupLabel,
      RecyclerView listMoment, HorizontalScrollView scrollview, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.divider = divider;
    this.groupLabel = groupLabel;
    this.listMoment = listMoment;
    this.scrollview = scrollview;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPickMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null root and attachToRoot false, so the caller must attach the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPickMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPickMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.dialog_pick_moment fixes which layout is inflated; attachToRoot true adds the
    // result to root.
    return ViewDataBinding.<DialogPickMomentBinding>inflateInternal(inflater, R.layout.dialog_pick_moment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPickMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and no attachment.
    return ViewDataBinding.<DialogPickMomentBinding>inflateInternal(inflater, R.layout.dialog_pick_moment, null, false, component);
  }

  public static DialogPickMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPickMomentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated dialog_pick_moment layout, because the result is
    // cast directly to this type.
    return (DialogPickMomentBinding)ViewDataBinding.bind(component, view, R.layout.dialog_pick_moment);
  }
}
