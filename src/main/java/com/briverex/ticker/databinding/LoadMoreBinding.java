/*
 * Wraps the inflated load-more footer so that its loading, failed, complete and end views can be
 * reached as fields. No data is bound to any of them. The constructor maps the view tree once into
 * an array, passes the typed views to the parent, marks the binding dirty and requests a rebind.
 * The single pending pass only clears the dirty flag.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public class LoadMoreBinding extends ViewLoadMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        // Each view id gets the array slot its view lands in. Slot 0 is the root, which is found
        // apart from this map, so the array needs 8 entries.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.load_more_loading_view, 1);
        VIEW_ID_MAP.put(R.id.loading_progress, 2);
        VIEW_ID_MAP.put(R.id.loading_text, 3);
        VIEW_ID_MAP.put(R.id.load_more_load_fail_view, 4);
        VIEW_ID_MAP.put(R.id.tv_prompt, 5);
        VIEW_ID_MAP.put(R.id.load_more_load_complete_view, 6);
        VIEW_ID_MAP.put(R.id.load_more_load_end_view, 7);
    }
    @NonNull
    private final android.widget.FrameLayout rootFrameLayout;

    /**
     * This is overwritten with 1 by invalidateAll at the end of the constructor. Any nonzero value
     * means a rebind is still pending.
     */
    private long mDirtyFlags = -1L;
    public LoadMoreBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }
    private LoadMoreBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
        // The root's binding tag is cleared once the root has been captured.
        this.rootFrameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation here, so no field change can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here; nothing is stored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

}
