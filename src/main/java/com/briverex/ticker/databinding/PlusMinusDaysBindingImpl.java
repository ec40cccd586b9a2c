/*
 * Binds the date-calculator dialog: its two buttons, two day fields, ripple container and three
 * texts are mapped into the parent's fields, and one variable, the calculated date, drives the
 * date text. setCalculation stores the date, marks it dirty and requests a rebind, and
 * executeBindings writes it out when it is present. setVariable handles no ids, so the date
 * reaches the binding only through its typed setter.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.BR;
import com.briverex.ticker.R;

/**
 * The date calculator shows the calculated date; the plus/minus fields and buttons are found by id.
 */
public class PlusMinusDaysBindingImpl extends DialogDateCalculatorBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eight views fill slots 1 to 8 of the mapped array, slot 0 being the root, hence the count 9
    // passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_minus_select, 1);
    sViewsWithIds.put(R.id.btn_plus_select, 2);
    sViewsWithIds.put(R.id.et_minus_days, 3);
    sViewsWithIds.put(R.id.et_plus_days, 4);
    sViewsWithIds.put(R.id.ripple_date, 5);
    sViewsWithIds.put(R.id.tv_date, 6);
    sViewsWithIds.put(R.id.tv_minus_day, 7);
    sViewsWithIds.put(R.id.tv_plus_day, 8);
  }

  private long mDirtyFlags = -1L;

  public PlusMinusDaysBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private PlusMinusDaysBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[4]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setCalculation(@Nullable org.joda.time.LocalDate calculation) {
    this.calculation = calculation;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // BR._all tells listeners that every property changed, not just the date.
    notifyPropertyChanged(BR._all);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // A null date leaves the text as it was; Joda's LocalDate.toString writes the ISO form
    // yyyy-MM-dd.
    if (calculation != null) {
      dateText.setText(calculation.toString());
    }
  }
}
