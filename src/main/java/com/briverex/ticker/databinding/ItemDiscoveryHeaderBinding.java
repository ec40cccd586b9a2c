/*
 * Wraps the discovery header layout, giving typed access to its nested RecyclerView and its title
 * and user text views. Static factories either inflate item_discovery_header or bind an existing
 * view to it. The non-deprecated overloads supply the default component and delegate to the
 * deprecated ones, which call into ViewDataBinding with the layout id. No bindable variables are
 * declared, so the views are filled by whoever holds this binding.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.ticker.R;

public abstract class ItemDiscoveryHeaderBinding extends ViewDataBinding {
  /**
   * A RecyclerView nested inside a list header; its adapter and layout manager have to be set
   * separately from any outer list.
   */
  @NonNull
  public final RecyclerView commonList;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView userView;

  /**
   * The three views are stored under the same roles as the parameters, so the argument order has
   * to match the field roles.
   */
  protected ItemDiscoveryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listCommon, TextView tvTitle, TextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonList = listCommon;
    this.titleView = tvTitle;
    this.userView = tvUser;
  }

  @NonNull
  public static ItemDiscoveryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiscoveryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDiscoveryHeaderBinding>inflateInternal(inflater, R.layout.item_discovery_header, null, false, component);
  }

  @NonNull
  public static ItemDiscoveryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiscoveryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the parent only supplies layout parameters; it does
    // not receive the view.
    return ViewDataBinding.<ItemDiscoveryHeaderBinding>inflateInternal(inflater, R.layout.item_discovery_header, root, attachToRoot, component);
  }

  public static ItemDiscoveryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiscoveryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding using the item_discovery_header layout id, so the view should be the root
    // of that layout.
    return (ItemDiscoveryHeaderBinding)bind(component, view, R.layout.item_discovery_header);
  }
}
