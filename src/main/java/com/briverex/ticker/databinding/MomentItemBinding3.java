/*
 * Binds a Moment to a swipeable list row with a blurred image, name, note, a date line, and a
 * circular progress bar whose visibility depends on the type being TIME_PROGRESS. Setters and the
 * moment observer set bits in mDirtyFlags, and executeBindings reads and clears them. It then
 * decides from the moment's type which date text to build, computes only that one, and updates the
 * views whose masks match.
 */
package com.briverex.ticker.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;

public class MomentItemBinding3 extends ItemMomentProgressBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    public MomentItemBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are mapped. The swipe layout root is at 0, the image at 1, the texts at 2 to
        // 4 and the progress bar at 5; the card, container and group at 6 to 8 are found only by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MomentItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, holds the moment.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (ImageView) bindings[1]
            , (com.rtugeek.percentprogressbar.CircularPercentProgressBar) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.briverex.ticker.ui.StateEasySwipeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.ivMoment.setTag(null);
        this.progressCircular.setTag(null);
        this.swipeLayout.setTag(null);
        this.tvDate.setTag(null);
        this.tvName.setTag(null);
        this.tvNote.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_moment, 6);
        sViewsWithIds.put(R.id.project_item_rlx, 7);
        sViewsWithIds.put(R.id.group_text, 8);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false.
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
        // Registering on slot 0 sends later property changes on this Moment to onFieldChange,
        // replacing any earlier observation.
        updateRegistration(0, Moment);
        this.moment = Moment;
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
                return markMomentDirty((Moment) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole moment. Id 24 sets 0x2, which only the name mask 0xb covers, and
     * id 25 sets 0x4, which only the note mask 0xd covers. Other ids return false.
     */
    private boolean markMomentDirty(Moment object, int fieldId) {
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String momentDateRangeText = null;
        java.lang.String moment_Note = null;
        java.lang.String moment_Name = null;
        com.briverex.ticker.bean.Moment moment = this.moment;
        java.lang.String momentTargetTextAndTextCale = null;
        boolean typeTIME_PROGRESS = false;
        com.briverex.ticker.api.result.enums.MomentType moment_Type = null;

        // The outer mask 0xf admits any moment-related bit or a full rebind.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0 && moment != null) {
                moment_Note = moment.getNote();
            }
            if ((dirtyFlags & 0xbL) != 0 && moment != null) {
                moment_Name = moment.getName();
            }
            // The type is reread only for a new moment or a full rebind. The chosen bit 0x20 or
            // 0x10 is set in the local copy and decides which date text is built below.
            if ((dirtyFlags & 0x9L) != 0) {
                if (moment != null) {
                    moment_Type = moment.getType();
                }
                // A null moment leaves the type null, which is not TIME_PROGRESS, so the
                // target-date branch runs with a null moment.
                typeTIME_PROGRESS = (moment_Type) == (com.briverex.ticker.api.result.enums.MomentType.TIME_PROGRESS);
                if((dirtyFlags & 0x9L) != 0) {
                    if(typeTIME_PROGRESS) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
        }

        // Only the text for the chosen branch is computed. For example, a new TIME_PROGRESS moment
        // gives 0x1: the type matches, 0x20 is set, getDateRangeText fills tvDate, and the
        // progress bar's visibility call receives true.
        if ((dirtyFlags & 0x20L) != 0) {
            momentDateRangeText = com.briverex.ticker.util.helpers.MomentUtilsKt.getDateRangeText(moment);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            momentTargetTextAndTextCale = com.briverex.ticker.util.helpers.MomentUtilsKt.formatTargetDate(moment, true, false, true);
        }

        // Image, progress visibility and date change together, and only for a new moment or a full
        // rebind. A name or note change leaves them alone, since 0x2 and 0x4 miss 0x9.
        if ((dirtyFlags & 0x9L) != 0) {
            com.briverex.ticker.util.binding.BindingAdapters.loadBlurredMomentImage(this.ivMoment, moment);
            com.briverex.ticker.util.binding.BindingAdapters.setVisibilityByBoolean(this.progressCircular, typeTIME_PROGRESS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, typeTIME_PROGRESS ? momentDateRangeText : momentTargetTextAndTextCale);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, moment_Name);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.briverex.ticker.util.binding.BindingAdapters.setTextOrHide(this.tvNote, moment_Note);
        }
    }
    // Dirty bits: 0x1 moment, 0x2 / 0x4 moment fields 24 / 25, 0x8 full rebind;
    // 0x10 / 0x20 select the target date or the date range text.
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned, not ORed, because 0x8 is in every mask of executeBindings.
                mDirtyFlags = 0x8L;
        }
            super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding is pending until executeBindings has cleared every bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
