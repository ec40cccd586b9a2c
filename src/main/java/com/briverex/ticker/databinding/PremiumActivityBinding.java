/*
 * Gives typed access to the premium screen layout, exposing 27 of its views as final fields and
 * declaring no bindable variables. The inflate overloads call ViewDataBinding.inflateInternal with
 * R.layout.activity_premium, and bind wraps a view already inflated from it. Forms without a
 * component argument fill in DataBindingUtil.getDefaultComponent(). A concrete subclass resolves
 * each view and passes them to the protected constructor in parameter order.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract because the view lookup happens in a subclass; this class only stores references and
 * offers the static factories.
 */
public abstract class PremiumActivityBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnUpgrade;

  @NonNull
  public final ImageView imgAd;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCustomBg;

  @NonNull
  public final ImageView imgDeveloping;

  @NonNull
  public final ImageView imgIcs;

  @NonNull
  public final ImageView imgLockScreen;

  @NonNull
  public final ImageView imgOverlap;

  @NonNull
  public final ImageView imgUnlimitCount;

  @NonNull
  public final RelativeLayout layoutCalendar;

  @NonNull
  public final RelativeLayout layoutIcs;

  @NonNull
  public final RelativeLayout layoutLockScreen;

  @NonNull
  public final RelativeLayout layoutOverlapWindow;

  /**
   * Shows nothing until it has an adapter, and it also needs a layout manager, which may come from
   * the layout XML or from code.
   */
  @NonNull
  public final RecyclerView listPlans;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvCustomBg;

  @NonNull
  public final TextView tvDeveloping;

  @NonNull
  public final TextView tvIcs;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLockscreen;

  @NonNull
  public final TextView tvOverlap;

  @NonNull
  public final TextView tvUnlimited;

  /**
   * Typed as a plain View, so only View methods such as visibility or background are available on
   * it without a cast.
   */
  @NonNull
  public final View viewTwo;

  /**
   * Parameters follow the field names alphabetically, not the layout order. A subclass must match
   * this order exactly because many parameters share a type, so a swap would compile and bind the
   * wrong view.
   */
  protected PremiumActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnUpgrade, ImageView imgAd, ImageView imgAvatar, ImageView imgCalendar,
      ImageView imgClose, ImageView imgCustomBg, ImageView imgDeveloping, ImageView imgIcs,
      ImageView imgLockScreen, ImageView imgOverlap, ImageView imgUnlimitCount,
      RelativeLayout layoutCalendar, RelativeLayout layoutIcs, RelativeLayout layoutLockScreen,
      RelativeLayout layoutOverlapWindow, RecyclerView listPlans, TextView textView5, TextView tvAd,
      TextView tvCalendar, TextView tvCustomBg, TextView tvDeveloping, TextView tvIcs,
      TextView tvInfo, TextView tvLockscreen, TextView tvOverlap, TextView tvUnlimited,
      View viewTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpgrade = btnUpgrade;
    this.imgAd = imgAd;
    this.imgAvatar = imgAvatar;
    this.imgCalendar = imgCalendar;
    this.imgClose = imgClose;
    this.imgCustomBg = imgCustomBg;
    this.imgDeveloping = imgDeveloping;
    this.imgIcs = imgIcs;
    this.imgLockScreen = imgLockScreen;
    this.imgOverlap = imgOverlap;
    this.imgUnlimitCount = imgUnlimitCount;
    this.layoutCalendar = layoutCalendar;
    this.layoutIcs = layoutIcs;
    this.layoutLockScreen = layoutLockScreen;
    this.layoutOverlapWindow = layoutOverlapWindow;
    this.listPlans = listPlans;
    this.textView5 = textView5;
    this.tvAd = tvAd;
    this.tvCalendar = tvCalendar;
    this.tvCustomBg = tvCustomBg;
    this.tvDeveloping = tvDeveloping;
    this.tvIcs = tvIcs;
    this.tvInfo = tvInfo;
    this.tvLockscreen = tvLockscreen;
    this.tvOverlap = tvOverlap;
    this.tvUnlimited = tvUnlimited;
    this.viewTwo = viewTwo;
  }

  @NonNull
  public static PremiumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PremiumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.briverex.ticker.R.layout.activity_premium, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PremiumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.briverex.ticker.R.layout.activity_premium, null, false, component);
  }

  public static PremiumActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of activity_premium; ViewDataBinding.bind builds
    // the binding from that layout id.
    return (PremiumActivityBinding) ViewDataBinding.bind(component, view, com.briverex.ticker.R.layout.activity_premium);
  }
}
