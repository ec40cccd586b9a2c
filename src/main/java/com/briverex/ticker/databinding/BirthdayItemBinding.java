/*
 * Abstract holder for the item_birthday layout: it keeps final references to eleven views passed
 * in by a subclass constructor, plus a bindable Moment whose setter the subclass implements. The
 * static inflate overloads create the layout from a LayoutInflater, and the bind overloads wrap an
 * existing view of that layout. The overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads, which call
 * ViewDataBinding.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.StateEasySwipeLayout;
import com.briverex.ticker.ui.text.MomentTextView;

public abstract class BirthdayItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardMoment;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ShapeableImageView ivMoment;

  @NonNull
  public final LinearLayout linearInfo;

  @NonNull
  public final ConstraintLayout projectItemRlx;

  @NonNull
  public final StateEasySwipeLayout swipeLayout;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final MomentTextView tvDays;

  @NonNull
  public final TextView tvName;

  /**
   * Holds the bound item; it stays null until a subclass setMoment assigns it, and getMoment only
   * reads it.
   */
  @Bindable
  protected Moment moment;

  /**
   * Only stores the view references; _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected BirthdayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardMoment, ImageView ivBg, ImageView ivCrown, ShapeableImageView ivMoment,
      LinearLayout linearInfo, ConstraintLayout projectItemRlx, StateEasySwipeLayout swipeLayout,
      TextView tvAge, TextView tvDate, MomentTextView tvDays, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMoment = cardMoment;
    this.ivBg = ivBg;
    this.ivCrown = ivCrown;
    this.ivMoment = ivMoment;
    this.linearInfo = linearInfo;
    this.projectItemRlx = projectItemRlx;
    this.swipeLayout = swipeLayout;
    this.tvAge = tvAge;
    this.tvDate = tvDate;
    this.tvDays = tvDays;
    this.tvName = tvName;
  }

  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    return moment;
  }

  @NonNull
  public static BirthdayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload with no parent, so the returned root is detached and gets no
    // layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BirthdayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BirthdayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the inflater still uses root for layout params
    // but leaves the view detached, so the caller must add it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_birthday, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BirthdayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_birthday, null, false, component);
  }

  public static BirthdayItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BirthdayItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_birthday; the result is cast to this type.
    return (BirthdayItemBinding) ViewDataBinding.bind(component, view, R.layout.item_birthday);
  }
}
