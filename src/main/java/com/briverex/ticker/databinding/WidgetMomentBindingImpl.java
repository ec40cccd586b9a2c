/*
 * Pushes one Widget and the Moment it holds into a widget layout: a text color onto four
 * TextViews, the moment's name and note, a formatted target date, and the note's visibility.
 * setWidget and the field-change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears those bits under the lock and updates only the views
 * whose masks intersect them. Two observed slots exist: 0 for the widget and 1 for its realMoment.
 * Slot 1 is re-registered whenever any bit is dirty, so it follows whichever moment the widget
 * currently holds.
 */
package com.briverex.ticker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briverex.ticker.R;

public class WidgetMomentBindingImpl extends WidgetBlurBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and slots 1 to 4 are the bound TextViews, so these ids start at 5 and
        // the array size passed below is 7.
        sViewsWithIds.put(R.id.img_moment, 5);
        sViewsWithIds.put(R.id.linear_info, 6);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public WidgetMomentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WidgetMomentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observation slots 0 and 1, which setWidget and
        // executeBindings use.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on the bound views, then stores this binding on the root.
        this.root.setTag(null);
        this.tvDate.setTag(null);
        this.tvDays.setTag(null);
        this.tvName.setTag(null);
        this.tvNote.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the "all" flag. Every mask tested in executeBindings includes it (0x1f,
                // 0x11, 0x1b, 0x17, 0x13), so a full invalidation refreshes each view.
                mDirtyFlags = 0x10L;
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
        // Only variable id 41 is accepted; any other id returns false, so the caller learns this
        // binding has no such variable.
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
        // Registers slot 0 before storing the field, so later property changes on the new Widget
        // arrive in onFieldChange. Flag 0x1 then schedules every widget-dependent view.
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
                return markWidgetDirty((com.briverex.ticker.bean.Widget) object, fieldId);
            case 1 :
                return markMomentDirty((com.briverex.ticker.bean.Moment) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x1. fieldId 29 sets 0x2, the realMoment flag, so the name, note and date
     * refresh but the text color does not, since 0x2 is outside mask 0x11.
     */
    private boolean markWidgetDirty(com.briverex.ticker.bean.Widget object, int fieldId) {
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
     * fieldId 0 sets the broad realMoment flag 0x2; 24 and 25 set the narrower name and note
     * flags. Example: fieldId 25 sets 0x8, and of the final view masks only 0x1b matches it, so
     * only tvNote's text and visibility are rewritten.
     */
    private boolean markMomentDirty(com.briverex.ticker.bean.Moment object, int fieldId) {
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
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the bits and zeroing them under the lock means changes that arrive while
            // views are updating set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer widgetTextColor = null;
        boolean noteEmpty = false;
        int noteVisibility = 0;
        java.lang.String momentNote = null;
        int safeUnboxWidgetTextColor = 0;
        com.briverex.ticker.bean.Widget widget = this.widget;
        com.briverex.ticker.bean.Moment widgetRealMoment = null;
        java.lang.String widgetMomentName = null;
        java.lang.CharSequence widgetMomentDate = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // The text color depends only on the widget itself (0x1) or a full refresh (0x10).
            // safeUnbox turns a null color into 0.
            if ((dirtyFlags & 0x11L) != 0) { 

                    if (widget != null) { 
                        // read widget.textColor
                        widgetTextColor = widget.getTextColor();
                    }


                // read ViewDataBinding.safeUnbox(widget.textColor)
                safeUnboxWidgetTextColor = androidx.databinding.ViewDataBinding.safeUnbox(widgetTextColor);
            }

            if (widget != null) { 
                    // read widget.realMoment
                    widgetRealMoment = widget.getRealMoment();
            }
            // Moves observation slot 1 to the moment the widget now holds, so edits to that moment
            // reach markMomentDirty.
            updateRegistration(1, widgetRealMoment);

            if ((dirtyFlags & 0x1bL) != 0) {

                    if (widgetRealMoment != null) { 
                        // read widget.realMoment.note
                        momentNote = widgetRealMoment.getNote();
                    }


                // read TextUtils.isEmpty(widget.realMoment.note)
                noteEmpty = android.text.TextUtils.isEmpty(momentNote);
                if((dirtyFlags & 0x1bL) != 0) {
                    if(noteEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read TextUtils.isEmpty(widget.realMoment.note) ? View.GONE : View.VISIBLE
                    noteVisibility = noteEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x17L) != 0) {

                    if (widgetRealMoment != null) { 
                        // read widget.realMoment.name
                        widgetMomentName = widgetRealMoment.getName();
                    }
            }
            // The date follows mask 0x13 (widget, realMoment or all), so a name or note change
            // alone leaves it untouched.
            if ((dirtyFlags & 0x13L) != 0) {

                    widgetMomentDate = com.briverex.ticker.util.helpers.MomentUtilsKt.formatTargetDate(widgetRealMoment, false, false, true);
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, widgetMomentDate);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.tvDate.setTextColor(safeUnboxWidgetTextColor);
            this.tvDays.setTextColor(safeUnboxWidgetTextColor);
            this.tvName.setTextColor(safeUnboxWidgetTextColor);
            this.tvNote.setTextColor(safeUnboxWidgetTextColor);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, widgetMomentName);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNote, momentNote);
            // An empty or null note hides tvNote with GONE, which also removes its space from the
            // layout; otherwise it is VISIBLE.
            this.tvNote.setVisibility(noteVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): widget
        flag 1 (0x2L): widget.realMoment
        flag 2 (0x4L): widget.realMoment.name
        flag 3 (0x8L): widget.realMoment.note
        flag 4 (0x10L): all
        flag 5 (0x20L): note not empty
        flag 6 (0x40L): note empty
    flag mapping end*/
}
