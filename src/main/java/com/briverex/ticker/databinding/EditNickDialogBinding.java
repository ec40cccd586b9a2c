/*
 * Abstract binding for the dialog_edit_nick layout that exposes its one EditText, editNick. Its
 * static factories inflate the layout or attach to a view already inflated from it. The overloads
 * without a component argument fetch the default DataBindingComponent and delegate, so inflation
 * ends in ViewDataBinding.inflateInternal and attaching ends in ViewDataBinding.bind, both with
 * R.layout.dialog_edit_nick.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class EditNickDialogBinding extends ViewDataBinding {
  @NonNull
  public final EditText editNick;

  protected EditNickDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editNick = editNick;
  }

  @NonNull
  public static EditNickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditNickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditNickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // No explicit type argument is given here; Java infers EditNickDialogBinding from the return
    // type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_nick, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EditNickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_nick, null, false, component);
  }

  public static EditNickDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditNickDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets ViewDataBinding.bind build the binding for this layout from an
    // existing view instead of inflating a new one.
    return (EditNickDialogBinding)bind(component, view, R.layout.dialog_edit_nick);
  }
}
