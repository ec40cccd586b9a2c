/*
 * Abstract holder for the activity_widget_time_progress_mini_settings layout: it keeps eleven view
 * references and a bindable String title whose setter the subclass implements. Static inflate
 * overloads build the layout from a LayoutInflater, and bind overloads wrap an existing view. The
 * forms without a component supply DataBindingUtil's default and forward to deprecated overloads
 * that call ViewDataBinding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.briverex.ticker.R;

public abstract class TimeProgressMiniSettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ColorSeekBar colorSeekBar;

  @NonNull
  public final ImageView ivSwatch;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgColor;

  @NonNull
  public final ConstraintLayout layoutCategory;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvTextSample;

  @NonNull
  public final TextView tvTextColor;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Null until the subclass setTitle runs; getTitle only returns the stored value.
   */
  @Bindable
  protected String title;

  /**
   * Several parameters fill fields with different names: imageView2 goes to ivSwatch,
   * linearLayout5 to linearLayout and textView4 to tvTextSample. Any change to this signature must
   * keep the argument order.
   */
  protected TimeProgressMiniSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnOk, ColorSeekBar colorSeekBar, ImageView imageView2,
      ImageView imgClose, ImageView imgColor, ConstraintLayout layoutCategory,
      LinearLayout linearLayout5, TextView textView4, TextView tvTextColor, TextView tvType,
      TextView tvTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.colorSeekBar = colorSeekBar;
    this.ivSwatch = imageView2;
    this.imgClose = imgClose;
    this.imgColor = imgColor;
    this.layoutCategory = layoutCategory;
    this.linearLayout = linearLayout5;
    this.tvTextSample = textView4;
    this.tvTextColor = tvTextColor;
    this.tvType = tvType;
    this.tvTypeName = tvTypeName;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  @NonNull
  public static TimeProgressMiniSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TimeProgressMiniSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimeProgressMiniSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_widget_time_progress_mini_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TimeProgressMiniSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_widget_time_progress_mini_settings, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static TimeProgressMiniSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimeProgressMiniSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must belong to this layout.
    return (TimeProgressMiniSettingsBinding) ViewDataBinding.bind(component, view, R.layout.activity_widget_time_progress_mini_settings);
  }
}
