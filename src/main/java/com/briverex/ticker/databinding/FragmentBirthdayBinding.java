/*
 * Holds typed references to the views of R.layout.fragment_birthday and one bindable Moment. Among
 * those views are a CountdownView, a DottedLineView, two Lottie animation views and a
 * ShapeableImageView. Every static inflate and bind method ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with that layout id, using DataBindingUtil's default component when the
 * caller gives none. The view fields are final and set once in the constructor. setMoment is
 * abstract, so a concrete subclass decides how a Moment reaches the views, while getMoment only
 * returns the field.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.DottedLineView;
import com.briverex.ticker.ui.text.CountdownView;

/**
 * Abstract, so instances come only from a concrete subclass; inflate and bind hand one back typed
 * as this class.
 */
public abstract class FragmentBirthdayBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final DottedLineView dottedLine;

  @NonNull
  public final ImageView balloonImage;

  @NonNull
  public final ImageView cakeImage;

  @NonNull
  public final ShapeableImageView momentImage;

  @NonNull
  public final LottieAnimationView switchAnimation;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout countdownLayout;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final LinearLayout zodiacLayout;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dateOfBirthText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView yearOfBirthText;

  @NonNull
  public final TextView zodiacText;

  /**
   * Null until a Moment is assigned, so getMoment may return null.
   */
  @Bindable
  protected Moment moment;

  /**
   * Views arrive by position and several are renamed on assignment (imgBalloon to balloonImage,
   * linearCountdown to countdownLayout, and so on). Most share a type (seven
   * TextView, two LottieAnimationView), so swapped arguments still compile but wire the wrong
   * view.
   */
  protected FragmentBirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, CountdownView countdownView, DottedLineView dottedLine,
      ImageView imgBalloon, ImageView imgCake, ShapeableImageView imgMoment,
      LottieAnimationView imgSwitch, ConstraintLayout layoutHeader,
      ConstraintLayout linearCountdown, LinearLayout linearDate, LinearLayout linearZodiac,
      LottieAnimationView lottie, TextView tvCountdown, TextView tvDate, TextView tvDateOfBirth,
      TextView tvName, TextView tvNote, TextView tvYearOfBirth, TextView tvZodiac) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.countdownView = countdownView;
    this.dottedLine = dottedLine;
    this.balloonImage = imgBalloon;
    this.cakeImage = imgCake;
    this.momentImage = imgMoment;
    this.switchAnimation = imgSwitch;
    this.headerLayout = layoutHeader;
    this.countdownLayout = linearCountdown;
    this.dateLayout = linearDate;
    this.zodiacLayout = linearZodiac;
    this.lottie = lottie;
    this.countdownText = tvCountdown;
    this.dateText = tvDate;
    this.dateOfBirthText = tvDateOfBirth;
    this.nameText = tvName;
    this.noteText = tvNote;
    this.yearOfBirthText = tvYearOfBirth;
    this.zodiacText = tvZodiac;
  }

  /**
   * The annotation allows null, so an implementation must handle clearing the Moment as well as
   * setting it.
   */
  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    return moment;
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false, using the default
   * component.
   */
  @NonNull
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a container as root gives the inflated views its layout params; attachToRoot true also
   * adds them to it.
   */
  @NonNull
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated overloads pass R.layout.fragment_birthday, which determines the concrete
   * binding returned.
   */
  @NonNull
  @Deprecated
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_birthday, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_birthday, null, false, component);
  }

  /**
   * For a view tree already inflated from R.layout.fragment_birthday; uses the default component.
   */
  public static FragmentBirthdayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base binding returned by ViewDataBinding.bind to this type.
   */
  @Deprecated
  public static FragmentBirthdayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBirthdayBinding)bind(component, view, R.layout.fragment_birthday);
  }
}
