/*
 * Abstract holder for the fragment_bg_video layout that exposes its single ExoPlayer PlayerView.
 * inflate builds the layout from a LayoutInflater and bind wraps an existing view. The short
 * overloads supply DataBindingUtil's default component and forward to the deprecated overloads,
 * which call ViewDataBinding.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.briverex.ticker.R;

public abstract class FragmentBgVideoBinding extends ViewDataBinding {
  /**
   * The reference is supplied by the subclass constructor; the binding declares no bindable
   * variables, so nothing here sets content on this view.
   */
  @NonNull
  public final PlayerView playerView;

  protected FragmentBgVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
  }

  @NonNull
  public static FragmentBgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, so the root comes back
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bg_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bg_video, null, false, component);
  }

  public static FragmentBgVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBgVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_bg_video; the returned binding is cast to this type.
    return (FragmentBgVideoBinding) ViewDataBinding.bind(component, view, R.layout.fragment_bg_video);
  }
}
