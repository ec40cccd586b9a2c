/*
 * Concrete binding for the premium-function dialog: it finds the image by id, keeps the
 * RelativeLayout root, and has no expressions to evaluate. Rebinding is tracked only by the dirty
 * mask: invalidateAll sets it, requestRebind schedules a pass, and executeBindings just clears it.
 */
package com.briverex.ticker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public class DialogPremiumFunctionBindingImpl extends DialogPremiumFunctionBinding  {

    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 of the bindings array is the view with id img, which the constructor hands to the
        // base class as image. Slot 0 is the root, which is why mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.img, 1);
    }
    
    /**
     * Non-zero from the start; invalidateAll in the constructor then narrows it to 0x1, which
     * stays pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;

    public DialogPremiumFunctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogPremiumFunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and reports it as set without storing a value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
