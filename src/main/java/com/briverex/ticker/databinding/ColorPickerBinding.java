/*
 * Binds a colour-settings layout whose only data variable is a title string, shown in one text
 * view. Setting the title, directly or through setVariable with id 36, stores it, raises bit 1 of
 * mDirtyFlags and schedules a rebind. executeBindings then takes and clears the flags under the
 * lock and writes the title when bit 1 or bit 2 is set. The other views are only looked up and
 * passed to the superclass.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briverex.ticker.R;

public class ColorPickerBinding extends TimeProgressMiniSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 11 are found by view id. Slot 0 is the root and slot 1, the title view, has
        // no id entry, so mapBindings finds it by its binding tag. That makes 12 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView4, 2);
        sViewsWithIds.put(R.id.linearLayout5, 3);
        sViewsWithIds.put(R.id.layout_category, 4);
        sViewsWithIds.put(R.id.imageView2, 5);
        sViewsWithIds.put(R.id.tv_type, 6);
        sViewsWithIds.put(R.id.img_color, 7);
        sViewsWithIds.put(R.id.tv_text_color, 8);
        sViewsWithIds.put(R.id.color_seek_bar, 9);
        sViewsWithIds.put(com.example.countdown.R.id.img_close, 10);
        sViewsWithIds.put(com.example.countdown.R.id.btn_ok, 11);
    }

    /**
     * Starts with every bit set, so a binding that has not run yet reports pending work.
     */
    private long mDirtyFlags = -1;

    public ColorPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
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
            // Bit 2 means rebind everything. Because 2 & 3 is non-zero, the title is written again
            // even if it has not changed.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a setTitle that arrives during the
        // write sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the dirty check and the write use the same value.
        String title = this.title;
        // Example: after setTitle the flags are 1, and 1 & 3 = 1, so the text is set. After
        // invalidateAll they are 2, and 2 & 3 = 2, so it is set too.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvTypeName, title);
        }
    }

    @Override
    public void setTitle(@Nullable String Type) {
        this.title = Type;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Notifies property listeners with the same id that setVariable accepts, then schedules
        // executeBindings.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (36 == variableId) {
            setTitle((String) variable);
        } else {
            // Any other id returns false to the caller, which means the variable is not part of
            // this layout.
            variableSet = false;
        }
        return variableSet;
    }

    private ColorPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[11]
                , (com.rtugeek.android.colorseekbar.ColorSeekBar) bindings[9]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
        );
        // The root is kept in this class rather than passed to the superclass.
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags that mapBindings used to find the root and the title view leaves them
        // untagged after lookup.
        this.rootView.setTag(null);
        this.tvTypeName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
}
