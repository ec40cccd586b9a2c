/*
 * Binds one Moment to a card that shows its name in tvTitle and passes the moment to a
 * CountdownView through BindingAdapters. Setters and field-change callbacks only set bits in
 * mDirtyFlags under the binding's lock and then request a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose masks they hit.
 */
package com.briverex.ticker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;

public class CountdownItemBinding extends OverlapCountdownViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    public CountdownItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped. The root card is at 0, the title at 1 and the countdown at 2; the
        // image and container at 3 and 4 are found only by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CountdownItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the moment that setMoment
        // registers.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.briverex.ticker.ui.text.CountdownView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.cardView.setTag(null);
        this.countdownView.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // This leaves only the full-rebind bit set, so the first pass fills every view.
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_event, 3);
        sViewsWithIds.put(R.id.linear_container, 4);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 23 is accepted. Any other id returns false and changes nothing, and a
        // value of the wrong type fails the cast.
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
        // Observing slot 0 sends later property changes on this Moment to onFieldChange, and it
        // replaces any earlier observation on that slot.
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
     * Field id 0 marks the whole moment. Field id 24 sets only 0x2, which the title mask 0x7
     * covers but the countdown mask 0x5 does not, so that change rewrites the title and leaves the
     * countdown alone. Any other id returns false.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set by another thread during
        // this pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briverex.ticker.bean.Moment moment = this.moment;
        java.lang.String momentName = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // A null moment leaves momentName null, and the title is set to null.
                if (moment != null) {
                    momentName = moment.getName();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            com.briverex.ticker.util.binding.BindingAdapters.bindCountdownMoment(this.countdownView, moment);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, momentName);
        }
    }
    // Dirty bits: 0x1 moment, 0x2 moment field 24, 0x4 full rebind.
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned rather than ORed, because 0x4 lies in both masks and other
                // bits would add nothing.
                mDirtyFlags = 0x4L;
        }
            super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A remaining bit means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
