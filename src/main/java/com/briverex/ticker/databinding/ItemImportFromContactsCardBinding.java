/*
 * Wraps the item_import_from_contacts_card layout. It exposes two TextViews named as buttons,
 * subtitle and supporting texts, a divider, a plain View named constraints and the
 * ConstraintLayout linearBg. It has no bindable variables, so it only serves to locate views.
 * FragmentMomentListBinding holds one as cardImport, and it can also be created standalone through
 * the inflate and bind overloads, which reach ViewDataBinding with this layout id.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class ItemImportFromContactsCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancelImport;

  @NonNull
  public final TextView btnImport;

  /**
   * Typed as a plain View, so callers that need anything beyond View methods must cast it.
   */
  @NonNull
  public final View constraints;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout linearBg;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView supportingText;

  /**
   * Seven view arguments matched by position in the subclass's super call; dropping or reordering
   * one shifts every later reference.
   */
  protected ItemImportFromContactsCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancelImport, TextView btnImport, View constraints,
      View divider, ConstraintLayout linearBg, TextView subtitle, TextView supportingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelImport = btnCancelImport;
    this.btnImport = btnImport;
    this.constraints = constraints;
    this.divider = divider;
    this.linearBg = linearBg;
    this.subtitle = subtitle;
    this.supportingText = supportingText;
  }

  @NonNull
  public static ItemImportFromContactsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImportFromContactsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImportFromContactsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overload the three-argument form routes to. root and attachToRoot are passed through to
    // the inflater, so with attachToRoot true the view is already added to root when the binding
    // is returned.
    return ViewDataBinding.<ItemImportFromContactsCardBinding>inflateInternal(inflater, R.layout.item_import_from_contacts_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemImportFromContactsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImportFromContactsCardBinding>inflateInternal(inflater, R.layout.item_import_from_contacts_card, null, false, component);
  }

  public static ItemImportFromContactsCardBinding bind(@NonNull View view) {
    // Uses the default component, matching what the deprecated overload does when given that same
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImportFromContactsCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemImportFromContactsCardBinding)bind(component, view, R.layout.item_import_from_contacts_card);
  }
}
