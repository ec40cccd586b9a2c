/*
 * Builds the alert binding by mapping the layout's views into an array through the id table,
 * handing them to the parent's fields, registering itself on the root and scheduling a first pass.
 * One dirty-flag word, guarded by the instance lock, records whether a pass is pending. setMoment
 * raises a bit and asks for a rebind, while executeBindings only clears the word because no view
 * reads the moment.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.BR;
import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.text.EvaporateTextView;

/**
 * activity_alert has no expressions: every view is found by id and the moment is only held. The
 * views AlertActivity reaches by synthetic import (tv_time, tv_current_date, iv_background) are
 * not bound.
 */
public class ActivityAlertBindingImpl extends ActivityAlertBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to its slot in the array mapBindings returns; slot 0 is the root, so the views
    // take 1 to 3 and the array is sized 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_get_it, 1);
    sViewsWithIds.put(R.id.tv_anniversary_tip, 2);
    sViewsWithIds.put(R.id.tv_date, 3);
  }

  /**
   * Any nonzero value means a pass is pending.
   */
  private long mDirtyFlags = -1L;

  public ActivityAlertBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityAlertBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (EvaporateTextView) bindings[2]
        , (TextView) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root so it can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the bit invalidateAll uses; setMoment raises 0x1, so either one makes
      // hasPendingBindings true.
      mDirtyFlags = 0x2L;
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
    // Only BR.moment belongs to this layout; false for any other id tells the caller the variable
    // is not here.
    if (BR.moment == variableId) {
      setMoment((Moment) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setMoment(@Nullable Moment moment) {
    this.moment = moment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.moment);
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
  }
}
