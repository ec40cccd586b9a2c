/*
 * Holds references to the views of a moment-picking dialog without binding any data. Every child
 * view is looked up by id, and executeBindings does nothing but clear the dirty flags, so the
 * binding only provides typed view access.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.briverex.ticker.R;

public class SelectMomentBinding extends DialogPickMomentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView mRoot;

    static {
        // The ids map to slots 1 to 7. Slot 0 is the CardView root, the only view whose layout tag
        // is cleared.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(com.example.countdown.R.id.btn_close, 2);
        sViewsWithIds.put(R.id.scrollview, 3);
        sViewsWithIds.put(R.id.group_label, 4);
        sViewsWithIds.put(R.id.list_moment, 5);
        sViewsWithIds.put(com.example.countdown.R.id.divider, 6);
        sViewsWithIds.put(com.example.countdown.R.id.btn_ok, 7);
    }

    public SelectMomentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SelectMomentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable fields, hence the 0.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (MaterialButton) bindings[7], (View) bindings[6], (ChipGroup) bindings[4], (RecyclerView) bindings[5], (HorizontalScrollView) bindings[3], (TextView) bindings[1]);
        this.mRoot = (CardView) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, bit 1 is the only flag. It triggers nothing but its own clearing
            // in executeBindings.
            this.mDirtyFlags = 1;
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
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, so every variable is reported as handled.
        return true;
    }
}
