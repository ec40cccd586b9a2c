/*
 * Binds an already inflated layout with a LinearLayout root and twelve child views, none of which
 * gets a bound value. The public constructor maps the root into a thirteen-slot array, and the
 * private one hands slots 1 to 12 to the superclass in its parameter order and tags the root. The
 * dirty-flag methods only record whether a rebind is pending.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TipWidgetBinding extends OverlapSettingsBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Gives each view id its array slot, with slot 0 as the root; the superclass receives these
   * slots in a different order than listed here, starting with slot 11.
   */
  private static final SparseIntArray viewsWithIds;

  static  {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(com.briverex.ticker.R.id.tv_title, 1);
    viewsWithIds.put(com.briverex.ticker.R.id.list_moment, 2);
    viewsWithIds.put(com.briverex.ticker.R.id.layout_tip, 3);
    viewsWithIds.put(com.briverex.ticker.R.id.tv_hide_tip, 4);
    viewsWithIds.put(com.briverex.ticker.R.id.img_bulb, 5);
    viewsWithIds.put(com.briverex.ticker.R.id.tv_tip, 6);
    viewsWithIds.put(com.briverex.ticker.R.id.tv_tip_content, 7);
    viewsWithIds.put(com.example.countdown.R.id.img_close, 8);
    viewsWithIds.put(com.briverex.ticker.R.id.img_delete, 9);
    viewsWithIds.put(com.briverex.ticker.R.id.img_hide, 10);
    viewsWithIds.put(com.example.countdown.R.id.divider, 11);
    viewsWithIds.put(com.briverex.ticker.R.id.tv_save, 12);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Set to -1 at start, then to 0x1 by invalidateAll in the constructor; executeBindings clears
   * it, and hasPendingBindings returns false until the next invalidateAll.
   */
  private long dirtyFlags = -1L;

  public TipWidgetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole binding pass, since no view depends on a variable.
      dirtyFlags = 0;
    }
  }

  private TipWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.view.View) bindings[11]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.RelativeLayout) bindings[3]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[1]
      );
    // Slot 0 holds the root LinearLayout, kept so its tag can be cleared before setRootTag tags
    // the root view.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }
}
