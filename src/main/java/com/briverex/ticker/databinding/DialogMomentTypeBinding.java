/*
 * Exposes the views of the dialog_moment_type layout: an ImageView btnClose, five LinearLayout
 * rows, five ImageView icons and the LinearLayout layoutButtons. Callers get an instance from one
 * of the inflate overloads, which all reach ViewDataBinding.inflateInternal with this layout id,
 * or from bind on a view that is already inflated. A subclass fills the fields through the
 * protected constructor. No bindable variables are declared here, so the public view fields are
 * the whole interface callers work with.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class DialogMomentTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnAnniversary;

  @NonNull
  public final LinearLayout btnBirthday;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnCount;

  @NonNull
  public final LinearLayout btnCountdown;

  @NonNull
  public final LinearLayout btnTimeProgress;

  @NonNull
  public final ImageView imgAnniversary;

  @NonNull
  public final ImageView imgCake;

  @NonNull
  public final ImageView imgCount;

  @NonNull
  public final ImageView imgCountdown;

  @NonNull
  public final ImageView imgTimeProgress;

  @NonNull
  public final LinearLayout layoutButtons;

  /**
   * Twelve view arguments follow the three ViewDataBinding ones, in the same order as the fields.
   * A subclass passes them by position, so reordering them here without changing that call would
   * bind the wrong views, for example imgCake receiving the imgCount view.
   */
  protected DialogMomentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnAnniversary, LinearLayout btnBirthday, ImageView btnClose,
      LinearLayout btnCount, LinearLayout btnCountdown, LinearLayout btnTimeProgress,
      ImageView imgAnniversary, ImageView imgCake, ImageView imgCount, ImageView imgCountdown,
      ImageView imgTimeProgress, LinearLayout layoutButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAnniversary = btnAnniversary;
    this.btnBirthday = btnBirthday;
    this.btnClose = btnClose;
    this.btnCount = btnCount;
    this.btnCountdown = btnCountdown;
    this.btnTimeProgress = btnTimeProgress;
    this.imgAnniversary = imgAnniversary;
    this.imgCake = imgCake;
    this.imgCount = imgCount;
    this.imgCountdown = imgCountdown;
    this.imgTimeProgress = imgTimeProgress;
    this.layoutButtons = layoutButtons;
  }

  @NonNull
  public static DialogMomentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent, the same component the deprecated overload would
    // receive if the caller passed it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMomentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMomentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMomentTypeBinding>inflateInternal(inflater, R.layout.dialog_moment_type, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogMomentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the dialog content comes back detached and the caller decides
    // where it is placed.
    return ViewDataBinding.<DialogMomentTypeBinding>inflateInternal(inflater, R.layout.dialog_moment_type, null, false, component);
  }

  public static DialogMomentTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMomentTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding found for this view and layout id to be a
    // DialogMomentTypeBinding.
    return (DialogMomentTypeBinding)bind(component, view, R.layout.dialog_moment_type);
  }
}
