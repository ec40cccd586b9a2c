/*
 * Binds the share-moment layout: a scrolling card with the moment's image, title, date, weekday,
 * day count, note, app logo and app name. It has no variables and no observed fields. All twelve
 * views with ids are found once by mapBindings and passed to the superclass in field order, and
 * the NestedScrollView root is kept in a private field. Refresh bookkeeping is a single flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public class ShareMomentBinding extends FragmentShareMomentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.example.countdown.R.id.layout_share, 1);
        sViewsWithIds.put(com.example.countdown.R.id.divider, 2);
        sViewsWithIds.put(R.id.tv_note, 3);
        sViewsWithIds.put(R.id.inner_card, 4);
        sViewsWithIds.put(R.id.img_moment, 5);
        sViewsWithIds.put(R.id.constraints2, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(com.example.countdown.R.id.tv_date, 8);
        sViewsWithIds.put(R.id.tv_day_of_week, 9);
        sViewsWithIds.put(com.example.countdown.R.id.tv_days, 10);
        sViewsWithIds.put(R.id.img_logo, 11);
        sViewsWithIds.put(R.id.tv_app_name, 12);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final NestedScrollView mRootView;

    public ShareMomentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at 0 and the twelve views with ids at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ShareMomentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so onFieldChange has nothing to route and returns false. Arguments
        // follow the superclass field order rather than slot order, which is why slot 6 comes
        // first.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Constraints) bindings[6]
                , (android.view.View) bindings[2]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
        );
        this.mRootView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag. It keeps hasPendingBindings true until the next
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing anything.
        return true;
    }

}
