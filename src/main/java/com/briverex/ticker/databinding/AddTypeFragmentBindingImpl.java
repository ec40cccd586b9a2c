/*
 * Binds a layout of five LinearLayout buttons, each paired with an ImageView, plus a container
 * LinearLayout and a close ImageView under a ConstraintLayout root, and binds no variables or
 * expressions. mapBindings locates the views once into a 13-slot array and hands them to the
 * superclass constructor. After that, the dirty-flag cycle only sets and clears a single bit,
 * because nothing is observed.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AddTypeFragmentBindingImpl extends DialogMomentTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so these
     * 12 ids fill slots 1 to 12 and mapBindings is sized 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.briverex.ticker.R.id.layout_buttons, 1);
        sViewsWithIds.put(com.briverex.ticker.R.id.btn_countdown, 2);
        sViewsWithIds.put(com.briverex.ticker.R.id.img_countdown, 3);
        sViewsWithIds.put(com.briverex.ticker.R.id.btn_count, 4);
        sViewsWithIds.put(com.briverex.ticker.R.id.img_count, 5);
        sViewsWithIds.put(com.briverex.ticker.R.id.btn_birthday, 6);
        sViewsWithIds.put(com.briverex.ticker.R.id.img_cake, 7);
        sViewsWithIds.put(com.briverex.ticker.R.id.btn_anniversary, 8);
        sViewsWithIds.put(com.briverex.ticker.R.id.img_anniversary, 9);
        sViewsWithIds.put(com.briverex.ticker.R.id.btn_time_progress, 10);
        sViewsWithIds.put(com.briverex.ticker.R.id.img_time_progress, 11);
        sViewsWithIds.put(com.example.countdown.R.id.btn_close, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AddTypeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AddTypeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is ever registered. Slots are passed in the
        // superclass parameter order, not slot order; for example slot 8 (btn_anniversary) goes
        // first.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the layout tag on the root, then setRootTag stores this binding on the root so a
        // later bind of the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass.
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
            // Assigns rather than ORs. The all-ones initializer of mDirtyFlags runs after super()
            // returns, and the constructor's call here then replaces it with the single bit 0x1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change notification can apply here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, and after the first pass hasPendingBindings
            // reports false.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
