/*
 * Binds a Moment object to the add-moment screen in both directions: values read from the moment
 * fill the image, name, note and period views, and text typed into the name and note fields is
 * written back to the moment. Views are located once in the constructor through the id table built
 * in the static block. A mask of dirty flags records which moment properties changed. setMoment
 * and onFieldChange set bits and schedule a rebind, and executeBindings consumes the mask to
 * refresh only the views tied to those bits. The initial-binding bit makes the first pass set
 * every view, the theme background and the text watchers.
 */
package com.briverex.ticker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.briverex.ticker.activity.AddActivity;
import com.briverex.ticker.service.core.ThemeColors;

/**
 * Fields such as moment, nameEdit, noteEdit, periodText and addMomentImage are inherited from
 * ActivityAddBinding, which also receives every mapped view through the private constructor.
 */
public class ActivityAddMomentBindingImpl extends ActivityAddBinding   {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no include
     * slots to fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array handed to the private constructor.
        // Slots 5 to 30 come from this table, while slots 0 to 4 (root, image, both edit fields
        // and period text) are absent here and are found through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.example.countdown.R.id.btn_back, 5);
        sViewsWithIds.put(com.example.countdown.R.id.btn_save, 6);
        sViewsWithIds.put(com.briverex.ticker.R.id.linearLayout6, 7);
        sViewsWithIds.put(com.briverex.ticker.R.id.mNestedScrollView, 8);
        sViewsWithIds.put(com.example.countdown.R.id.layout_start_time, 9);
        sViewsWithIds.put(com.briverex.ticker.R.id.imageView3, 10);
        sViewsWithIds.put(com.example.countdown.R.id.tv_start_time, 11);
        sViewsWithIds.put(com.briverex.ticker.R.id.textView3, 12);
        sViewsWithIds.put(com.example.countdown.R.id.rlt_date, 13);
        sViewsWithIds.put(com.example.countdown.R.id.mIconDate, 14);
        sViewsWithIds.put(com.example.countdown.R.id.tv_label_date, 15);
        sViewsWithIds.put(com.example.countdown.R.id.mTvDateTime, 16);
        sViewsWithIds.put(com.example.countdown.R.id.mRippleImage, 17);
        sViewsWithIds.put(com.example.countdown.R.id.mIconImage, 18);
        sViewsWithIds.put(com.example.countdown.R.id.rlt_period, 19);
        sViewsWithIds.put(com.example.countdown.R.id.mIconPeriod, 20);
        sViewsWithIds.put(com.example.countdown.R.id.rlt_add_tag, 21);
        sViewsWithIds.put(com.example.countdown.R.id.icon_add_tag, 22);
        sViewsWithIds.put(com.example.countdown.R.id.tv_tags, 23);
        sViewsWithIds.put(com.example.countdown.R.id.layout_alert, 24);
        sViewsWithIds.put(com.example.countdown.R.id.icon_alarm, 25);
        sViewsWithIds.put(com.briverex.ticker.R.id.textView2, 26);
        sViewsWithIds.put(com.briverex.ticker.R.id.tv_alert_desc, 27);
        sViewsWithIds.put(com.example.countdown.R.id.rlt_auto_delete, 28);
        sViewsWithIds.put(com.briverex.ticker.R.id.img_auto_delete, 29);
        sViewsWithIds.put(com.example.countdown.R.id.tv_expiry_action, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener nameChangedListener = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher installed in executeBindings each time the name field's text
        // changes, copying the current text into the bound moment.
        @Override
        public void onChange() {
            // Inverse of moment.name
            //         is moment.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEdit);
            // moment
            com.briverex.ticker.bean.Moment moment = ActivityAddMomentBindingImpl.this.moment;
            // moment != null
            boolean momentJavaLangObjectNull = false;
            // moment.setName((java.lang.String) callbackArg_0)
            momentJavaLangObjectNull = (moment) != (null);
            // With no moment bound the typed text is dropped, so it is kept only in the view until
            // setMoment supplies an object.
            if (momentJavaLangObjectNull) {
                moment.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Mirror of nameChangedListener for the note field; it is attached to noteEdit during the
     * initial binding pass and writes through moment.setNote.
     */
    private androidx.databinding.InverseBindingListener noteChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of moment.note
            //         is moment.setNote((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(noteEdit);
            // moment
            com.briverex.ticker.bean.Moment moment = ActivityAddMomentBindingImpl.this.moment;
            // moment != null
            boolean momentJavaLangObjectNull = false;
            // moment.setNote((java.lang.String) callbackArg_0)
            momentJavaLangObjectNull = (moment) != (null);
            if (momentJavaLangObjectNull) {
                moment.setNote(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks the root view once and returns 31 slots, indexes 0 to 30, which covers the
     * highest slot number used in sViewsWithIds.
     */
    public ActivityAddMomentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count, the single observable slot that setMoment registers as
     * field 0, then hands each mapped view to the superclass in the order its constructor declares
     * them, so the index list must stay in step with that signature.
     */
    private ActivityAddMomentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[23]
            );
        // Clears the tags on the four expression-bound views after mapBindings has used them to
        // locate these views.
        this.addMomentImage.setTag(null);
        this.nameEdit.setTag(null);
        this.noteEdit.setTag(null);
        this.periodText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the initial-binding bit and schedules the first executeBindings pass, which fills
        // every view whether or not a moment has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with just 0x20;
                // because every mask tested in executeBindings includes 0x20, that one bit still
                // refreshes all views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; the layout has no included
            // bindings, so there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the moment variable, so the caller can tell that
        // this layout does not declare it.
        boolean variableSet = true;
        // 23 is the id of the "moment" variable
        if (23 == variableId) {
            setMoment((com.briverex.ticker.bean.Moment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoment(@Nullable com.briverex.ticker.bean.Moment Moment) {
        // Moves the change listener to the new moment at local field 0, so later property
        // notifications from that object reach onFieldChange.
        updateRegistration(0, Moment);
        this.moment = Moment;
        synchronized(this) {
            // Bit 0x1 is part of every per-view mask, so replacing the moment refreshes the image,
            // name, note and period views together.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its moment variable changed before the rebind is
        // scheduled.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered observable; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return f0MomentObservable((com.briverex.ticker.bean.Moment) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id reported by the moment into its dirty bit. Returning true tells the base
     * class to schedule a rebind, while an unknown id returns false and leaves the flags
     * untouched.
     */
    private boolean f0MomentObservable(com.briverex.ticker.bean.Moment Moment, int fieldId) {
        // whole object changed
        if (fieldId == 0) {
            // Sets the whole-moment bit, which every per-view mask includes, so all four
            // moment-driven views are refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // moment.image
        if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // moment.name
        if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // moment.note
        if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // moment.periodType
        if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // moment.periodType
        int momentPeriodType = 0;
        // moment.note
        java.lang.String momentNote = null;
        // moment.name
        java.lang.String momentName = null;
        // moment.image
        java.lang.String momentImage = null;
        // Stays 0 except on the initial pass, so the background colour is applied only once; later
        // changes to ThemeColors.themeColor are not shown until invalidateAll runs again.
        int themeColor = 0;
        // moment
        com.briverex.ticker.bean.Moment moment = this.moment;

        // 0x3f covers all six bits. Each inner mask joins one property bit with the whole-moment
        // and initial bits; for example, 0x29 is 0x20 | 0x8 | 0x1. If fieldId 25 sets only 0x8,
        // then 0x8 & 0x29 is nonzero and the note is read, while 0x8 & 0x25 is zero, so the name
        // is neither read nor set.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                    // With no moment the locals keep their defaults, so the views receive null
                    // text, a null image and period type 0.
                    if (moment != null) {
                        momentPeriodType = moment.getPeriodType();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    if (moment != null) {
                        momentNote = moment.getNote();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                    if (moment != null) {
                        momentName = moment.getName();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                    if (moment != null) {
                        momentImage = moment.getImage();
                    }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            themeColor = ThemeColors.themeColor;
        }
        // The text watchers are installed only on the initial pass and stay attached afterwards,
        // feeding user edits back through the two inverse listeners.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewBindingAdapter.setBackground(this.addMomentImage, Converters.convertColorToDrawable(themeColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameChangedListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, noteChangedListener);
        }
        // Uses the same masks as the reads above, so each view is set only in a pass where its
        // local value was actually loaded.
        if ((dirtyFlags & 0x23L) != 0) {
            AddActivity.loadImage(this.addMomentImage, momentImage);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, momentName);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteEdit, momentNote);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Receives the raw period type, which is 0 when no moment is bound.
            AddActivity.bindPeriodText(this.periodText, momentPeriodType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moment
        flag 1 (0x2L): moment.image
        flag 2 (0x4L): moment.name
        flag 3 (0x8L): moment.note
        flag 4 (0x10L): moment.periodType
        flag 5 (0x20L): initial binding
    flag mapping end*/
}
