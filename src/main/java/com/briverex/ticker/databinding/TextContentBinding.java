/*
 * Binds a layout whose root is a single TextView showing a header string. setHeaderText stores the
 * string, sets dirty bit 1 and requests a rebind. executeBindings then writes the stored string
 * into the view whenever that bit or the full-invalidate bit 2 is set.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextContentBinding extends SearchResultHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits: 1 header text, 2 full invalidate. The initial -1 marks everything pending until the
     * constructor's invalidateAll sets 2.
     */
    private long mDirtyFlags = -1L;

    public TextContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TextContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        this.searchHeaderView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying and clearing under the lock means that a text set during the update raises a
            // new bit and triggers another pass.
            this.mDirtyFlags = 0;
        }
        java.lang.String content = this.mHeaderText;
        // Mask 3 covers both bits. A null string is passed on unchanged to
        // TextViewBindingAdapter.setText.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.searchHeaderView, content);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5 is the header text id; any other id returns false.
        if (5 == variableId) {
            setHeaderText((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHeaderText(@Nullable String content) {
        this.mHeaderText = content;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
}
