/*
 * Binds a Moment to an archived-moment list item: its blurred image, name, date, anniversary text,
 * day count and note. A setMoment or setVariable call, or a change reported by the observed
 * Moment, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits and updates only the views tied to them. Bit 1 stands for the whole Moment, bit 2 for
 * the name, bit 4 for the note and bit 8 for a full refresh, and each group of views is keyed to a
 * mask of those bits.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.bean.Moment;

/**
 * Fills the views declared by MomentArchivedItemBinding, such as ivMoment and tvNote, and keeps
 * three text views of its own.
 */
public class ArchivedMomentItemBinding extends MomentArchivedItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to slots 7 to 12 of the mapped array;
     * slots 0 to 6 hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.briverex.ticker.R.id.right, 7);
        sViewsWithIds.put(com.briverex.ticker.R.id.img_un_archive, 8);
        sViewsWithIds.put(com.briverex.ticker.R.id.img_delete, 9);
        sViewsWithIds.put(com.briverex.ticker.R.id.card_archived_moment, 10);
        sViewsWithIds.put(com.briverex.ticker.R.id.project_item_rlx, 11);
        sViewsWithIds.put(com.briverex.ticker.R.id.linear_info, 12);
    }
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView anniversaryText;
    private long mDirtyFlags;

    public ArchivedMomentItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Asks mapBindings for 13 slots, 0 through 12, matching the highest index used by
        // sViewsWithIds and the constructor.
        this(dataBindingComponent, root,
            ViewDataBinding.mapBindings(dataBindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * fieldId 0 sets bit 1 and so refreshes every view; 24 sets bit 2, which only the name mask
     * 0xb includes; 25 sets bit 4, which only the note mask 0xd includes; any other id sets
     * nothing and returns false.
     */
    private boolean onChangeMoment(Moment moment, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        } else if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 2;
                return true;
            }
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // A set bit means executeBindings still has views to update.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing earlier bits; 8 lies inside every mask used by
            // executeBindings, so the next pass refreshes all views.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            // Slot 0 is the only slot registered, by setMoment, so it is the only one handled.
            return onChangeMoment((Moment) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String momentAnniversary = null;
        java.lang.String momentCreateDate = null;
        java.lang.String momentName = null;
        String momentNote = null;
        com.briverex.ticker.bean.Moment moment = mMoment;

        // Example: if only the note changed, dirtyFlags is 4; 4 & 0xf passes, 4 & 0x9 and 4 & 0xb
        // are 0, and 4 & 0xd is 4, so only momentNote is read and only tvNote is set.
        if ((dirtyFlags & 0xfL) != 0) {
            // The anniversary and date helpers are called even when moment is null; they receive
            // whatever mMoment holds.
            if ((dirtyFlags & 0x9L) != 0) {

                    // read MomentUtilsKt.getAnniversaryText(moment,true)
                    momentAnniversary = com.briverex.ticker.util.helpers.MomentUtilsKt.getAnniversaryText(moment, true);


                    // read MomentUtilsKt.formatTargetDate(moment,true,false,false)
                    momentCreateDate = com.briverex.ticker.util.helpers.MomentUtilsKt.formatTargetDate(moment, true, false, false);
            }
            if ((dirtyFlags & 0xbL) != 0) {

                // With a null Moment, momentName stays null and setText still runs with that null.
                if (moment != null) {
                    // read moment.name
                    momentName = moment.getName();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (moment != null) {
                    // read moment.note
                    momentNote = moment.getNote();
                }
            }
        }
        // These four views depend on the Moment as a whole, so they refresh only on bit 1 or bit
        // 8.
        if ((dirtyFlags & 0x9L) != 0) {
            com.briverex.ticker.util.binding.BindingAdapters.loadBlurredMomentImage(this.ivMoment, moment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, momentCreateDate);
            com.briverex.ticker.util.binding.BindingAdapters.setTextOrHide(this.anniversaryText, momentAnniversary);
            com.briverex.ticker.util.binding.BindingAdapters.setMomentDays(this.tvArchivedDays, moment);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, momentName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.briverex.ticker.util.binding.BindingAdapters.setTextOrHide(this.tvNote, momentNote);
        }
    }

    @Override
    public void setMoment(@Nullable Moment moment) {
        // Registers the new Moment under observer slot 0, in place of any Moment registered there
        // before, so its later changes arrive through onFieldChange.
        updateRegistration(0, moment);
        this.mMoment = moment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 23 is the same id that setVariable routes to setMoment.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
        // Any id other than 23 falls through and returns false.
        case 23 :
            setMoment((com.briverex.ticker.bean.Moment) variable);
            return true;
        }
        return false;
    }

    private ArchivedMomentItemBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 1
            , (com.briverex.ticker.ui.StateEasySwipeLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (com.briverex.ticker.ui.text.MomentTextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Starts with every bit set; invalidateAll below replaces this with 8, so the first pass
        // binds every view.
        this.mDirtyFlags = -1L;
        // Clears the tags on the views in slots 0 to 6, the ones that carry bindings.
        this.archiveSwipeLayout.setTag((String) null);
        this.ivMoment.setTag((String) null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag((String) null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag((String) null);
        this.anniversaryText = (TextView) bindings[5];
        this.anniversaryText.setTag((String) null);
        this.tvArchivedDays.setTag((String) null);
        this.tvNote.setTag((String) null);
        setRootTag(root);
        invalidateAll();
    }

}
