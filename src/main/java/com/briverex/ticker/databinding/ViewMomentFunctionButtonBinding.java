/*
 * Wraps a reusable function-button layout made of an icon, a title, a check mark and a premium
 * badge. It declares seven bindable values: title, checked, premium, icon resource, text colour,
 * visibility and tint colour. Subclasses implement every setter and decide how each value reaches
 * the four views; each getter simply returns the stored field. Static factories inflate
 * view_moment_function_button or bind an existing view to it, with the shorter overloads supplying
 * the default component.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class ViewMomentFunctionButtonBinding extends ViewDataBinding {
  /**
   * The four view fields are set once in the constructor and never change, while the bindable
   * fields below can change at any time through the setters.
   */
  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView calendarPremiumImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * All bindable values use boxed types, so each one is null until its setter runs and callers
   * that unbox them must handle null first.
   */
  @Bindable
  protected String title;

  @Bindable
  protected Boolean checked;

  @Bindable
  protected Boolean premium;

  /**
   * Holds a resource id to show in iconImage, not a drawable.
   */
  @Bindable
  protected Integer iconResId;

  /**
   * Colour values held as Integer; null means no colour has been supplied yet.
   */
  @Bindable
  protected Integer textColor;

  @Bindable
  protected Boolean visible;

  @Bindable
  protected Integer tintColor;

  /**
   * Arguments map in order to checkImage, calendarPremiumImage, iconImage and titleText, so
   * subclasses must keep this order.
   */
  protected ViewMomentFunctionButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chk, ImageView imgCalendarPremium, ImageView imgIcon,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkImage = chk;
    this.calendarPremiumImage = imgCalendarPremium;
    this.iconImage = imgIcon;
    this.titleText = tvTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    // Returns a boxed Boolean, so using it in a plain condition without a null check throws
    // NullPointerException when it is unset.
    return checked;
  }

  public abstract void setPremium(@Nullable Boolean premium);

  @Nullable
  public Boolean getPremium() {
    return premium;
  }

  public abstract void setIconResId(@Nullable Integer iconResId);

  @Nullable
  public Integer getIconResId() {
    return iconResId;
  }

  public abstract void setTextColor(@Nullable Integer textColor);

  @Nullable
  public Integer getTextColor() {
    return textColor;
  }

  /**
   * Visibility is held as a nullable Boolean; how null is shown depends on the subclass.
   */
  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return visible;
  }

  public abstract void setTintColor(@Nullable Integer tintColor);

  @Nullable
  public Integer getTintColor() {
    return tintColor;
  }

  @NonNull
  public static ViewMomentFunctionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMomentFunctionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMomentFunctionButtonBinding>inflateInternal(inflater, R.layout.view_moment_function_button, null, false, component);
  }

  @NonNull
  public static ViewMomentFunctionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMomentFunctionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the button is added to root during inflation.
    return ViewDataBinding.<ViewMomentFunctionButtonBinding>inflateInternal(inflater, R.layout.view_moment_function_button, root, attachToRoot, component);
  }

  public static ViewMomentFunctionButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMomentFunctionButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding using the view_moment_function_button layout id, so the view should be
    // the root of that layout.
    return (ViewMomentFunctionButtonBinding)bind(component, view, R.layout.view_moment_function_button);
  }
}
