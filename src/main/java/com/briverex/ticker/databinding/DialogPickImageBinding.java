/*
 * Holds direct references to the pick-image dialog's button, list and title views, and creates
 * them by inflating or binding R.layout.dialog_pick_image. Every public factory ends in one of two
 * ViewDataBinding calls: the inflate overloads end in inflateInternal, and the bind overloads end
 * in ViewDataBinding.bind. The shorter overloads fill in the default component from
 * DataBindingUtil before handing off.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.briverex.ticker.R;

public abstract class DialogPickImageBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnPickFromGallery;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three views are assigned once here and, being final, keep pointing at the same widgets for
   * the binding's lifetime; _localFieldCount goes straight to the superclass.
   */
  protected DialogPickImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnPickFromGallery, RecyclerView recyclerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPickFromGallery = btnPickFromGallery;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPickImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-taking overload, which inflates with no parent and attachToRoot
    // false, so the caller must add the returned root view to a parent itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPickImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPickImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogPickImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_pick_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPickImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogPickImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_pick_image, null, false, component);
  }

  public static DialogPickImageBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPickImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned for dialog_pick_image to this class.
    return (DialogPickImageBinding)ViewDataBinding.bind(component, view, R.layout.dialog_pick_image);
  }
}
