/*
 * Holds the two views of the item_share_item layout, an ImageView stored as tvIcon and a TextView
 * tvName. It offers inflate and bind entry points keyed to that layout id, with the default
 * component filled in when none is passed.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class ItemShareItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tvIcon;

  @NonNull
  public final TextView tvName;

  /**
   * tvIcon comes before tvName, matching the positional order the concrete subclass passes to this
   * constructor.
   */
  protected ItemShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tvIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIcon = tvIcon;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShareItemBinding>inflateInternal(inflater, R.layout.item_share_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent is given, so layout parameters from a parent are not applied
    // until the caller attaches the view.
    return ViewDataBinding.<ItemShareItemBinding>inflateInternal(inflater, R.layout.item_share_item, null, false, component);
  }

  public static ItemShareItemBinding bind(@NonNull View view) {
    // Uses the default component, so this binds the same way as the deprecated overload called
    // with that component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShareItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemShareItemBinding)bind(component, view, R.layout.item_share_item);
  }
}
