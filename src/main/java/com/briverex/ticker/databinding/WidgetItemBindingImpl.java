/*
 * setWidget registers the Widget for change callbacks on local field 0, stores it, and raises
 * dirty bit 0x1. A field change reported through onFieldChange can raise the same bit, and
 * invalidateAll raises 0x2. executeBindings swaps the mask to zero under the lock and, if either
 * bit was set, reapplies the widget's text colour to tvName.
 */
package com.briverex.ticker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

/**
 * Binds one Widget variable to the item layout. Only tvName's text colour depends on data; the
 * image is looked up by id and left unbound here.
 */
public class WidgetItemBindingImpl extends WidgetNormalBinding  {

    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The map index is the bindings slot the constructor reads: img_moment lands in slot 2.
        // Slot 1 (tvName) comes from its binding tag and slot 0 is the root.
        sViewsWithIds.put(R.id.img_moment, 2);
    }
    
    /**
     * Bit 0x1 means the widget changed and bit 0x2 means a full invalidate. The initial -1 is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;

    public WidgetItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WidgetItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for observing the Widget through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 41 is routed to setWidget, and any other id returns false. The cast throws
        // ClassCastException if a non-Widget object arrives with that id.
        if (41 == variableId) {
            setWidget((com.briverex.ticker.bean.Widget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWidget(@Nullable com.briverex.ticker.bean.Widget Widget) {
        // Moves the change listener to the new Widget, dropping the previous one, before the field
        // is overwritten; passing null only unregisters.
        updateRegistration(0, Widget);
        this.widget = Widget;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWidget((com.briverex.ticker.bean.Widget) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWidget(com.briverex.ticker.bean.Widget Widget, int fieldId) {
        // Only fieldId 0 marks the widget dirty; a notification for any other single property
        // returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means a change flagged after this point stays set
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briverex.ticker.bean.Widget widget = this.widget;
        int widgetTextColor = 0;
        java.lang.Integer widgetGetTextColor = null;

        // Both bits lead here, so a new widget, a reported field change or an invalidate all
        // refresh the colour. safeUnbox turns a null widget or a null textColor into 0, and tvName
        // then gets colour 0, which Android treats as fully transparent.
        if ((dirtyFlags & 0x3L) != 0) {



                if (widget != null) {
                    // read widget.textColor
                    widgetGetTextColor = widget.getTextColor();
                }


                // read ViewDataBinding.safeUnbox(widget.textColor)
                widgetTextColor = ViewDataBinding.safeUnbox(widgetGetTextColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvName.setTextColor(widgetTextColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): widget
        flag 1 (0x2L): null
    flag mapping end*/
}
