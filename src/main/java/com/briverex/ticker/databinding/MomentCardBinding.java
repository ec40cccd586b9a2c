/*
 * Binds a swipeable card to one observable Moment: blurred and circular images, a background in
 * the moment's primary colour, an anniversary text, a formatted date and the name. setMoment
 * registers the moment as observed field 0, so later changes to it arrive through onFieldChange
 * and set dirty bits. executeBindings takes the bits and redraws only what they cover. Bit 1 (a
 * new moment or all properties changed) and bit 4 (invalidateAll) redraw everything, while bit 2,
 * raised by property 24, redraws only the name.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.util.binding.BindingAdapters;
import com.briverex.ticker.util.helpers.MomentUtilsKt;

public class MomentCardBinding extends BirthdayItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 7 to 10 are found by view id, and the other slots are found by binding tag. That
        // makes 11 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_moment, 7);
        sViewsWithIds.put(R.id.iv_crown, 8);
        sViewsWithIds.put(com.example.countdown.R.id.tv_days, 9);
        sViewsWithIds.put(R.id.linear_info, 10);
    }

    private long mDirtyFlags = -1;

    public MomentCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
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
            // 4 & 5 and 4 & 7 are both non-zero, so a full invalidation writes every bound view.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the moment registered in setMoment; no other field is observed.
        switch (localFieldId) {
            case 0:
                return onMomentChanged((Moment) object, fieldId);
        }
        return false;
    }

    private boolean onMomentChanged(Moment object, int fieldId) {
        // _all means any property may have changed, so it counts like a new moment (bit 1).
        // Property 24 alone sets only bit 2.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the moment is null or the block is skipped: colour 0
        // and null strings.
        int momentImagePrimaryColor = 0;
        Moment moment = this.moment;
        String tvNameString = null;
        long dirtyFlagsAnd7 = dirtyFlags & 7;
        String momentDateTextString = null;
        String moment404String = null;

        if (dirtyFlagsAnd7 != 0) {
            // Example: flags of 2 (only property 24 changed) give 2 & 5 = 0, so the images,
            // colour, anniversary text and date keep their values and only the name below is read
            // again.
            if ((dirtyFlags & 5) != 0) {
                moment404String = MomentUtilsKt.getAnniversaryText(moment, false);
                momentDateTextString = MomentUtilsKt.formatTargetDate(moment, false, false, false);
                if (moment != null) {
                    momentImagePrimaryColor = moment.getImagePrimaryColor();
                }
            }
            // The name is read when any of bits 1, 2 or 4 is set; a null moment leaves it null.
            if (moment != null) {
                tvNameString = moment.getName();
            }
        }
        // This uses the same mask as the computation above, so the views are written only with
        // values computed in this pass.
        if ((dirtyFlags & 5) != 0) {
            BindingAdapters.loadBlurredMomentImage(this.ivBg, moment);
            BindingAdapters.loadMomentCircleImage(this.ivMoment, moment);
            // With no moment the colour stays 0, and convertColorToDrawable turns that into a
            // drawable of that colour.
            ViewBindingAdapter.setBackground(this.projectItemRlx, Converters.convertColorToDrawable(momentImagePrimaryColor));
            BindingAdapters.setTextOrHide(this.tvAge, moment404String);
            TextViewBindingAdapter.setText(this.tvDate, momentDateTextString);
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.tvName, tvNameString);
        }
    }

    @Override
    public void setMoment(@Nullable Moment Moment) {
        // Registers the new moment as observed field 0, dropping the previous registration, before
        // storing it, so its property changes reach onMomentChanged.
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

    private MomentCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, is the number of observed local fields; it matches the single
        // registration slot 0 used in setMoment.
        super(bindingComponent, root, 1
                , (androidx.cardview.widget.CardView) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[8]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.briverex.ticker.ui.StateEasySwipeLayout) bindings[0]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (com.briverex.ticker.ui.text.MomentTextView) bindings[9]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the binding tags mapBindings used to locate the views this class writes to.
        ivBg.setTag(null);
        this.ivMoment.setTag(null);
        this.projectItemRlx.setTag(null);
        this.swipeLayout.setTag(null);
        this.tvAge.setTag(null);
        this.tvDate.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
