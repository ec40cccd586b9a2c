/*
 * Applies tints for the calendar-link decoration. Each setter records its change as a bit in a
 * mask and asks for a rebind. executeBindings then tints only the views whose color bit is set.
 * Four views are found by index: one is passed up as decorationImage and three are kept here.
 * Every read and write of the mask happens under the object's lock, and executeBindings clears the
 * mask before it starts, so a change made during a pass sets a fresh bit for the next pass.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DecorationCalendarLinkBindingImpl extends DecorationCalendarLinkBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final ImageView backgroundTintView;

  @NonNull
  private final ImageView lineTintView;

  /**
   * Starts at -1L, so every bit reads as dirty until the constructor's invalidateAll narrows it to
   * 4L.
   */
  private long dirtyFlags = -1L;

  public DecorationCalendarLinkBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings gathers 4 views into an array. The private constructor expects index 0 to be the
    // root, index 1 the decoration image, and indexes 2 and 3 the two tint targets.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DecorationCalendarLinkBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    this.decorationImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.backgroundTintView = (android.widget.ImageView) bindings[2];
    this.backgroundTintView.setTag(null);
    this.lineTintView = (android.widget.ImageView) bindings[3];
    this.lineTintView.setTag(null);
    // Registers this binding on the root view so the root can be mapped back to it.
    setRootTag(root);
    // Makes the first executeBindings tint all three views, even if no color was ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs, because bit 0x4 alone is enough: both masks 0x5 and 0x6 used
      // in executeBindings include it.
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true while any bit, including the invalidate-all bit, is waiting for
      // executeBindings.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (21 == variableId) {
      setLineColor((Integer) variable);
    }
    else if (1 == variableId) {
      setBackgroundColor((Integer) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setLineColor(@Nullable Integer lineColor) {
    // The value is stored before bit 0x1 is set, so the pass that requestRebind starts reads the
    // new color. notifyPropertyChanged uses the same id, 21, that setVariable accepts.
    this.lineColor = lineColor;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  public void setBackgroundColor(@Nullable Integer backgroundColor) {
    // Same order as setLineColor, but with bit 0x2 and id 1.
    this.backgroundColor = backgroundColor;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the mask under the lock, so a setter called during the pass sets its bit
    // for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.Integer lineColor = this.lineColor;
    int lineColorD0 = 0;
    java.lang.Integer backgroundColor = this.backgroundColor;
    int backgroundColorD0 = 0;

    // Bit 0x1 or 0x4 selects the line tint, and safeUnbox turns a null color into 0. Example:
    // after only setLineColor, the mask is 0x1; 0x1 & 0x5 is nonzero but 0x1 & 0x6 is 0, so only
    // lineTintView is tinted.
    if ((dirtyFlags & 0x5L) != 0) {
      lineColorD0 = ViewDataBinding.safeUnbox(lineColor);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      backgroundColorD0 = ViewDataBinding.safeUnbox(backgroundColor);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The background color tints two views, decorationImage and backgroundTintView, with a null
      // color arriving as 0.
      com.briverex.ticker.util.binding.BindingAdapters.setImageTint(this.decorationImage, backgroundColorD0);
      com.briverex.ticker.util.binding.BindingAdapters.setImageTint(this.backgroundTintView, backgroundColorD0);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      com.briverex.ticker.util.binding.BindingAdapters.setImageTint(this.lineTintView, lineColorD0);
    }
  }
  /* flag mapping
      flag 0 (0x1L): lineColor
      flag 1 (0x2L): backgroundColor
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
