/*
 * Links the mini widget item layout to a Widget object and forwards that object to an included
 * widget_mini binding. Changes are tracked as bits in mDirtyFlags under the object's lock.
 * setWidget and observed field changes set bits and request a rebind. executeBindings then takes
 * and clears the bits, pushes the widget into the included binding when needed, and runs that
 * binding's pending work. Invalidation, the lifecycle owner and pending checks are all passed on
 * to the included binding.
 */
package com.briverex.ticker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WidgetBindingImpl extends ItemWidgetMiniBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three bound views. Index 0 is the root RelativeLayout, index 1 is the
        // LinearLayout holding the include, and index 2 is the included widget_mini binding,
        // matching the casts in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"widget_mini"},
            new int[] {2},
            new int[] {com.briverex.ticker.R.layout.widget_mini});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public WidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: field 0 is the Widget and field 1 is the included
        // binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (com.briverex.ticker.databinding.WidgetMiniBinding) bindings[2]
            );
        this.linearWidget.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding as contained, so changes inside it reach onFieldChange as
        // field 1.
        setContainedBinding(this.widgetMini);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit and does not appear in the flag mapping.
                // executeBindings tests it with the mask 0x5, so a full invalidation always pushes
                // the widget again.
                mDirtyFlags = 0x4L;
        }
        widgetMini.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (widgetMini.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 41 is the variable id this binding treats as the widget. Any other id leaves the binding
        // unchanged and returns false.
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
        // Starts observing the new Widget as local field 0 and drops the observer on the previous
        // one before the field is replaced.
        updateRegistration(0, Widget);
        this.mWidget = Widget;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        widgetMini.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWidget((com.briverex.ticker.bean.Widget) object, fieldId);
            case 1 :
                return onChangeWidgetMini((com.briverex.ticker.databinding.WidgetMiniBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWidget(com.briverex.ticker.bean.Widget Widget, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWidgetMini(com.briverex.ticker.databinding.WidgetMiniBinding WidgetMini, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briverex.ticker.bean.Widget widget = this.mWidget;
        // After setWidget the flags are 0x1, and 0x1 & 0x5 is nonzero, so the widget is pushed.
        // After a change inside the included binding only 0x2 is set, 0x2 & 0x5 is 0, and only
        // that binding's own bindings run.
        if ((dirtyFlags & 0x5L) != 0) {
            this.widgetMini.setWidget(widget);
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(widgetMini);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): widget
        flag 1 (0x2L): widgetMini
    flag mapping end*/
}
