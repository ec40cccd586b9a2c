/*
 * Holds typed references to five views of R.layout.item_pick_moment: a root ConstraintLayout, a
 * check image, a moment image, a FontTextView for days and a TextView for the name. It declares no
 * bindable variable, so callers fill these views themselves through the public fields. The inflate
 * and bind factories resolve through ViewDataBinding with this layout id, using the default
 * component when none is given.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.ui.text.FontTextView;

public abstract class ItemPickMomentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView momentImage;

  @NonNull
  public final FontTextView daysText;

  @NonNull
  public final TextView nameText;

  /**
   * The view passed as bg becomes rootLayout. The two ImageView parameters come in the order check
   * image, then moment image; swapping them still compiles but wires the wrong view.
   */
  protected ItemPickMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bg, ImageView imgCheck, ImageView ivMoment, FontTextView tvDays,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = bg;
    this.checkImage = imgCheck;
    this.momentImage = ivMoment;
    this.daysText = tvDays;
    this.nameText = tvName;
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ItemPickMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root supplies layout params, and attachToRoot controls whether the view is also added to
   * it.
   */
  @NonNull
  public static ItemPickMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes R.layout.item_pick_moment, so the returned binding matches that layout.
   */
  @NonNull
  @Deprecated
  public static ItemPickMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_pick_moment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPickMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_pick_moment, null, false, component);
  }

  public static ItemPickMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base-typed result of ViewDataBinding.bind to this type.
   */
  @Deprecated
  public static ItemPickMomentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPickMomentBinding)bind(component, view, R.layout.item_pick_moment);
  }
}
