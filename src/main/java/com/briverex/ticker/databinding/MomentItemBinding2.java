/*
 * Fills an expanded moment card from a Moment: the countdown, image, name, anniversary line, date
 * line and note. setMoment registers the Moment as an observable at slot 0 and marks 0x1. A
 * whole-object change reported by the Moment also marks 0x1, while a change reported with field id
 * 25 marks 0x2. executeBindings refreshes most views only for 0x1 or the full-rebind bit 0x4, but
 * refreshes the note for any of the three bits. Text formatting is delegated to MomentUtilsKt, and
 * view setup to BindingAdapters.
 */
package com.briverex.ticker.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.briverex.ticker.R;
import com.briverex.ticker.api.result.enums.MomentType;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.StateEasySwipeLayout;
import com.briverex.ticker.ui.text.CountdownView;
import com.briverex.ticker.util.binding.BindingAdapters;
import com.briverex.ticker.util.helpers.MomentUtilsKt;

public class MomentItemBinding2 extends ItemMomentExpandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views have no bound values, so they are found by id and placed in slots 7 to
        // 10.
        sViewsWithIds.put(R.id.card_moment, 7);
        sViewsWithIds.put(R.id.iv_share, 8);
        sViewsWithIds.put(R.id.iv_collapse, 9);
        sViewsWithIds.put(R.id.linear_name, 10);
    }

    /**
     * Bit layout: 0x1 moment replaced or wholly changed, 0x2 field 25 changed, 0x4 full rebind.
     * Bits 0x8 to 0x40 are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MomentItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private boolean onMomentChanged(Moment moment, int fieldId) {
        // Only field ids 0 and 25 mark a bit and return true. Any other field change is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String momentDatePickText = null;
        String momentNote = null;
        String momentDateRangePickText = null;
        String anniversaryText = null;
        boolean typeTimeProgress = false;
        int anniversaryTextVisibility = 0;
        Moment moment = this.mMoment;
        // 0x7 admits any of the three bits. 0x5 narrows that to a replaced moment or a full
        // rebind, which are the only cases where the anniversary, type and date are recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                anniversaryText = MomentUtilsKt.getAnniversaryText(moment, true);

                MomentType momentType = null;
                if (moment != null) {
                    momentType = moment.getType();
                }


                boolean anniversaryTextEmpty = TextUtils.isEmpty(anniversaryText);

                // type == TIME_PROGRESS
                typeTimeProgress = momentType == MomentType.TIME_PROGRESS;

                // The moment type decides which date string gets built: 0x40 is added for
                // TIME_PROGRESS and 0x20 otherwise, on the local copy only, so just one formatter
                // runs. For example, a TIME_PROGRESS moment with flags 0x1 gives 0x41, so
                // getDateRangeText runs and formatTargetDate is skipped.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (typeTimeProgress) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (anniversaryTextEmpty) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                // anniversaryTextEmpty ? GONE : VISIBLE
                anniversaryTextVisibility = anniversaryTextEmpty ? View.GONE : View.VISIBLE;
            }
            // The note is read under the 0x7 mask, so a field-25 change, which sets 0x2 alone,
            // reaches this step and nothing in the 0x5 block.
            if (moment != null) {
                momentNote = moment.getNote();
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            momentDateRangePickText = MomentUtilsKt.getDateRangeText(moment);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            momentDatePickText = MomentUtilsKt.formatTargetDate(moment, true, false, false);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // typeTimeProgress is only valid under 0x5, which is the same condition it was
            // computed under. It selects between the two date strings, and only one of them was
            // built.
            String dateText = typeTimeProgress ? momentDateRangePickText : momentDatePickText;
            if ((dirtyFlags & 0x5L) != 0) {
                BindingAdapters.bindCountdownMoment(this.countdownView, moment);
                BindingAdapters.bindKenBurnsMoment(this.ivMoment, moment);
                TextViewBindingAdapter.setText(this.tvAnniversary, anniversaryText);
                this.tvAnniversary.setVisibility(anniversaryTextVisibility);
                TextViewBindingAdapter.setText(this.tvDate, dateText);
                BindingAdapters.setExpandedCardTitle(this.tvName, moment);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // When only 0x2 is set, tvNote is the only view this pass updates.
            BindingAdapters.setTextOrHide(this.tvNote, momentNote);
        }
    }

    @Override
    public void setMoment(@Nullable Moment Moment) {
        // This moves slot 0's property listener from the previous Moment to the new one, or drops
        // it when the new one is null, before the field is replaced.
        updateRegistration(0, Moment);
        this.mMoment = Moment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 23, the moment, is accepted. Any other id returns false.
        boolean variableSet = true;
        if (23 == variableId) {
            setMoment((Moment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private MomentItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot is reserved, which matches onFieldChange's single case. Slots
        // 0 to 6 hold views with bound values and get their tags cleared below, while slots 7 to
        // 10 are the id-only views.
        super(bindingComponent, root, 1
                , (CardView) bindings[7]
                , (CountdownView) bindings[6]
                , (ImageView) bindings[9]
                , (KenBurnsView) bindings[1]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[10]
                , (StateEasySwipeLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
        );
        this.countdownView.setTag(null);
        this.ivMoment.setTag(null);
        this.swipeLayout.setTag(null);
        this.tvAnniversary.setTag(null);
        this.tvDate.setTag(null);
        this.tvName.setTag(null);
        this.tvNote.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
