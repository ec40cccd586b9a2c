/*
 * Wraps the premium plan item layout: a card root, three text views for duration, fee and daily
 * fee, and one bindable PremiumPlan. Subclasses implement setPremiumPlan, which is where the plan
 * reaches the views; getPremiumPlan returns the stored field. Static factories inflate
 * item_premium_plan or bind an existing view, with the shorter overloads supplying the default
 * component to the deprecated ones.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.api.result.PremiumPlan;

public abstract class ItemPremiumPlanBinding extends ViewDataBinding {
  /**
   * Root card of the item, exposed so holders can treat the whole card as one view, for example
   * for selection or clicks.
   */
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView feeDailyText;

  /**
   * Null until setPremiumPlan is called; marked bindable so changes can be reported to observers.
   */
  @Bindable
  protected PremiumPlan premiumPlan;

  /**
   * The root parameter becomes cardRoot and the text views keep their order, so subclasses must
   * pass them in this sequence.
   */
  protected ItemPremiumPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView root, TextView tvDuration, TextView tvFee, TextView tvFeeDaily) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = root;
    this.durationText = tvDuration;
    this.feeText = tvFee;
    this.feeDailyText = tvFeeDaily;
  }

  /**
   * Takes a nullable plan, so implementations must cope with null when filling the fee and
   * duration texts.
   */
  public abstract void setPremiumPlan(@Nullable PremiumPlan premiumPlan);

  @Nullable
  public PremiumPlan getPremiumPlan() {
    return premiumPlan;
  }

  @NonNull
  public static ItemPremiumPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; inside a list, prefer the overload that takes the parent so the
    // card gets that parent's layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPremiumPlanBinding>inflateInternal(inflater, R.layout.item_premium_plan, null, false, component);
  }

  @NonNull
  public static ItemPremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Pass attachToRoot false when inflating for a RecyclerView, because the list adds item views
    // itself.
    return ViewDataBinding.<ItemPremiumPlanBinding>inflateInternal(inflater, R.layout.item_premium_plan, root, attachToRoot, component);
  }

  public static ItemPremiumPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPremiumPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding using the item_premium_plan layout id, so the view should be the root of
    // that layout.
    return (ItemPremiumPlanBinding)bind(component, view, R.layout.item_premium_plan);
  }
}
