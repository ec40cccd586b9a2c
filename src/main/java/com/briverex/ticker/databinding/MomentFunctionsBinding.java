/*
 * Declares the five MomentFunctionButton views and their container for the
 * fragment_moment_functions layout. It also declares two bindable variables, a BirthdayViewModel
 * and a Moment, whose setters a concrete subclass implements. The static inflate and bind
 * factories create instances for that layout. The overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent().
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.MomentFunctionButton;
import com.briverex.ticker.ui.anniversary.BirthdayViewModel;

public abstract class MomentFunctionsBinding extends ViewDataBinding {
  @NonNull
  public final MomentFunctionButton funcCalender;

  @NonNull
  public final MomentFunctionButton funcFormat;

  @NonNull
  public final LinearLayout functionsLayout;

  @NonNull
  public final MomentFunctionButton funcNotification;

  @NonNull
  public final MomentFunctionButton funcPause;

  @NonNull
  public final MomentFunctionButton funcShortcut;

  /**
   * Both variables stay null until the subclass setters assign them, so the getters may return
   * null.
   */
  @Bindable
  protected BirthdayViewModel mViewModel;

  @Bindable
  protected Moment mMoment;

  /**
   * The parameters arrive under the layout's names; linearFunctions is stored as functionsLayout.
   * Keep the pairing when reordering them.
   */
  protected MomentFunctionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MomentFunctionButton funcCalender, MomentFunctionButton funcFormat,
      MomentFunctionButton funcNotification, MomentFunctionButton funcPause,
      MomentFunctionButton funcShortcut, LinearLayout linearFunctions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.funcCalender = funcCalender;
    this.funcFormat = funcFormat;
    this.funcNotification = funcNotification;
    this.funcPause = funcPause;
    this.funcShortcut = funcShortcut;
    this.functionsLayout = linearFunctions;
  }

  /**
   * The model and the moment are set independently; each abstract setter is expected to store its
   * own field and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable BirthdayViewModel viewModel);

  @Nullable
  public BirthdayViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    return mMoment;
  }

  @NonNull
  public static MomentFunctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MomentFunctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters; the other inflate
    // overload passes a null parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_moment_functions, root, attachToRoot, component);
  }

  @NonNull
  public static MomentFunctionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MomentFunctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_moment_functions, null, false, component);
  }

  public static MomentFunctionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MomentFunctionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_moment_functions; the result is cast to this type.
    return (MomentFunctionsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_moment_functions);
  }
}
