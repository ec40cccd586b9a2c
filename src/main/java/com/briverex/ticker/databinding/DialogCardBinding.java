/*
 * Wraps a dialog card layout that has no data variables. The card, background, title, subtitle,
 * supporting text, divider and OK button are found by id and passed to WelcomeCardItemBinding,
 * while only the root RelativeLayout is held here. executeBindings clears the dirty flags without
 * touching any view, so the flags serve only to report pending state to the base class.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogCardBinding extends WelcomeCardItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives slots 1 to 7 to the views found by id; slot 0 is the root, which is why mapBindings is
     * asked for 8 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.briverex.ticker.R.id.cardView, 1);
        sViewsWithIds.put(com.briverex.ticker.R.id.linear_bg, 2);
        sViewsWithIds.put(com.briverex.ticker.R.id.title, 3);
        sViewsWithIds.put(com.briverex.ticker.R.id.subtitle, 4);
        sViewsWithIds.put(com.briverex.ticker.R.id.supportingText, 5);
        sViewsWithIds.put(com.example.countdown.R.id.divider, 6);
        sViewsWithIds.put(com.briverex.ticker.R.id.ok_button, 7);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags;

    public DialogCardBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root,
            ViewDataBinding.mapBindings(dataBindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 1 is the only bit this class uses, and executeBindings clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so every change is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, because no view takes a bound value.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every id.
        return true;
    }

    private DialogCardBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Set to every bit, then to 1 by invalidateAll, so hasPendingBindings reports true until
        // the first pass runs.
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((String) null);
        setRootTag(root);
        invalidateAll();
    }

}
