/*
 * Gives typed access to the fragment_moment_list layout. It exposes image and text views, a
 * RecyclerView, the ConstraintLayout rltHeader, and two nested bindings for the import and welcome
 * cards. It also has one bindable PremiumModel variable. The inflate and bind overloads all end in
 * ViewDataBinding calls keyed by this layout id. A concrete subclass passes every view to the
 * protected constructor and implements setPremiumModel. The model value lives in mPremiumModel,
 * which getPremiumModel reads back.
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
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.model.PremiumModel;

public abstract class FragmentMomentListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ImageView btnSort;

  /**
   * A nested binding rather than a plain view; its own public fields reach the views inside that
   * card.
   */
  @NonNull
  public final ItemImportFromContactsCardBinding cardImport;

  @NonNull
  public final WelcomeCardItemBinding cardWelcome;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivOuterAd;

  @NonNull
  public final ImageView ivTags;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rltHeader;

  @NonNull
  public final TextView tvHomeDate;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTags;

  /**
   * Null until a subclass setter stores a value; getPremiumModel returns whatever was stored last.
   */
  @Bindable
  protected PremiumModel mPremiumModel;

  /**
   * Thirteen view or nested-binding arguments in field order. The subclass supplies them by
   * position, so adding or reordering one here shifts every later reference.
   */
  protected FragmentMomentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSearch, ImageView btnSort, ItemImportFromContactsCardBinding cardImport,
      WelcomeCardItemBinding cardWelcome, ImageView ivAvatar, ImageView ivOuterAd, ImageView ivTags,
      LinearLayout llTags, RecyclerView recyclerView, ConstraintLayout rltHeader,
      TextView tvHomeDate, TextView tvNick, TextView tvTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.btnSort = btnSort;
    this.cardImport = cardImport;
    this.cardWelcome = cardWelcome;
    this.ivAvatar = ivAvatar;
    this.ivOuterAd = ivOuterAd;
    this.ivTags = ivTags;
    this.llTags = llTags;
    this.recyclerView = recyclerView;
    this.rltHeader = rltHeader;
    this.tvHomeDate = tvHomeDate;
    this.tvNick = tvNick;
    this.tvTags = tvTags;
  }

  @NonNull
  public static FragmentMomentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMomentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMomentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMomentListBinding>inflateInternal(inflater, R.layout.fragment_moment_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMomentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a tree with no parent and not attached, so layout parameters from a parent are not
    // applied until the caller adds it.
    return ViewDataBinding.<FragmentMomentListBinding>inflateInternal(inflater, R.layout.fragment_moment_list, null, false, component);
  }

  public static FragmentMomentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMomentListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMomentListBinding)bind(component, view, R.layout.fragment_moment_list);
  }

  /**
   * Abstract here; the concrete binding decides how a new model reaches the views. Null is
   * accepted.
   */
  public abstract void setPremiumModel(@Nullable PremiumModel premiumModel);

  @Nullable
  public PremiumModel getPremiumModel() {
    return mPremiumModel;
  }
}
