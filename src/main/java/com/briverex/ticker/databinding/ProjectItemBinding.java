/*
 * Shows one Moment in a card as a blurred image, a formatted target date, a day count and the
 * name. setMoment stores the moment, registers it as observed object 0 and sets bit 0x1. A change
 * reported by the moment sets 0x1 for field id 0, or 0x2 for id 24. executeBindings swaps out the
 * flags under the lock, refreshes the image, date and days for bits 0x1 or 0x4, and refreshes the
 * name for any of the three bits. invalidateAll, run by the constructor, sets 0x4 so the first
 * pass writes every bound view.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.util.binding.BindingAdapters;
import com.briverex.ticker.util.helpers.MomentUtilsKt;

public class ProjectItemBinding extends ItemSearchMomentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without expressions are found by id into slots 5 to 8 of the 9-slot array. Slots 0
        // to 4 are the card and the four bound views whose tags the constructor clears.
        sViewsWithIds.put(R.id.project_item_rlx, 5);
        sViewsWithIds.put(R.id.tv_units, 6);
        sViewsWithIds.put(R.id.iv_download, 7);
        sViewsWithIds.put(R.id.img_cloud, 8);
    }

    public ProjectItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProjectItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 matches the single observed object, the moment at local field id 0.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.cardMoment.setTag(null);
        this.ivMoment.setTag(null);
        this.tvDate.setTag(null);
        this.tvDays.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x5 and 0x7, so the first bind writes the image, date,
                // days and name.
                mDirtyFlags = 0x4L;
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
        // Only id 23 is accepted, with an unchecked cast to Moment; other ids return false.
        if (23 == variableId) {
            setMoment((com.briverex.ticker.bean.Moment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoment(@Nullable Moment moment) {
        // Registration makes the moment's property changes reach onFieldChange with local field id
        // 0.
        updateRegistration(0, moment);
        this.moment = moment;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMoment((com.briverex.ticker.bean.Moment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMoment(com.briverex.ticker.bean.Moment Moment, int fieldId) {
        // Worked case: a change with field id 24 sets only 0x2. executeBindings then enters the
        // 0x7 block, skips the 0x5 date formatting and rewrites only tvName, leaving the image,
        // date and days as they were.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed together, so bits set during this pass wait for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briverex.ticker.bean.Moment moment = this.moment;
        java.lang.String dateFormat = null;
        java.lang.String momentName = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // The date is formatted only for a new moment or a full bind, and formatTargetDate
                // receives the moment even when it is null.
                if ((dirtyFlags & 0x5L) != 0) {
                    // read MomentUtilsKt.formatTargetDate(moment, true, false, false)
                    dateFormat = MomentUtilsKt.formatTargetDate(moment, true , false , false);
                }

                // read moment.name
                momentName = (moment != null) ? moment.getName() : null;
        }
        // The image, date and day count all depend on the moment reference itself, so they share
        // mask 0x5.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.loadBlurredMomentImage(this.ivMoment, moment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, dateFormat);
            BindingAdapters.setPublicMomentDays(this.tvDays, moment);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, momentName);
        }
    }
    // dirty flag

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moment
        flag 1 (0x2L): moment.name
        flag 2 (0x4L): null
    flag mapping end*/
}
