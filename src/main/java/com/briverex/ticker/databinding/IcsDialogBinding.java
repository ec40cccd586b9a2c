/*
 * Holds the views of the dialog_ics layout as final fields: three icon buttons for copy, refresh
 * and close, the EditText inputUrl and two text views. It declares no bindable variables. The
 * static factories inflate that layout or bind an existing view, and the overloads without a
 * component fill in DataBindingUtil.getDefaultComponent().
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class IcsDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final EditText inputUrl;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each mapped view unchanged; nothing is observed because the layout has no variables.
   */
  protected IcsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCopy, ImageView btnRefresh, ImageView imgClose, EditText inputUrl, TextView tvHelp,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.btnRefresh = btnRefresh;
    this.imgClose = imgClose;
    this.inputUrl = inputUrl;
    this.tvHelp = tvHelp;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IcsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component; with attachToRoot false the
    // parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IcsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_ics, root, attachToRoot, component);
  }

  @NonNull
  public static IcsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IcsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_ics, null, false, component);
  }

  public static IcsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IcsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from dialog_ics; the result is cast to this type.
    return (IcsDialogBinding)ViewDataBinding.bind(component, view, R.layout.dialog_ics);
  }
}
