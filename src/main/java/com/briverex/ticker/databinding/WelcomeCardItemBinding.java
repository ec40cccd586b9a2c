/*
 * Gives typed access to the welcome card item layout, exposing seven views as final fields with no
 * bindable variables: a card, a divider, a background container, okButton and three text views.
 * All inflate overloads go to ViewDataBinding.inflateInternal with R.layout.item_welcome_card, and
 * bind wraps a view already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class WelcomeCardItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout linearBg;

  /**
   * Typed as TextView, so only TextView and View methods are available on it without a cast; click
   * handling uses the View listener methods.
   */
  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView supportingText;

  @NonNull
  public final TextView title;

  /**
   * Assigns each view argument to its field as given. Parameters are in alphabetical field order,
   * and a subclass must pass the views in that order because most of them share the TextView type.
   */
  protected WelcomeCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, View divider, LinearLayout linearBg, TextView okButton, TextView subtitle,
      TextView supportingText, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.divider = divider;
    this.linearBg = linearBg;
    this.okButton = okButton;
    this.subtitle = subtitle;
    this.supportingText = supportingText;
    this.title = title;
  }

  @NonNull
  public static WelcomeCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WelcomeCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelcomeCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_welcome_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WelcomeCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_welcome_card, null, false, component);
  }

  public static WelcomeCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WelcomeCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (WelcomeCardItemBinding) ViewDataBinding.bind(component, view, R.layout.item_welcome_card);
  }
}
