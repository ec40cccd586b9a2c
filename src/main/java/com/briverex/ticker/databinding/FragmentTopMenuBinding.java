/*
 * Declares the abstract data-binding type for the fragment_top_menu layout. It holds final
 * references to a row of image buttons inside a ConstraintLayout and three bindable inputs: a
 * BirthdayViewModel, a menu index and a PremiumModel. Each input has a concrete getter that
 * returns the stored field and an abstract setter that a generated subclass implements to push the
 * value into the views. The static inflate and bind overloads resolve R.layout.fragment_top_menu
 * with the default or a given binding component.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.model.PremiumModel;
import com.briverex.ticker.ui.anniversary.BirthdayViewModel;

public abstract class FragmentTopMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAd;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBg;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnFullscreen;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ConstraintLayout menuGroup;

  @Bindable
  protected BirthdayViewModel viewModel;

  /**
   * A boxed Integer, so null means no index has been set yet; callers that unbox the getter's
   * result must handle null first.
   */
  @Bindable
  protected Integer menuIndex;

  /**
   * Null until setPremiumModel is called.
   */
  @Bindable
  protected PremiumModel premiumModel;

  protected FragmentTopMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAd, ImageView btnBack, ImageView btnBg, ImageView btnEdit,
      ImageView btnFullscreen, ImageView btnShare, ConstraintLayout menuGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAd = btnAd;
    this.btnBack = btnBack;
    this.btnBg = btnBg;
    this.btnEdit = btnEdit;
    this.btnFullscreen = btnFullscreen;
    this.btnShare = btnShare;
    this.menuGroup = menuGroup;
  }

  @Nullable
  public BirthdayViewModel getViewModel() {
    return viewModel;
  }

  /**
   * The three setters are abstract, so what each variable changes on screen lives in the subclass;
   * the getters only return the last stored value.
   */
  public abstract void setViewModel(@Nullable BirthdayViewModel viewModel);

  @Nullable
  public Integer getMenuIndex() {
    return menuIndex;
  }

  public abstract void setMenuIndex(@Nullable Integer menuIndex);

  @Nullable
  public PremiumModel getPremiumModel() {
    return premiumModel;
  }

  public abstract void setPremiumModel(@Nullable PremiumModel premiumModel);

  @NonNull
  public static FragmentTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, leaving attachment to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated fragment_top_menu view to root.
    return ViewDataBinding.<FragmentTopMenuBinding>inflateInternal(inflater, R.layout.fragment_top_menu, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentTopMenuBinding>inflateInternal(inflater, R.layout.fragment_top_menu, null, false, component);
  }

  public static FragmentTopMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated fragment_top_menu layout, since the result is
    // cast to this type.
    return (FragmentTopMenuBinding)ViewDataBinding.bind(component, view, R.layout.fragment_top_menu);
  }
}
