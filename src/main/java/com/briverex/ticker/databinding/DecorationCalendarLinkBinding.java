/*
 * Exposes the single image view of R.layout.decoration_calendar_link and two nullable Integer
 * bindable values, a line color and a background color. It offers inflate and bind factories of
 * the same shape as the other layout bindings. The getters return the protected fields directly,
 * but setting a value goes through abstract setters, so the subclass decides when a new color
 * reaches the views.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

/**
 * DecorationCalendarLinkBindingImpl in this package is the concrete form; it tracks which color
 * changed and tints views to match.
 */
public abstract class DecorationCalendarLinkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView decorationImage;

  /**
   * Boxed so it can be null; the Impl class unboxes null as 0 before tinting.
   */
  @Bindable
  protected Integer lineColor;

  @Bindable
  protected Integer backgroundColor;

  protected DecorationCalendarLinkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView decorationImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decorationImage = decorationImage;
  }

  /**
   * In DecorationCalendarLinkBindingImpl, this stores the value, marks it dirty and asks for a
   * rebind, so the views change on the next binding pass rather than at once.
   */
  public abstract void setLineColor(@Nullable Integer lineColor);

  public abstract void setBackgroundColor(@Nullable Integer backgroundColor);

  @Nullable
  public Integer getLineColor() {
    return lineColor;
  }

  @Nullable
  public Integer getBackgroundColor() {
    return backgroundColor;
  }

  /**
   * Uses the default component and inflates without a parent or attachment.
   */
  @NonNull
  public static DecorationCalendarLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root supplies layout params, and attachToRoot decides whether the view is also added to
   * it.
   */
  @NonNull
  public static DecorationCalendarLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated overloads pass R.layout.decoration_calendar_link, which picks the concrete
   * binding returned.
   */
  @NonNull
  @Deprecated
  public static DecorationCalendarLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.decoration_calendar_link, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DecorationCalendarLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.decoration_calendar_link, null, false, component);
  }

  public static DecorationCalendarLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Narrows the base type that ViewDataBinding.bind returns.
   */
  @Deprecated
  public static DecorationCalendarLinkBinding bind(@NonNull View view, @Nullable Object component) {
    return (DecorationCalendarLinkBinding)bind(component, view, R.layout.decoration_calendar_link);
  }
}
