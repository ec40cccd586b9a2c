/*
 * Binds the share-moment fragment layout: the twelve final view fields give callers typed access
 * to its card containers, images and text views, and no bindable variables are declared here.
 * Callers obtain instances through the static factories, which inflate
 * R.layout.fragment_share_moment or bind an existing view of that layout. The overloads without a
 * component argument supply DataBindingUtil's default component, then fall through to the
 * deprecated overloads that do the work.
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
import androidx.constraintlayout.widget.Constraints;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class FragmentShareMomentBinding extends ViewDataBinding {
  @NonNull
  public final Constraints constraints;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgMoment;

  @NonNull
  public final ConstraintLayout innerCard;

  @NonNull
  public final ConstraintLayout layoutShare;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayOfWeek;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view reference is stored once in a final field, so a binding never switches to another
   * view tree; to show a different inflated layout, create a new binding.
   */
  protected FragmentShareMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Constraints constraints, View divider, ImageView imgLogo, ImageView imgMoment,
      ConstraintLayout innerCard, ConstraintLayout layoutShare, TextView tvAppName, TextView tvDate,
      TextView tvDayOfWeek, TextView tvDays, TextView tvNote, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraints = constraints;
    this.divider = divider;
    this.imgLogo = imgLogo;
    this.imgMoment = imgMoment;
    this.innerCard = innerCard;
    this.layoutShare = layoutShare;
    this.tvAppName = tvAppName;
    this.tvDate = tvDate;
    this.tvDayOfWeek = tvDayOfWeek;
    this.tvDays = tvDays;
    this.tvNote = tvNote;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentShareMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShareMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged: with attachToRoot true the inflated layout
    // is added to root, and with false root only supplies layout parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is given the layout id fragment_share_moment, and the cast narrows
    // ViewDataBinding's return type to this class.
    return (FragmentShareMomentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share_moment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentShareMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentShareMomentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share_moment, null, false, component);
  }

  public static FragmentShareMomentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareMomentBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view that was already inflated from fragment_share_moment, rather
    // than creating new views.
    return (FragmentShareMomentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_share_moment);
  }
}
