/*
 * Abstract holder for the item_overlap_moment layout: it keeps five view references set by a
 * subclass constructor, plus a bindable Moment whose setter the subclass defines. inflate builds
 * the layout from a LayoutInflater and bind wraps an existing view. The overloads without a
 * component use DataBindingUtil's default and forward to the deprecated overloads, which call
 * ViewDataBinding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.text.FontTextView;

public abstract class OverlapMomentItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMoment;

  @NonNull
  public final RelativeLayout listItemMain;

  @NonNull
  public final RelativeLayout projectItemRlx;

  @NonNull
  public final FontTextView tvDays;

  @NonNull
  public final TextView tvName;

  /**
   * Null until a subclass setMoment assigns it; getMoment only reads it.
   */
  @Bindable
  protected Moment moment;

  /**
   * Stores the views in argument order; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected OverlapMomentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMoment, RelativeLayout listItemMain, RelativeLayout projectItemRlx,
      FontTextView tvDays, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMoment = ivMoment;
    this.listItemMain = listItemMain;
    this.projectItemRlx = projectItemRlx;
    this.tvDays = tvDays;
    this.tvName = tvName;
  }

  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    return moment;
  }

  @NonNull
  public static OverlapMomentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OverlapMomentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only informs layout params and the caller must add the
    // returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverlapMomentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_overlap_moment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OverlapMomentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root gets no layout params from a container and comes back
    // detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_overlap_moment, null, false, component);
  }

  public static OverlapMomentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OverlapMomentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_overlap_moment layout; the result is cast to this type.
    return (OverlapMomentItemBinding) ViewDataBinding.bind(component, view, R.layout.item_overlap_moment);
  }
}
