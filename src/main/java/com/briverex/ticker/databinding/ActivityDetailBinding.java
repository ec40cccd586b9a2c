/*
 * Holds typed references to the views of the activity_detail layout: four FragmentContainerView
 * slots and the ConstraintLayout root. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with that layout id. The bind overloads attach to a view that is
 * already inflated. Both use DataBindingUtil.getDefaultComponent when no component is given. A
 * concrete subclass supplies the view instances through the protected constructor, which stores
 * them once in final fields.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.briverex.ticker.R;

public abstract class ActivityDetailBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView cardContainer;

  @NonNull
  public final FragmentContainerView containerBg;

  @NonNull
  public final FragmentContainerView containerMenu;

  @NonNull
  public final FragmentContainerView functionsContainer;

  @NonNull
  public final ConstraintLayout rootDetail;

  /**
   * The parameters after _localFieldCount must arrive in exactly this order, because a subclass
   * passes them by position from its mapped view array; swapping two containers would still
   * compile but bind the wrong views.
   */
  protected ActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView cardContainer, FragmentContainerView containerBg,
      FragmentContainerView containerMenu, FragmentContainerView functionsContainer,
      ConstraintLayout rootDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.containerBg = containerBg;
    this.containerMenu = containerMenu;
    this.functionsContainer = functionsContainer;
    this.rootDetail = rootDetail;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDetailBinding>inflateInternal(inflater, R.layout.activity_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy.
    return ViewDataBinding.<ActivityDetailBinding>inflateInternal(inflater, R.layout.activity_detail, null, false, component);
  }

  public static ActivityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if ViewDataBinding.bind produces an ActivityDetailBinding for this
    // layout id.
    return (ActivityDetailBinding)bind(component, view, R.layout.activity_detail);
  }
}
