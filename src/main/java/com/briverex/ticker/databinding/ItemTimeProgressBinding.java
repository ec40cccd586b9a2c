/*
 * Gives typed access to the time-progress card layout: a card, four LinearLayouts, four
 * PercentProgressBar views named for today, week, month and year, and two text views. It also
 * carries one bindable Moment variable, which callers change through the abstract setMoment, whose
 * body lives in a concrete subclass. Instances are created by inflating or binding
 * R.layout.item_time_progress. The overloads without a component fill in DataBindingUtil's default
 * component.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rtugeek.percentprogressbar.PercentProgressBar;
import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;

public abstract class ItemTimeProgressBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final PercentProgressBar progressMonth;

  @NonNull
  public final PercentProgressBar progressToday;

  @NonNull
  public final PercentProgressBar progressWeek;

  @NonNull
  public final PercentProgressBar progressYear;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until a Moment is stored; because the field is protected, outside code changes it only
   * through setMoment.
   */
  @Bindable
  protected Moment moment;

  /**
   * All eleven view arguments are copied into final fields in declaration order, and
   * _localFieldCount is handed unchanged to ViewDataBinding.
   */
  protected ItemTimeProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3,
      LinearLayout linearLayout4, PercentProgressBar progressMonth, PercentProgressBar progressToday,
      PercentProgressBar progressWeek, PercentProgressBar progressYear, TextView textView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.progressMonth = progressMonth;
    this.progressToday = progressToday;
    this.progressWeek = progressWeek;
    this.progressYear = progressYear;
    this.textView = textView;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so the concrete binding class supplies the code that handles a new Moment, including
   * null.
   */
  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    return moment;
  }

  @NonNull
  public static ItemTimeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Starts a chain: this call adds the default component, and the next overload adds a null
    // parent and attachToRoot false before inflateInternal runs.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTimeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemTimeProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_time_progress, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTimeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemTimeProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_time_progress, null, false, component);
  }

  public static ItemTimeProgressBinding bind(@NonNull View view) {
    // Use this when the item view already exists, for example one inflated earlier, so that no new
    // views are created.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimeProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTimeProgressBinding)ViewDataBinding.bind(component, view, R.layout.item_time_progress);
  }
}
