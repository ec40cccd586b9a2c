/*
 * Binds a layout that declares no data variables. The constructor maps the root and three views
 * found by id into a slot array and passes the three layouts and the recycler view to the
 * superclass. The dirty-flag methods only track whether the first, empty bind has run, and
 * executeBindings writes nothing to the views.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public class ClosedStateBinding extends OverlapWindowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // which the constructor passes as the third layout argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_close, 1);
        sViewsWithIds.put(R.id.linear_temporarily_closed, 2);
        sViewsWithIds.put(com.example.countdown.R.id.recycler_view, 3);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports work before the first bind; the
     * constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1;

    public ClosedStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 4: the root plus the three id entries above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables are bound, so finishing a pass only means clearing the flag that
            // hasPendingBindings checks.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for any id, although no variable is stored.
        boolean variableSet = true;
        return variableSet;
    }

    private ClosedStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        // Clears the tag that mapBindings used to find this view.
        this.list.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind.
        invalidateAll();
    }

}
