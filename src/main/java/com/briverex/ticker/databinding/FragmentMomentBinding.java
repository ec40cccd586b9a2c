/*
 * Holds typed references to the views of the fragment_moment screen and four bindable values: a
 * Moment, a DetailSettings and two Boolean visibility switches. Its static factories inflate
 * R.layout.fragment_moment or attach to a view already inflated from it. Factories without a
 * component argument fetch the default DataBindingComponent and delegate to the overload that
 * takes one. The four setters are abstract, so a concrete subclass decides how a new value reaches
 * the views; the getters only return the stored fields.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prush.typedtextview.TypedTextView;
import com.briverex.ticker.R;
import com.briverex.ticker.bean.DetailSettings;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.text.CountdownView;
import com.briverex.ticker.ui.text.EvaporateTextView;

public abstract class FragmentMomentBinding extends ViewDataBinding {
  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final FrameLayout frameRoot;

  /**
   * A ConstraintLayout Group lets a single visibility change apply at once to every view it
   * references.
   */
  @NonNull
  public final Group groupMomentInfo;

  @NonNull
  public final ImageView imgClock;

  @NonNull
  public final ImageView imgMoment;

  /**
   * lineLeft and lineRight are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  @NonNull
  public final ConstraintLayout linearCountdown;

  @NonNull
  public final LinearLayout linearCountdownView;

  @NonNull
  public final LinearLayout linearDate;

  @NonNull
  public final EvaporateTextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TypedTextView typedTextView;

  @Bindable
  protected Moment moment;

  /**
   * countdownVisible and dateVisible are boxed Booleans, so each can be null as well as true or
   * false; code reading them through the getters must handle null before unboxing.
   */
  @Bindable
  protected Boolean countdownVisible;

  @Bindable
  protected Boolean dateVisible;

  @Bindable
  protected DetailSettings detailSettings;

  /**
   * Several parameters share a type, such as lineLeft and lineRight or linearCountdownView and
   * linearDate, so a caller that swaps two of them still compiles but wires the wrong views.
   */
  protected FragmentMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountdownView countdownView, FrameLayout frameRoot, Group groupMomentInfo, ImageView imgClock,
      ImageView imgMoment, View lineLeft, View lineRight, ConstraintLayout linearCountdown,
      LinearLayout linearCountdownView, LinearLayout linearDate, EvaporateTextView tvDate,
      TextView tvName, TypedTextView typedTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownView = countdownView;
    this.frameRoot = frameRoot;
    this.groupMomentInfo = groupMomentInfo;
    this.imgClock = imgClock;
    this.imgMoment = imgMoment;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.linearCountdown = linearCountdown;
    this.linearCountdownView = linearCountdownView;
    this.linearDate = linearDate;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.typedTextView = typedTextView;
  }

  @NonNull
  public static FragmentMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMomentBinding>inflateInternal(inflater, R.layout.fragment_moment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root unattached.
    return ViewDataBinding.<FragmentMomentBinding>inflateInternal(inflater, R.layout.fragment_moment, null, false, component);
  }

  public static FragmentMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMomentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMomentBinding)bind(component, view, R.layout.fragment_moment);
  }

  public abstract void setMoment(@Nullable Moment moment);

  /**
   * Returns null until setDetailSettings stores a value.
   */
  @Nullable
  public DetailSettings getDetailSettings() {
    return detailSettings;
  }

  public abstract void setDetailSettings(@Nullable DetailSettings detailSettings);

  @Nullable
  public Moment getMoment() {
    return moment;
  }

  /**
   * Returns the stored Boolean as is, which stays null until setDateVisible is called.
   */
  @Nullable
  public Boolean getDateVisible() {
    return dateVisible;
  }

  public abstract void setDateVisible(@Nullable Boolean dateVisible);

  @Nullable
  public Boolean getCountdownVisible() {
    return countdownVisible;
  }

  public abstract void setCountdownVisible(@Nullable Boolean countdownVisible);
}
