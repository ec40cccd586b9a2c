/*
 * Binds a Moment to an expanded card inside a swipe layout: a countdown view, the anniversary text
 * and its visibility, a date line, a title and a note. setMoment stores and observes the moment,
 * and onMomentFieldChange turns property changes into dirty bits. executeBindings takes and clears
 * those bits under the lock, then writes only the views they cover. The date line switches between
 * a date-range text and a formatted target date, depending on whether the moment's type is
 * TIME_PROGRESS.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public class MomentShareBinding extends ItemBirthdayExpandBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        // Slots 6 to 10 are found by id. Slots 0 to 5 are tagged views, and slot 0 is the swipe
        // layout that is also the root, so the array has 11 entries.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.card_moment, 6);
        VIEW_ID_MAP.put(R.id.media_background, 7);
        VIEW_ID_MAP.put(R.id.iv_share, 8);
        VIEW_ID_MAP.put(R.id.iv_collapse, 9);
        VIEW_ID_MAP.put(R.id.linear_name, 10);
    }

    /**
     * The bits are: 0x1 for a new or fully changed moment, 0x2 for property 25, and 0x4 for
     * invalidateAll. executeBindings adds 0x8 to 0x40 to its local copy for its branches.
     */
    private long mDirtyFlags = -1L;
    public MomentShareBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_ID_MAP));
    }
    private MomentShareBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.briverex.ticker.ui.text.CountdownView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (com.briverex.ticker.ui.MediaStyleBackground) bindings[7]
            , (com.briverex.ticker.ui.StateEasySwipeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.countdownView.setTag(null);
        this.swipeLayout.setTag(null);
        this.anniversaryText.setTag(null);
        this.dateText.setTag(null);
        this.nameText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 passes both masks used below (0x5 and 0x7), so every bound view is
                // rewritten.
                mDirtyFlags = 4;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMomentFieldChange((com.briverex.ticker.bean.Moment) object, fieldId);
        }
        return false;
    }
    private boolean onMomentFieldChange(com.briverex.ticker.bean.Moment Moment, int fieldId) {
        // Only property ids 0 and 25 mark the binding dirty. Property 25 sets 0x2, which passes
        // only the 0x7 mask, so just the note is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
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
        // The flags are taken and cleared under the lock, so changes made during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briverex.ticker.bean.Moment comWisdomTickerBeanMoment = moment;
        java.lang.String javaLangStringTimeProgressAnniversaryText;
        boolean methodComWisdomTickerApiResultEnumsMomentTypeEqualsComWisdomTickerApiResultEnumsMomentTypeTIME_PROGRESS;
        int methodInt6;
        java.lang.String note;

        if ((dirtyFlags & 0x7L) != 0) {
            // Everything except the note depends on bit 0x1 or 0x4. The note is read whenever any
            // of the three bits is set.
            if ((dirtyFlags & 0x5L) != 0) {
                javaLangStringTimeProgressAnniversaryText = com.briverex.ticker.util.helpers.MomentUtilsKt.getAnniversaryText(comWisdomTickerBeanMoment, true);
                // read moment != null ? moment.type : null
                com.briverex.ticker.api.result.enums.MomentType type = (comWisdomTickerBeanMoment != null) ? comWisdomTickerBeanMoment.getType() : null;
                // TextUtils.isEmpty treats both null and "" as empty. An empty text gives
                // View.GONE and a non-empty one gives View.VISIBLE.
                boolean anniversaryTextEmpty = android.text.TextUtils.isEmpty(javaLangStringTimeProgressAnniversaryText);
                methodComWisdomTickerApiResultEnumsMomentTypeEqualsComWisdomTickerApiResultEnumsMomentTypeTIME_PROGRESS = type == com.briverex.ticker.api.result.enums.MomentType.TIME_PROGRESS;

                if ((dirtyFlags & 0x5L) != 0) {
                    if (anniversaryTextEmpty) {
                            dirtyFlags |= 0x10L;
                    } else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (methodComWisdomTickerApiResultEnumsMomentTypeEqualsComWisdomTickerApiResultEnumsMomentTypeTIME_PROGRESS) {
                            dirtyFlags |= 0x40L;
                    } else {
                            dirtyFlags |= 0x20L;
                    }
                }
                methodInt6 = anniversaryTextEmpty ? View.GONE : View.VISIBLE;
            }
            else {
                methodComWisdomTickerApiResultEnumsMomentTypeEqualsComWisdomTickerApiResultEnumsMomentTypeTIME_PROGRESS = false;
                javaLangStringTimeProgressAnniversaryText = null;
                methodInt6 = 0;
            }
            // read moment != null ? moment.note : null
            note = (comWisdomTickerBeanMoment != null) ? comWisdomTickerBeanMoment.getNote() : null;
        }
        else {
            methodComWisdomTickerApiResultEnumsMomentTypeEqualsComWisdomTickerApiResultEnumsMomentTypeTIME_PROGRESS = false;
            javaLangStringTimeProgressAnniversaryText = null;
            methodInt6 = 0;
            note = null;
        }
        // Only one of these two helpers runs. A TIME_PROGRESS moment sets 0x40 and gets the date
        // range. Any other type, including a null moment, sets 0x20 and gets the formatted target
        // date.
        java.lang.String javaLangStringMomentUtilsGetDateRangeTextComWisdomTickerBeanMoment = ((dirtyFlags & 0x40L) != 0) ? com.briverex.ticker.util.helpers.MomentUtilsKt.getDateRangeText(comWisdomTickerBeanMoment) : null;
        java.lang.String javaLangStringMomentUtilsFormatTargetDateComWisdomTickerBeanMomentJavaLangStringBoolean = ((dirtyFlags & 0x20L) != 0) ? com.briverex.ticker.util.helpers.MomentUtilsKt.formatTargetDate(comWisdomTickerBeanMoment, true, false, false) : null;
        java.lang.String dateTextValue = ((dirtyFlags & 0x5L) != 0)
                ? (methodComWisdomTickerApiResultEnumsMomentTypeEqualsComWisdomTickerApiResultEnumsMomentTypeTIME_PROGRESS ? javaLangStringMomentUtilsGetDateRangeTextComWisdomTickerBeanMoment : javaLangStringMomentUtilsFormatTargetDateComWisdomTickerBeanMomentJavaLangStringBoolean)
                : null;
        if ((dirtyFlags & 0x5L) != 0) {
            // The countdown view and the title are each given the whole moment rather than a
            // derived value.
            com.briverex.ticker.util.binding.BindingAdapters.bindCountdownMoment(this.countdownView, comWisdomTickerBeanMoment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.anniversaryText, javaLangStringTimeProgressAnniversaryText);
            this.anniversaryText.setVisibility(methodInt6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateTextValue);
            com.briverex.ticker.util.binding.BindingAdapters.setExpandedCardTitle(this.nameText, comWisdomTickerBeanMoment);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This runs on any dirty bit, so a note-only change skips the other views.
            com.briverex.ticker.util.binding.BindingAdapters.setTextOrHide(this.noteText, note);
        }
    }
    @Override
    public void setMoment(@Nullable com.briverex.ticker.bean.Moment Moment) {
        // Registering the moment under local field 0 routes its property changes to onFieldChange.
        updateRegistration(0, Moment);
        this.moment = Moment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 23 is handled. Other ids return false.
        if (23 == variableId) {
            setMoment((com.briverex.ticker.bean.Moment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
