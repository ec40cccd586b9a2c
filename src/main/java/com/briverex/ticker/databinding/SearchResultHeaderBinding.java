/*
 * Wraps the header TextView of the item_search_result_header layout and a bindable String. The
 * subclass setter for that String is abstract. Static factories inflate the layout or bind an
 * existing view, using the default component when none is passed.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class SearchResultHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchHeaderView;

  /**
   * Null until setHeaderText assigns it, so getHeaderText may return null.
   */
  @Bindable
  protected String mHeaderText;

  /**
   * The parameter tvSearchHeader is stored in the field named searchHeaderView.
   */
  protected SearchResultHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSearchHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchHeaderView = tvSearchHeader;
  }

  /**
   * Implemented by the concrete subclass, which stores the text and schedules a rebind.
   */
  public abstract void setHeaderText(@Nullable String headerText);

  @Nullable
  public String getHeaderText() {
    return mHeaderText;
  }

  @NonNull
  public static SearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths target item_search_result_header; without a parent argument the view is
    // inflated unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_search_result_header, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_search_result_header, null, false, component);
  }

  public static SearchResultHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_search_result_header; the result is cast to this type.
    return (SearchResultHeaderBinding)ViewDataBinding.bind(component, view, R.layout.item_search_result_header);
  }
}
