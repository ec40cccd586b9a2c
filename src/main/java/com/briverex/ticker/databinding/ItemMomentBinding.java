/*
 * Declares the views of the moment list item and the Moment it shows, leaving setMoment and the
 * binding work to a concrete subclass. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_moment, and the
 * library picks the binding class for that layout. The view fields are fixed once in the
 * constructor, and mMoment holds whatever setMoment last stored.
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

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.StateEasySwipeLayout;
import com.briverex.ticker.ui.text.MomentTextView;

public abstract class ItemMomentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardMoment;

  @NonNull
  public final ImageView ivMoment;

  @NonNull
  public final LinearLayout linearInfo;

  @NonNull
  public final ConstraintLayout projectItemRlx;

  @NonNull
  public final StateEasySwipeLayout swipeLayout;

  @NonNull
  public final TextView tvAnniversary;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final MomentTextView tvDays;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  @Bindable
  protected Moment mMoment;

  /**
   * _localFieldCount is the number of observed slots the subclass uses; the views follow in this
   * fixed order.
   */
  protected ItemMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardMoment, ImageView ivMoment, LinearLayout linearInfo,
      ConstraintLayout projectItemRlx, StateEasySwipeLayout swipeLayout,
      TextView tvAnniversary, TextView tvDate, MomentTextView tvDays, TextView tvName,
      TextView tvNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMoment = cardMoment;
    this.ivMoment = ivMoment;
    this.linearInfo = linearInfo;
    this.projectItemRlx = projectItemRlx;
    this.swipeLayout = swipeLayout;
    this.tvAnniversary = tvAnniversary;
    this.tvDate = tvDate;
    this.tvDays = tvDays;
    this.tvName = tvName;
    this.tvNote = tvNote;
  }

  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    return mMoment;
  }

  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so nothing supplies layout params for the
    // root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_moment, null, false, component);
  }

  @NonNull
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_moment, root, attachToRoot, component);
  }

  /**
   * Attaches a binding to a view already inflated from item_moment instead of inflating a new one.
   */
  public static ItemMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMomentBinding) ViewDataBinding.bind(component, view, R.layout.item_moment);
  }
}
