/*
 * Binds one premium plan card: the card, duration, fee and daily-fee texts are mapped into the
 * parent's fields, and the plan variable feeds two of them. setPremiumPlan stores the plan, sets
 * the dirty bit and requests a rebind, and each pass writes duration and daily cost from whichever
 * plan is current. setVariable handles no ids, so the plan arrives only through its typed setter.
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
import com.briverex.ticker.api.result.PremiumPlan;

/**
 * Shows a plan's duration and daily cost; PremiumPlanAdapter writes the fee and the colours itself.
 */
public class PremiumPlanBindingImpl extends ItemPremiumPlanBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four views take slots 1 to 4 of the mapped array; slot 0 is the root, hence the count 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_root, 1);
    sViewsWithIds.put(R.id.tv_duration, 2);
    sViewsWithIds.put(R.id.tv_fee, 3);
    sViewsWithIds.put(R.id.tv_fee_daily, 4);
  }

  private long mDirtyFlags = -1L;

  public PremiumPlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PremiumPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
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
  public void setPremiumPlan(@Nullable PremiumPlan premiumPlan) {
    this.premiumPlan = premiumPlan;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Listeners are told every property changed, not just the plan.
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
    PremiumPlan plan = premiumPlan;
    // The plan is read once into a local, and a null plan clears both texts, so a reused card
    // shows no earlier duration or cost; tv_fee is not touched here.
    durationText.setText(plan != null ? plan.getDuration() : null);
    feeDailyText.setText(plan != null ? plan.getDailyCost() : null);
  }
}
