/*
 * Holds typed references to the views of one search-result row for a Moment and the Moment bound
 * to it. Its static factories inflate R.layout.item_search_moment or attach to a view already
 * inflated from it. Overloads without a component argument fetch the default DataBindingComponent
 * and forward to the one that takes it, ending in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. setMoment is left to a concrete subclass, which stores the value in moment
 * for getMoment to return.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class ItemSearchMomentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardMoment;

  @NonNull
  public final ImageView imgCloud;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivMoment;

  @NonNull
  public final ConstraintLayout projectItemRlx;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnits;

  @Bindable
  protected Moment moment;

  /**
   * Four TextView and three ImageView parameters are assigned by position alone, so callers must
   * keep this order or the fields will point at the wrong views.
   */
  protected ItemSearchMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardMoment, ImageView imgCloud, ImageView ivDownload, ImageView ivMoment,
      ConstraintLayout projectItemRlx, TextView tvDate, TextView tvDays, TextView tvName,
      TextView tvUnits) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMoment = cardMoment;
    this.imgCloud = imgCloud;
    this.ivDownload = ivDownload;
    this.ivMoment = ivMoment;
    this.projectItemRlx = projectItemRlx;
    this.tvDate = tvDate;
    this.tvDays = tvDays;
    this.tvName = tvName;
    this.tvUnits = tvUnits;
  }

  @NonNull
  public static ItemSearchMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the row gets the parent's layout params but is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchMomentBinding>inflateInternal(inflater, R.layout.item_search_moment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSearchMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchMomentBinding>inflateInternal(inflater, R.layout.item_search_moment, null, false, component);
  }

  public static ItemSearchMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchMomentBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from item_search_moment rather than inflating a new one.
    return (ItemSearchMomentBinding)bind(component, view, R.layout.item_search_moment);
  }

  public abstract void setMoment(@Nullable Moment moment);

  /**
   * Returns null until setMoment has been called.
   */
  @Nullable
  public Moment getMoment() {
    return moment;
  }
}
