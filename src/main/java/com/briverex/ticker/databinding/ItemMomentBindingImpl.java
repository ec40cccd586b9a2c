/*
 * Fills one moment list item from an observable Moment: the image, anniversary text, date, name
 * and note. The Moment is observed in slot 0, so both setMoment and its property changes set bits
 * in mDirtyFlags, and executeBindings recomputes only the outputs whose bits are set. Bit 0x1
 * stands for a new or wholly changed moment, 0x2 for property id 24, 0x4 for property id 25 and
 * 0x8 for a full rebind.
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

public class ItemMomentBindingImpl extends ItemMomentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views are found by id and stored at slots 6 to 9; slots 0 to 5 are the tagged
        // views cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_moment, 6);
        sViewsWithIds.put(R.id.project_item_rlx, 7);
        sViewsWithIds.put(com.example.countdown.R.id.tv_days, 8);
        sViewsWithIds.put(R.id.linear_info, 9);
    }

    /**
     * Starts with all bits set, but invalidateAll in the constructor narrows them to 0x8 before
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemMomentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemMomentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the single Moment slot, and the casts must match the
        // parent's parameter order.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.briverex.ticker.ui.StateEasySwipeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.briverex.ticker.ui.text.MomentTextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.ivMoment.setTag(null);
        this.swipeLayout.setTag(null);
        this.tvAnniversary.setTag(null);
        this.tvDate.setTag(null);
        this.tvName.setTag(null);
        this.tvNote.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of every mask, so the next pass reloads the image and every text.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMomentChanged((Moment) object, fieldId);
        }
        return false;
    }
    private boolean onMomentChanged(Moment Moment, int fieldId) {
        // Field id 0 sets 0x1, which every mask includes, so all outputs refresh; ids 24 and 25
        // set narrower bits, e.g. id 25 gives flags 0x4, so only the 0xd branch runs and only
        // tvNote is set.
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
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 23 is known here; any other id reports false.
        boolean variableSet = true;
        if (23 == variableId) {
            setMoment((Moment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoment(@Nullable Moment Moment) {
        // Moves the observer from the previous Moment, if any, to this one; null only stops
        // observing.
        updateRegistration(0, Moment);
        this.mMoment = Moment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briverex.ticker.bean.Moment moment = mMoment;
        java.lang.String note = null;
        java.lang.String anniversary = null;
        java.lang.String date = null;
        java.lang.String nameandroidString = null;

        // 0xf covers every bit, so all computation is skipped when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                // Both helpers get moment even when it is null, so what a null moment shows here
                // is up to them.
                anniversary = com.briverex.ticker.util.helpers.MomentUtilsKt.getAnniversaryText(moment, true);
                date = com.briverex.ticker.util.helpers.MomentUtilsKt.formatTargetDate(moment, true, false, false);
            }
            // With a null moment the name stays null and tvName is given null text.
            if ((dirtyFlags & 0xbL) != 0 && moment != null) {
                nameandroidString = moment.getName();
            }
            if ((dirtyFlags & 0xdL) != 0 && moment != null) {
                note = moment.getNote();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Image, anniversary and date have no property bit of their own, so only a new moment,
            // field id 0 or a full rebind refreshes them.
            com.briverex.ticker.util.binding.BindingAdapters.loadBlurredMomentImage(this.ivMoment, moment);
            com.briverex.ticker.util.binding.BindingAdapters.setTextOrHide(this.tvAnniversary, anniversary);
            TextViewBindingAdapter.setText(this.tvDate, date);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.tvName, nameandroidString);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.briverex.ticker.util.binding.BindingAdapters.setTextOrHide(this.tvNote, note);
        }
    }
}
