/*
 * Concrete binding for the share-moment activity layout. It maps the inflated view tree into an
 * array of seven views and hands them to the abstract base as typed fields. No variable is bound,
 * so the dirty-flag cycle of invalidateAll, requestRebind and executeBindings only clears the flag
 * and changes no view.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.countdown.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public class ActivityShareMomentBindingImpl extends ActivityShareMomentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, and the constructor's invalidateAll replaces it with 1 at once.
     */
    private long mDirtyFlags = -1L;

    public ActivityShareMomentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array. Slot 0 is the root, and slots 1 to 6 come from the
        // id table in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;

        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean var = true;

        return var;
    }

    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. The private constructor casts those same
        // slot numbers to the field types, so changing a slot here means changing it there too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(com.briverex.ticker.R.id.tv_share_post, 3);
        sViewsWithIds.put(R.id.list_share, 4);
        sViewsWithIds.put(R.id.btn_cancel, 5);
        sViewsWithIds.put(com.briverex.ticker.R.id.view, 6);
    }

    private ActivityShareMomentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[5], (RecyclerView) bindings[4], (ConstraintLayout) bindings[0], (TabLayout) bindings[1], (TextView) bindings[3], (View) bindings[6], (ViewPager2) bindings[2]);
        // Clears the root's tag once its slot is filled. setRootTag then records this binding on
        // the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Marks the binding dirty and schedules the first pass, which only resets the flag.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
