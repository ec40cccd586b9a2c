/*
 * Fills a widget layout from a Widget's realMoment: its name, a formatted date, the note text with
 * its visibility, and a divider background colored from the moment's image primary color. Two
 * objects are observed. The Widget is local field 0, registered in setWidget, and its realMoment
 * is local field 1, registered again on every executeBindings pass from whatever getRealMoment
 * returns. Changes from both funnel into bits of mDirtyFlags, and executeBindings chooses which
 * views to rewrite through three masks over those bits. invalidateAll, called by the constructor,
 * sets 0x10, which every mask includes.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Widget;
import com.briverex.ticker.util.helpers.MomentUtilsKt;

public class WidgetBinding extends WidgetBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // img_moment and tv_days have no expression and are found by id into slots 5 and 6 of the
        // 7-slot array.
        sViewsWithIds.put(R.id.img_moment, 5);
        sViewsWithIds.put(com.example.countdown.R.id.tv_days, 6);
    }

    public WidgetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WidgetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed objects: the widget and its realMoment.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.tvDate.setTag(null);
        this.tvName.setTag(null);
        this.tvNote.setTag(null);
        this.verticalLine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in masks 0x1f, 0x13, 0x17 and 0x1b, so the first pass writes every bound
                // view.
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
        // Only id 41 is handled, with an unchecked cast to Widget; any other id returns false.
        if (41 == variableId) {
            setWidget((com.briverex.ticker.bean.Widget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWidget(@Nullable Widget widget) {
        // Registers the widget as local field 0. Its realMoment is registered in executeBindings,
        // not here.
        updateRegistration(0, widget);
        this.widget = widget;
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
            case 1 :
                return onChangeRealMoment((com.briverex.ticker.bean.Moment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWidget(com.briverex.ticker.bean.Widget Widget, int fieldId) {
        // Field id 0 marks the whole widget dirty. Id 29 sets the realMoment bit 0x2, because the
        // date, color, name and note all derive from realMoment.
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
    private boolean onChangeRealMoment(com.briverex.ticker.bean.Moment RealMoment, int fieldId) {
        // A realMoment change with id 0 sets 0x2, which covers the date, color, name and note. Id
        // 24 sets 0x4 for the name only, and id 25 sets 0x8 for the note only.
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
        // Copying and clearing under the lock lets changes that arrive during the bind set bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briverex.ticker.bean.Widget widget = this.widget;
        int realMomentImagePrimaryColor = 0;
        java.lang.String noteJavaLangObjectNullNoteAndroidStringString = null;
        java.lang.String dateFormat = null;
        int noteJavaLangObjectNullNoteAndroidDatabindingAdaptersStringIsRawEmptyViewGONEViewVISIBLE = 0;
        boolean stringIsRawEmptyBoolean = false;
        java.lang.String realMomentName = null;
        com.briverex.ticker.bean.Moment realMoment = null;

        if ((dirtyFlags & 0x1fL) != 0) {

                // With a null widget, realMoment stays null and every value below keeps its
                // default: color 0, a null date input, and a null name and note.
                if (widget != null) {
                    // read widget.realMoment
                    realMoment = widget.getRealMoment();
                }
                // Re-registering on every pass keeps local field 1 on the current realMoment, so a
                // realMoment replaced inside the widget is the one whose changes are observed.
                updateRegistration(1, realMoment);

                // Mask 0x13 (widget, realMoment or full bind) refreshes the date and the color. A
                // null realMoment leaves the color 0, and formatTargetDate still receives null.
                if ((dirtyFlags & 0x13L) != 0) {

                        if (realMoment != null) {
                            // read widget.realMoment.imagePrimaryColor
                            realMomentImagePrimaryColor = realMoment.getImagePrimaryColor();
                        }

                        // read AppUtils.formatTargetDate(widget.realMoment, false, false, true)
                        dateFormat = MomentUtilsKt.formatTargetDate(realMoment, false , false , true);
                }
                // Worked case: a note of "" or null makes TextUtils.isEmpty true, the flag false
                // and tvNote GONE, while a note of "x" gives VISIBLE. Bit 0x8 alone reaches this
                // block, so a note change touches only tvNote.
                if ((dirtyFlags & 0x1bL) != 0) {

                        if (realMoment != null) {
                            // read widget.realMoment.note
                            noteJavaLangObjectNullNoteAndroidStringString = realMoment.getNote();
                        }

                        // read widget.realMoment.note is not empty
                        stringIsRawEmptyBoolean = !android.text.TextUtils.isEmpty(noteJavaLangObjectNullNoteAndroidStringString);
                        if((dirtyFlags & 0x1bL) != 0) {
                            if(stringIsRawEmptyBoolean) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }

                        // read widget.realMoment.note is not empty ? View.VISIBLE : View.GONE
                        noteJavaLangObjectNullNoteAndroidDatabindingAdaptersStringIsRawEmptyViewGONEViewVISIBLE = stringIsRawEmptyBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // Mask 0x17 adds the name bit 0x4, so a name change re-reads only the name.
                if ((dirtyFlags & 0x17L) != 0) {

                        if (realMoment != null) {
                            // read widget.realMoment.name
                            realMomentName = realMoment.getName();
                        }
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, dateFormat);
            // Converters turns the int into a color drawable, so with no realMoment the divider
            // gets a drawable of color 0.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.verticalLine, androidx.databinding.adapters.Converters.convertColorToDrawable(realMomentImagePrimaryColor));
        }
        if ((dirtyFlags & 0x17L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, realMomentName);
        }
        // Text and visibility sit under the same mask, so they are always rewritten together.
        if ((dirtyFlags & 0x1bL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNote, noteJavaLangObjectNullNoteAndroidStringString);
            this.tvNote.setVisibility(noteJavaLangObjectNullNoteAndroidDatabindingAdaptersStringIsRawEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): widget
        flag 1 (0x2L): widget.realMoment
        flag 2 (0x4L): widget.realMoment.name
        flag 3 (0x8L): widget.realMoment.note
        flag 4 (0x10L): null
        flag 5 (0x20L): widget.realMoment.note is not empty
        flag 6 (0x40L): widget.realMoment.note is empty
    flag mapping end*/
}
