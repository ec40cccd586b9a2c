/*
 * Binds a card holding four percent progress bars, identified by their ids as today, week, month
 * and year, and carries one Moment variable. The eleven views with ids are found once by
 * mapBindings and passed to the superclass in its field order, while the RelativeLayout root stays
 * in a private field. The single observed slot, localFieldId 0, is routed to onChangeMoment, which
 * sets bit 0x1. invalidateAll sets 0x2, and executeBindings clears both bits without writing to
 * any view.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public class ProgressCardBinding extends ItemTimeProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of the views, and slot 0 is the root.
        sViewsWithIds.put(com.example.countdown.R.id.card, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.linearLayout4, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.progress_today, 5);
        sViewsWithIds.put(R.id.linearLayout, 6);
        sViewsWithIds.put(R.id.progress_week, 7);
        sViewsWithIds.put(R.id.linearLayout2, 8);
        sViewsWithIds.put(R.id.progress_month, 9);
        sViewsWithIds.put(R.id.linearLayout3, 10);
        sViewsWithIds.put(R.id.progress_year, 11);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout mRootView;

    public ProgressCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus eleven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ProgressCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single case in onFieldChange.
        // Arguments go by superclass field, so the month bar from slot 9 comes before the today
        // bar from slot 5.
        super(bindingComponent, root, 1
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[3]
                , (com.rtugeek.percentprogressbar.PercentProgressBar) bindings[9]
                , (com.rtugeek.percentprogressbar.PercentProgressBar) bindings[5]
                , (com.rtugeek.percentprogressbar.PercentProgressBar) bindings[7]
                , (com.rtugeek.percentprogressbar.PercentProgressBar) bindings[11]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.mRootView = (android.widget.RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMoment((com.briverex.ticker.bean.Moment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMoment(com.briverex.ticker.bean.Moment Moment, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. Any other field id changes nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are snapshotted and cleared under the lock, the same way as in the other bindings.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): moment
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public void setMoment(@Nullable com.briverex.ticker.bean.Moment moment) {
        this.moment = moment;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the variable id for moment. Any other id returns false.
        if (23 == variableId) {
            setMoment((com.briverex.ticker.bean.Moment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
