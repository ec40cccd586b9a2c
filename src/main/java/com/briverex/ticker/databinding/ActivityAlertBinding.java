/*
 * Gives the full-screen alert a typed handle on its layout: the three views found by id are
 * exposed as final fields, and the moment is a bindable property whose setter the concrete
 * subclass supplies. Every inflate and bind overload ends in the ViewDataBinding helpers with
 * R.layout.activity_alert, passing either the default component or the caller's. Callers inflate
 * or bind first and then set the moment; getMoment returns whatever was last set, null before
 * that.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.text.EvaporateTextView;

/**
 * Binding for R.layout.activity_alert, the full-screen alert. AlertActivity fills the views itself
 * (the animated tip, the date, the button that closes the alert); the moment is held for it.
 */
public abstract class ActivityAlertBinding extends ViewDataBinding {
  @NonNull
  public final View btnGetIt;

  @NonNull
  public final EvaporateTextView tvAnniversaryTip;

  @NonNull
  public final TextView tvDate;

  @Bindable
  protected Moment moment;

  /**
   * The view fields are filled once here and never change; _localFieldCount tells the base class
   * how many observable fields it will watch.
   */
  protected ActivityAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnGetIt, EvaporateTextView tvAnniversaryTip, TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetIt = btnGetIt;
    this.tvAnniversaryTip = tvAnniversaryTip;
    this.tvDate = tvDate;
  }

  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    return moment;
  }

  /**
   * root and attachToRoot act as in LayoutInflater.inflate; the inflated view is then reached
   * through getRoot.
   */
  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAlertBinding>inflateInternal(inflater, R.layout.activity_alert, root, attachToRoot, component);
  }

  /**
   * No parent: the view is inflated detached, the same as passing null and false above.
   */
  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAlertBinding>inflateInternal(inflater, R.layout.activity_alert, null, false, component);
  }

  /**
   * For a view already inflated from activity_alert; the result is cast, so the view must come
   * from that layout.
   */
  public static ActivityAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlertBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAlertBinding) bind(component, view, R.layout.activity_alert);
  }
}
