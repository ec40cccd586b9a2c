/*
 * Declares the abstract data-binding type for one media item in the item_media layout. It keeps
 * final references to a cover image, several overlay icons and a ProgressBar, plus three bindable
 * inputs: two Boolean flags and a Media value. Concrete getters return the stored inputs, and
 * abstract setters left to a subclass turn them into view state. The static inflate and bind
 * overloads work with R.layout.item_media and the default or a given binding component.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.briverex.ticker.R;
import com.briverex.ticker.api.result.Media;

public abstract class ItemMediaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAd;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final ImageView imgClose;

  /**
   * The cover is a ShapeableImageView from the Material library, which lets its outline shape be
   * styled, unlike the plain ImageView overlays.
   */
  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final ImageView imgPlus;

  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final ProgressBar progress;

  /**
   * Boolean rather than boolean, so isChecked and isAddButton can each be true, false, or unset.
   */
  @Bindable
  protected Boolean isChecked;

  @Bindable
  protected Boolean isAddButton;

  /**
   * Null until setMedia is called; the getters of all three inputs can return null.
   */
  @Bindable
  protected Media media;

  protected ItemMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAd, ImageView imgChecked, ImageView imgClose, ShapeableImageView imgCover,
      ImageView imgPlus, ImageView imgPremium, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAd = imgAd;
    this.imgChecked = imgChecked;
    this.imgClose = imgClose;
    this.imgCover = imgCover;
    this.imgPlus = imgPlus;
    this.imgPremium = imgPremium;
    this.progress = progress;
  }

  @Nullable
  public Boolean getIsChecked() {
    return isChecked;
  }

  /**
   * The setters are abstract, so how a flag or a Media value changes the icons and the progress
   * bar is defined in the subclass.
   */
  public abstract void setIsChecked(@Nullable Boolean isChecked);

  @Nullable
  public Boolean getIsAddButton() {
    return isAddButton;
  }

  public abstract void setIsAddButton(@Nullable Boolean isAddButton);

  @Nullable
  public Media getMedia() {
    return media;
  }

  public abstract void setMedia(@Nullable Media media);

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null root and attachToRoot false; a list adapter usually passes its parent
    // through the three-argument form instead.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the parent supplies layout parameters without the view
    // being added to it.
    return ViewDataBinding.<ItemMediaBinding>inflateInternal(inflater, R.layout.item_media, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMediaBinding>inflateInternal(inflater, R.layout.item_media, null, false, component);
  }

  public static ItemMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated item_media layout, because the result is cast
    // directly.
    return (ItemMediaBinding)ViewDataBinding.bind(component, view, R.layout.item_media);
  }
}
