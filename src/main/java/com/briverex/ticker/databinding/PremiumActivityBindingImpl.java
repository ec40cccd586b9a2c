/*
 * Concrete binding for the premium screen: it maps the layout's views into a 28-slot array, casts
 * them into the base class's fields, and keeps the NestedScrollView root privately. No variables
 * or expressions exist, so the dirty mask only records whether a full invalidate is pending, and
 * executeBindings does nothing but clear it. Order in the constructor matters: views are resolved
 * first, then the root tag is set, and only then does invalidateAll schedule the first, empty
 * pass.
 */
package com.briverex.ticker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PremiumActivityBindingImpl extends PremiumActivityBinding  {

    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry pairs a view id with the bindings slot the constructor reads. Slots here run
        // from 1 to 27, and slot 0 is left for the root, which is why mapBindings is asked for 28
        // slots.
        sViewsWithIds.put(com.example.countdown.R.id.tv_info, 1);
        sViewsWithIds.put(com.example.countdown.R.id.img_avatar, 2);
        sViewsWithIds.put(com.example.countdown.R.id.img_close, 3);
        sViewsWithIds.put(com.example.countdown.R.id.list_plans, 4);
        sViewsWithIds.put(com.example.countdown.R.id.btn_upgrade, 5);
        sViewsWithIds.put(com.briverex.ticker.R.id.textView5, 6);
        // The view2 id fills slot 7, which the constructor passes as its last argument, so that
        // view ends up in the viewTwo field.
        sViewsWithIds.put(com.briverex.ticker.R.id.view2, 7);
        sViewsWithIds.put(com.example.countdown.R.id.img_unlimit_count, 8);
        sViewsWithIds.put(com.briverex.ticker.R.id.tv_unlimited, 9);
        sViewsWithIds.put(com.example.countdown.R.id.img_ad, 10);
        sViewsWithIds.put(com.briverex.ticker.R.id.tv_ad, 11);
        sViewsWithIds.put(com.example.countdown.R.id.layout_lock_screen, 12);
        sViewsWithIds.put(com.example.countdown.R.id.img_lock_screen, 13);
        sViewsWithIds.put(com.briverex.ticker.R.id.tv_lockscreen, 14);
        sViewsWithIds.put(com.example.countdown.R.id.layout_calendar, 15);
        sViewsWithIds.put(com.example.countdown.R.id.img_calendar, 16);
        sViewsWithIds.put(com.briverex.ticker.R.id.tv_calendar, 17);
        sViewsWithIds.put(com.example.countdown.R.id.layout_ics, 18);
        sViewsWithIds.put(com.example.countdown.R.id.img_ics, 19);
        sViewsWithIds.put(com.briverex.ticker.R.id.tv_ics, 20);
        sViewsWithIds.put(com.example.countdown.R.id.layout_overlap_window, 21);
        sViewsWithIds.put(com.example.countdown.R.id.img_overlap, 22);
        sViewsWithIds.put(com.briverex.ticker.R.id.tv_overlap, 23);
        sViewsWithIds.put(com.example.countdown.R.id.img_custom_bg, 24);
        sViewsWithIds.put(com.briverex.ticker.R.id.tv_custom_bg, 25);
        sViewsWithIds.put(com.example.countdown.R.id.img_developing, 26);
        sViewsWithIds.put(com.briverex.ticker.R.id.tv_developing, 27);
    }
    
    private long mDirtyFlags = -1L;
    
    @androidx.annotation.NonNull
    private final androidx.core.widget.NestedScrollView scrollView;

    public PremiumActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private PremiumActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order, not in slot order. For
        // example, btnUpgrade reads slot 5 and imgAd reads slot 10, matching the ids put at 5 and
        // 10 above. The local field count is 0 because nothing observable is registered.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[7]
            );
        // Slot 0 holds the layout's root. Clearing its tag removes the marker used to find it, and
        // setRootTag then ties this binding to the root view.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, which has the same effect here because 0x1 is the
                // only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means an invalidate has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every id is reported as set, although nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
