/*
 * Abstract holder for the overlap_window layout: it keeps references to three LinearLayouts and a
 * RecyclerView and declares no bindable variables. Static inflate overloads create the layout, and
 * bind overloads wrap an existing one. Each short overload supplies DataBindingUtil's default
 * component and forwards to a deprecated overload that calls ViewDataBinding.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.ticker.R;

public abstract class OverlapWindowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearClose;

  @NonNull
  public final LinearLayout linearTemporarilyClosed;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only stores the four references in argument order; no view is touched here, and
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected OverlapWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearClose, LinearLayout linearTemporarilyClosed, LinearLayout list,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearClose = linearClose;
    this.linearTemporarilyClosed = linearTemporarilyClosed;
    this.list = list;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static OverlapWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to give layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OverlapWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverlapWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.overlap_window, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OverlapWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.overlap_window, null, false, component);
  }

  public static OverlapWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OverlapWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from overlap_window; the result is cast to this type.
    return (OverlapWindowBinding) ViewDataBinding.bind(component, view, R.layout.overlap_window);
  }
}
