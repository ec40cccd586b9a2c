/*
 * Holds typed references to seven views of R.layout.view_load_more: three FrameLayouts, a
 * LinearLayout, a ProgressBar, a loading TextView and a prompt TextView. It declares no bindable
 * variable, so the code that uses it must show, hide or update these views directly through the
 * public fields. The static factories inflate that layout or bind an existing tree through
 * ViewDataBinding, using the default component when none is given.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class ViewLoadMoreBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout completeView;

  @NonNull
  public final FrameLayout endView;

  @NonNull
  public final FrameLayout failView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView promptText;

  /**
   * Parameter names differ from the fields (loadMoreLoadCompleteView becomes completeView,
   * loadMoreLoadingView becomes loadingLayout, tvPrompt becomes promptText). The three FrameLayout
   * parameters share a type, so their order must match the fields they fill.
   */
  protected ViewLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout loadMoreLoadCompleteView, FrameLayout loadMoreLoadEndView,
      FrameLayout loadMoreLoadFailView, LinearLayout loadMoreLoadingView,
      ProgressBar loadingProgress, TextView loadingText, TextView tvPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completeView = loadMoreLoadCompleteView;
    this.endView = loadMoreLoadEndView;
    this.failView = loadMoreLoadFailView;
    this.loadingLayout = loadMoreLoadingView;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.promptText = tvPrompt;
  }

  /**
   * Uses the default component and inflates without a parent.
   */
  @NonNull
  public static ViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root gives layout params; attachToRoot true also adds the view to it.
   */
  @NonNull
  public static ViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes R.layout.view_load_more, which ties the returned binding to this layout.
   */
  @NonNull
  @Deprecated
  public static ViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_load_more, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_load_more, null, false, component);
  }

  /**
   * Binds a tree that was already inflated from R.layout.view_load_more.
   */
  public static ViewLoadMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A narrowing cast of the base-typed result of ViewDataBinding.bind.
   */
  @Deprecated
  public static ViewLoadMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewLoadMoreBinding)bind(component, view, R.layout.view_load_more);
  }
}
