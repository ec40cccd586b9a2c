/*
 * Binds a list row to one observable Moment and shows only its name. setMoment registers the
 * moment as observed field 0 and sets bit 1. Property changes routed through onFieldChange set bit
 * 1 (all properties) or bit 2 (property 24), and invalidateAll sets bit 4. executeBindings writes
 * the name when any of those three bits is set.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;

public class MomentItemBinding5 extends OverlapMomentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 4 are found by view id, and slots 0 and 1 (root and name) are found by
        // binding tag, giving 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.project_item_rlx, 2);
        sViewsWithIds.put(R.id.iv_moment, 3);
        sViewsWithIds.put(com.example.countdown.R.id.tv_days, 4);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1;

    public MomentItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
            // Bit 4 lies inside the mask 7, so a full invalidation rewrites the name.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMomentChanged((Moment) object, fieldId);
        }
        return false;
    }

    private boolean onMomentChanged(Moment object, int fieldId) {
        // Both recognised cases end up refreshing the name, because executeBindings tests 7, which
        // covers bits 1 and 2.
        if (fieldId == com.briverex.ticker.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps a change that arrives mid-pass for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when the moment is null, so the name view is given null text.
        String tvNameString = null;
        Moment moment = this.moment;

        long dirtyFlagsAnd7 = dirtyFlags & 7;
        // Example: flags of 2 give 2 & 7 = 2, so the name is read again; flags of 0 skip both
        // blocks.
        if (dirtyFlagsAnd7 != 0) {

            if (moment != null) {
                tvNameString = moment.getName();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.tvName, tvNameString);
        }
    }

    @Override
    public void setMoment(@Nullable Moment Moment) {
        // Re-registers observation on field 0 for the new moment before storing it, so later
        // property changes trigger onMomentChanged.
        updateRegistration(0, Moment);
        this.moment = Moment;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Uses the same id that setVariable accepts for the moment.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setMoment((Moment) variable);
        } else {
            variableSet = false;
            return variableSet;
        }
        return variableSet;
    }

    private MomentItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, is the count of observed local fields and matches field 0 above.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[2]
                , (com.briverex.ticker.ui.text.FontTextView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the tags used to find the root and the name view.
        this.listItemMain.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
