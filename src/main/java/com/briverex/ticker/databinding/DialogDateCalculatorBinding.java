/*
 * Holds typed references to the views of the date-calculator dialog layout and one bindable
 * LocalDate. It also offers static factories that either inflate that layout or bind an existing
 * view to it. Subclasses implement setCalculation, and getCalculation returns whatever is stored
 * in the calculation field. Each non-deprecated factory passes the default component to its
 * deprecated counterpart, which hands the layout id to ViewDataBinding.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.briverex.ticker.R;

public abstract class DialogDateCalculatorBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton minusSelectButton;

  @NonNull
  public final MaterialButton plusSelectButton;

  @NonNull
  public final EditText minusDaysEdit;

  @NonNull
  public final EditText plusDaysEdit;

  @NonNull
  public final RelativeLayout dateRipple;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView minusDayText;

  @NonNull
  public final TextView plusDayText;

  /**
   * Null until a subclass stores a value; marked bindable so property change notifications can be
   * raised for it.
   */
  @Bindable
  protected org.joda.time.LocalDate calculation;

  /**
   * Each view argument goes to the public field of the same role, so callers must pass the views
   * in exactly this parameter order.
   */
  protected DialogDateCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnMinusSelect, MaterialButton btnPlusSelect, EditText etMinusDays,
      EditText etPlusDays, RelativeLayout rippleDate, TextView tvDate, TextView tvMinusDay,
      TextView tvPlusDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.minusSelectButton = btnMinusSelect;
    this.plusSelectButton = btnPlusSelect;
    this.minusDaysEdit = etMinusDays;
    this.plusDaysEdit = etPlusDays;
    this.dateRipple = rippleDate;
    this.dateText = tvDate;
    this.minusDayText = tvMinusDay;
    this.plusDayText = tvPlusDay;
  }

  public abstract void setCalculation(@Nullable org.joda.time.LocalDate calculation);

  @Nullable
  public org.joda.time.LocalDate getCalculation() {
    // Returns null if no date has been set.
    return calculation;
  }

  @NonNull
  public static DialogDateCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root has no parent layout
    // parameters applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDateCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDateCalculatorBinding>inflateInternal(inflater, R.layout.dialog_date_calculator, null, false, component);
  }

  @NonNull
  public static DialogDateCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDateCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root, and the binding still refers
    // to the inflated layout's own views.
    return ViewDataBinding.<DialogDateCalculatorBinding>inflateInternal(inflater, R.layout.dialog_date_calculator, root, attachToRoot, component);
  }

  public static DialogDateCalculatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDateCalculatorBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the dialog_date_calculator layout id to build the binding, so the view passed in should
    // be the root of that layout.
    return (DialogDateCalculatorBinding)bind(component, view, R.layout.dialog_date_calculator);
  }
}
