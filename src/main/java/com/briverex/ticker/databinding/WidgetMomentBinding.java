/*
 * Implements a concrete binding on top of WidgetMiniTransparentBinding for a widget that shows a
 * moment's name and a text color. It watches two observable objects: the bound Widget in local
 * slot 0 and that widget's real Moment in slot 1. Change callbacks record what changed as bits in
 * mDirtyFlags. executeBindings copies and clears those bits, then refreshes only the views they
 * cover. Bit 0x1 marks the widget, 0x2 its realMoment property or the moment as a whole, 0x4
 * moment field 24, and 0x8 a full invalidation.
 */
package com.briverex.ticker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WidgetMomentBinding extends WidgetMiniTransparentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1L with every bit set, and is read and written only inside synchronized(this),
     * because change callbacks and the binding pass can run on different threads.
     */
    private long mDirtyFlags = -1L;

    public WidgetMomentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 3 views from the root; with sIncludes and sViewsWithIds null, only the views tagged
        // by data binding are found.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
            sIncludes, sViewsWithIds));
    }

    private WidgetMomentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed here is the number of observed local fields: slot 0 is the widget and slot
        // 1 its real moment.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that data binding used to find these views during mapping, so they no
        // longer hold binding markers.
        this.rltMiniWidgetRoot.setTag(null);
        this.tvDays.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 and schedules a pass, so the first executeBindings refreshes both color and
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; this is enough, because 0x8 falls inside both the 0x9 and
            // the 0xf masks, so every branch runs.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 41 is the variable id used for the widget; any other id returns false, telling the
        // caller this layout has no such variable.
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
        // Moves the slot-0 observer to the new widget, so that widget's property changes reach
        // onFieldChange with localFieldId 0 and the old widget is no longer watched.
        updateRegistration(0, Widget);
        this.widget = Widget;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of variable 41 before requesting a rebind that will apply the new
        // widget.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWidget((com.briverex.ticker.bean.Widget) object, fieldId);
            case 1 :
                return onChangeMoment((com.briverex.ticker.bean.Moment) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole widget changed (bit 0x1) and fieldId 29 means its realMoment
     * property changed (bit 0x2); returning true makes the base class schedule a rebind.
     */
    private boolean onChangeWidget(com.briverex.ticker.bean.Widget Widget, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 means the whole moment changed (bit 0x2) and fieldId 24 one of its properties (bit
     * 0x4); any other field returns false and triggers no rebind.
     */
    private boolean onChangeMoment(com.briverex.ticker.bean.Moment Moment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briverex.ticker.bean.Widget widget = this.widget;
        java.lang.Integer widgetTextColor = null;
        com.briverex.ticker.bean.Moment realMoment = null;
        int widgetTextColorC0 = 0;
        java.lang.String momentName = null;

        // Mask 0xf covers all four bits, so any change recomputes the moment name. For example,
        // moment field 24 sets 0x4: 0x4 & 0xf is nonzero, so the name is re-read, but 0x4 & 0x9 is
        // zero, so the colors are left as they are.
        if ((dirtyFlags & 0xfL) != 0) {



                if (widget != null) {
                    // read widget.realMoment
                    realMoment = widget.getRealMoment();
                }
            // Re-registers slot 1 with the current realMoment on each such pass, so a replaced
            // moment stops being observed; a null realMoment leaves slot 1 watching nothing.
            updateRegistration(1, realMoment);


                if (realMoment != null) {
                    // read moment.name
                    momentName = realMoment.getName();
                }

            // Text color depends only on the widget itself, so it is recomputed only for bit 0x1
            // (new or changed widget) or bit 0x8 (invalidateAll).
            if ((dirtyFlags & 0x9L) != 0) {

                if (widget != null) {
                    // read widget.textColor
                    widgetTextColor = widget.getTextColor();
                }


                // read safeUnbox(widget.textColor)
                widgetTextColorC0 = ViewDataBinding.safeUnbox(widgetTextColor);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // tvDays and tvTitle always receive the same color value.
            this.tvDays.setTextColor(widgetTextColorC0);
            this.tvTitle.setTextColor(widgetTextColorC0);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // momentName stays null when either the widget or its realMoment is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, momentName);
        }
    }
}
