/*
 * Binds a Moment to a card: its name and note, a countdown or living label, a cake or clock
 * drawable, a zodiac or horoscope label, and whether the date line is hidden. setMoment, or
 * setVariable with id 23, stores the moment, observes it and schedules a rebind.
 * onMomentFieldChange turns later property changes into dirty bits. executeBindings snapshots and
 * clears those bits, then updates only the views whose inputs changed. mDirtyFlags is read and
 * changed under the object's lock.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public class MomentItemBinding extends FragmentBirthdayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    static {
        // Slots 7 to 20 hold views that are reached only by id. Slots 0 to 6 are not in this map
        // and are found by their tags, giving 21 slots in all.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.card_root, 7);
        VIEW_ID_MAP.put(R.id.layout_header, 8);
        VIEW_ID_MAP.put(R.id.img_moment, 9);
        VIEW_ID_MAP.put(R.id.linear_date, 10);
        VIEW_ID_MAP.put(R.id.tv_year_of_birth, 11);
        VIEW_ID_MAP.put(R.id.tv_date_of_birth, 12);
        VIEW_ID_MAP.put(R.id.linear_zodiac, 13);
        VIEW_ID_MAP.put(R.id.tv_zodiac, 14);
        VIEW_ID_MAP.put(R.id.linear_countdown, 15);
        VIEW_ID_MAP.put(R.id.countdown_view, 16);
        VIEW_ID_MAP.put(R.id.img_switch, 17);
        VIEW_ID_MAP.put(R.id.dotted_line, 18);
        VIEW_ID_MAP.put(R.id.lottie, 19);
        VIEW_ID_MAP.put(R.id.img_balloon, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView zodiacLabel;

    /**
     * The bits are: 0x1 for a new or fully changed moment, 0x2 for property 24, 0x4 for property
     * 25, and 0x8 for invalidateAll. executeBindings adds 0x10 to 0x800 to its local copy to
     * record which branch values it needs.
     */
    private long mDirtyFlags = -1L;
    public MomentItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, INCLUDES, VIEW_ID_MAP));
    }
    private MomentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.briverex.ticker.ui.text.CountdownView) bindings[16]
            , (com.briverex.ticker.ui.DottedLineView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            );
        // The tags used to locate these bound views are cleared once the views are mapped.
        this.cakeImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.zodiacLabel = (android.widget.TextView) bindings[3];
        this.zodiacLabel.setTag(null);
        this.countdownText.setTag(null);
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
                // Bit 0x8 alone satisfies every mask that executeBindings tests (0xf, 0x9, 0xb and
                // 0xd), so a full invalidation rewrites all bound views.
                mDirtyFlags = 8;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the moment registered by setMoment. Any other id returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onMomentFieldChange((com.briverex.ticker.bean.Moment) object, fieldId);
        }
        return false;
    }
    private boolean onMomentFieldChange(com.briverex.ticker.bean.Moment Moment, int fieldId) {
        // Only property ids 0, 24 and 25 return true. For example, a change to property 24 sets
        // 0x2, which passes only the 0xb mask, so just the name is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means that changes arriving during this
        // pass set bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briverex.ticker.bean.Moment comWisdomTickerBeanMoment = moment;
        java.lang.String note;
        int dateType;
        boolean methodJavaLangStringBoolean;
        boolean javaLangStringGoneBoolean;
        android.graphics.drawable.Drawable androidGraphicsDrawableDrawable;
        int androidGraphicsDrawableDrawableJavaLangString;
        java.lang.String name;
        if ((dirtyFlags & 0xfL) != 0) {
            note = ((dirtyFlags & 0xdL) != 0 && comWisdomTickerBeanMoment != null) ? comWisdomTickerBeanMoment.getNote() : null;
            // Mode and date type drive four views, so they are read only when the moment changed
            // or everything is invalid. A null moment counts as mode 0 and date type 0.
            if ((dirtyFlags & 0x9L) != 0) {
                int anniversaryMode;
                if (comWisdomTickerBeanMoment != null) {
                    anniversaryMode = comWisdomTickerBeanMoment.getAnniversaryMode();
                    dateType = comWisdomTickerBeanMoment.getDateType();
                } else {
                    anniversaryMode = 0;
                    dateType = 0;
                }
                methodJavaLangStringBoolean = anniversaryMode == 0;
                javaLangStringGoneBoolean = anniversaryMode == 1;
                boolean methodInt10 = dateType == 1;
                // record which branch values are needed below
                if ((dirtyFlags & 0x9L) != 0) {
                    if (methodJavaLangStringBoolean) {
                            dirtyFlags |= 0x200L;
                    } else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (javaLangStringGoneBoolean) {
                            dirtyFlags |= 0x20L | 0x800L;
                    } else {
                            dirtyFlags |= 0x10L | 0x400L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (methodInt10) {
                            dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // For example, anniversaryMode 1 picks anim_cake and any other mode picks
                // anim_clock; dateType 1 picks the zodiac string and any other value picks
                // horoscope.
                androidGraphicsDrawableDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(cakeImage.getContext(), javaLangStringGoneBoolean ? R.drawable.anim_cake : R.drawable.anim_clock);
                androidGraphicsDrawableDrawableJavaLangString = methodInt10 ? R.string.zodiac : R.string.horoscope;
            } else {
                androidGraphicsDrawableDrawable = null;
                javaLangStringGoneBoolean = false;
                androidGraphicsDrawableDrawableJavaLangString = 0;
                dateType = 0;
                methodJavaLangStringBoolean = false;
            }
            // The name is read for bits 0x1, 0x2 or 0x8, so a property 24 change refreshes it
            // without touching the other views.
            name = ((dirtyFlags & 0xbL) != 0 && comWisdomTickerBeanMoment != null) ? comWisdomTickerBeanMoment.getName() : null;
        } else {
            note = null;
            androidGraphicsDrawableDrawable = null;
            name = null;
            javaLangStringGoneBoolean = false;
            androidGraphicsDrawableDrawableJavaLangString = 0;
            dateType = 0;
            methodJavaLangStringBoolean = false;
        }
        // This helper runs only when 0x100 was set above, which happens only when anniversaryMode
        // is not 0. For mode 0 the call is skipped, and the countdown shows the living string
        // instead.
        java.lang.String javaLangStringCountdownTextAnniversaryText = ((dirtyFlags & 0x100L) != 0) ? com.briverex.ticker.util.helpers.MomentUtilsKt.getAnniversaryText(comWisdomTickerBeanMoment, true) : null;
        // dateText is hidden only when anniversaryMode is 1 and dateType is 1. Mode 1 sets 0x800,
        // and dateType 1 then makes this true. Mode 1 with dateType 0, or any other mode, leaves
        // the view shown.
        boolean goneCandidate = (dirtyFlags & 0x800L) != 0 && dateType == 1;
        java.lang.String countdownTextValue;
        boolean dateTextGone;
        if ((dirtyFlags & 0x9L) != 0) {
            countdownTextValue = methodJavaLangStringBoolean ? countdownText.getResources().getString(R.string.living) : javaLangStringCountdownTextAnniversaryText;
            dateTextGone = javaLangStringGoneBoolean ? goneCandidate : false;
        } else {
            countdownTextValue = null;
            dateTextGone = false;
        }
        // These four views depend only on mode and date type, so they share the 0x9 mask.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cakeImage, androidGraphicsDrawableDrawable);
            this.zodiacLabel.setText(androidGraphicsDrawableDrawableJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countdownText, countdownTextValue);
            com.briverex.ticker.util.binding.BindingAdapters.setGoneByBoolean(this.dateText, dateTextGone);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // nameText (tv_name, the bound slot 1) is given the moment's name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A change to property 25 (bit 0x4) reaches only this view. A null moment passes a
            // null note.
            com.briverex.ticker.util.binding.BindingAdapters.setTextOrHide(this.noteText, note);
        }
    }
    @Override
    public void setMoment(@Nullable com.briverex.ticker.bean.Moment Moment) {
        // Registering the moment under local field 0 routes its property changes to onFieldChange.
        updateRegistration(0, Moment);
        this.moment = Moment;
        synchronized(this) {
            // Bit 0x1 passes all three masks, so a new moment rebinds every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is accepted. Any other id returns false and leaves the moment
        // unchanged.
        if (23 == variableId) {
            setMoment((com.briverex.ticker.bean.Moment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
