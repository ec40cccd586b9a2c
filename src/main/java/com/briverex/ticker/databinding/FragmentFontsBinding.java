/*
 * Wraps the font-list layout, exposing its single RecyclerView together with static factories that
 * inflate the layout or bind an already inflated view to it. Each shorter factory forwards to a
 * longer one with the default component, and the longest passes the fragment_fonts layout id to
 * ViewDataBinding.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.ticker.R;

public abstract class FragmentFontsBinding extends ViewDataBinding {
  /**
   * A final reference set once in the constructor; the layout declares no bindable variables.
   */
  @NonNull
  public final RecyclerView fontList;

  /**
   * The local field count is passed straight to the superclass, which sizes its observable slots
   * from it.
   */
  protected FragmentFontsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fontList = recyclerView;
  }

  @NonNull
  public static FragmentFontsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root comes back detached, ready to be returned from a fragment's
    // view creation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFontsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFontsBinding>inflateInternal(inflater, R.layout.fragment_fonts, null, false, component);
  }

  @NonNull
  public static FragmentFontsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFontsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root during inflation.
    return ViewDataBinding.<FragmentFontsBinding>inflateInternal(inflater, R.layout.fragment_fonts, root, attachToRoot, component);
  }

  public static FragmentFontsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFontsBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding using the fragment_fonts layout id, so the view passed in should be the
    // root of that layout.
    return (FragmentFontsBinding)bind(component, view, R.layout.fragment_fonts);
  }
}
