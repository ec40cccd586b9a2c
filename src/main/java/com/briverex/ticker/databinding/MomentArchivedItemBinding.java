/*
 * Gives typed access to the archived-moment list item: ten views from that layout become final
 * fields, and one bindable Moment is carried alongside them. The inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.item_moment_archived, and bind wraps an existing
 * view of that layout; calls without a component use DataBindingUtil.getDefaultComponent().
 * setMoment is abstract, so storing a Moment and choosing which views it updates are left to the
 * concrete subclass.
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

public abstract class MomentArchivedItemBinding extends ViewDataBinding {
  /**
   * Returned unchanged by getMoment; it stays null until a subclass setter assigns it.
   */
  @Bindable
  protected Moment mMoment;

  @NonNull
  public final StateEasySwipeLayout archiveSwipeLayout;

  @NonNull
  public final CardView cardArchivedMoment;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgUnArchive;

  @NonNull
  public final ImageView ivMoment;

  @NonNull
  public final LinearLayout linearInfo;

  @NonNull
  public final ConstraintLayout projectItemRlx;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final MomentTextView tvArchivedDays;

  @NonNull
  public final TextView tvNote;

  /**
   * Each argument is assigned to the field of the same name with no checks. Parameters follow the
   * field names alphabetically, and a subclass must keep that order: two ImageViews and two
   * LinearLayouts share a type, so a swap would still compile but bind the wrong widgets.
   */
  protected MomentArchivedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateEasySwipeLayout archiveSwipeLayout, CardView cardArchivedMoment, ImageView imgDelete,
      ImageView imgUnArchive, ImageView ivMoment, LinearLayout linearInfo,
      ConstraintLayout projectItemRlx, LinearLayout rightPanel, MomentTextView tvArchivedDays,
      TextView tvNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.archiveSwipeLayout = archiveSwipeLayout;
    this.cardArchivedMoment = cardArchivedMoment;
    this.imgDelete = imgDelete;
    this.imgUnArchive = imgUnArchive;
    this.ivMoment = ivMoment;
    this.linearInfo = linearInfo;
    this.projectItemRlx = projectItemRlx;
    this.rightPanel = rightPanel;
    this.tvArchivedDays = tvArchivedDays;
    this.tvNote = tvNote;
  }

  @Nullable
  public Moment getMoment() {
    return mMoment;
  }

  /**
   * Nullable, so callers may clear the bound Moment; how the views react to null depends on the
   * implementing subclass.
   */
  public abstract void setMoment(@Nullable Moment moment);

  @NonNull
  public static MomentArchivedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MomentArchivedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MomentArchivedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_archived, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MomentArchivedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_archived, null, false, component);
  }

  public static MomentArchivedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MomentArchivedItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MomentArchivedItemBinding) ViewDataBinding.bind(component, view, R.layout.item_moment_archived);
  }
}
