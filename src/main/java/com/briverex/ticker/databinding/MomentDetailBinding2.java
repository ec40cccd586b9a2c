/*
 * Drives an anniversary detail screen from a Moment and a line position. It fills name, note, date
 * and anniversary text, and derives the cake tint, switch icon and switch background tint from the
 * moment's colour and anniversary mode. Setters and observers set bits in mDirtyFlags;
 * executeBindings reads and clears them, updates only views whose masks match, and then flushes
 * the six included line bindings. invalidateAll, hasPendingBindings and setLifecycleOwner all
 * forward to those six lines, so they rebind, report and observe together with this binding.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.anniversary.BirthdayViewModel;

/**
 * Binds a Moment and a position to an anniversary detail layout. The layout includes six
 * decoration_calendar_link rows (line1..6) that take their colour from the moment's image.
 */
public class MomentDetailBinding2 extends FragmentAnniversaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MomentDetailBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots are mapped. Slot 0 is the root, 1 to 6 are plain views, 7 to 12 are the
        // included line bindings, and 13 to 19 are views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private MomentDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are seven observed local fields: slot 0 is the moment and slots 1 to 6 are the
        // line bindings, in the order onFieldChange maps them.
        super(bindingComponent, root, 7
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (com.briverex.ticker.ui.text.CountdownView) bindings[19]
            , (ImageView) bindings[4]
            , (ImageView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.briverex.ticker.databinding.DecorationCalendarLinkBinding) bindings[7]
            , (com.briverex.ticker.databinding.DecorationCalendarLinkBinding) bindings[8]
            , (com.briverex.ticker.databinding.DecorationCalendarLinkBinding) bindings[9]
            , (com.briverex.ticker.databinding.DecorationCalendarLinkBinding) bindings[10]
            , (com.briverex.ticker.databinding.DecorationCalendarLinkBinding) bindings[11]
            , (com.briverex.ticker.databinding.DecorationCalendarLinkBinding) bindings[12]
            , (ImageView) bindings[15]
            , (ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.imgCake.setTag(null);
        this.imgSwitch.setTag(null);
        // setContainedBinding makes each line a child of this binding, so its rebind requests go
        // through this one.
        setContainedBinding(this.line1);
        setContainedBinding(this.line2);
        setContainedBinding(this.line3);
        setContainedBinding(this.line4);
        setContainedBinding(this.line5);
        setContainedBinding(this.line6);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAnniversary.setTag(null);
        this.tvDate.setTag(null);
        this.tvName.setTag(null);
        this.tvNote.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // The table is sized for all twenty slots. setIncludes(0, …) records the six layouts as
        // included under the root, with their bindings placed in slots 7 to 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0
            , new String[] {"decoration_calendar_link", "decoration_calendar_link", "decoration_calendar_link", "decoration_calendar_link", "decoration_calendar_link", "decoration_calendar_link"}
            , new int[] {7, 8, 9, 10, 11, 12}
            , new int[] {R.layout.decoration_calendar_link, R.layout.decoration_calendar_link, R.layout.decoration_calendar_link, R.layout.decoration_calendar_link, R.layout.decoration_calendar_link, R.layout.decoration_calendar_link});
        // Views that have ids but no expressions get slots 13 to 19, so they can still be passed
        // to the parent constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_root, 13);
        sViewsWithIds.put(R.id.img_moment, 14);
        sViewsWithIds.put(R.id.line_left, 15);
        sViewsWithIds.put(R.id.line_right, 16);
        sViewsWithIds.put(R.id.card_countdown, 17);
        sViewsWithIds.put(R.id.linear_countdown, 18);
        sViewsWithIds.put(R.id.countdown_view, 19);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 23, 21 and 8 go to moment, position and item. Any other id returns false.
        if (23 == variableId) {
            setMoment((Moment) variable);
        }
        else if (21 == variableId) {
            setPosition((Integer) variable);
        }
        else if (8 == variableId) {
            setItem((BirthdayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoment(@Nullable Moment Moment) {
        // Registering on slot 0 makes later changes on this Moment arrive in onFieldChange,
        // replacing any earlier observation there.
        updateRegistration(0, Moment);
        this.moment = Moment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer LineColor) {
        // The position is stored without an observer. Its bit 0x80 only drives the setLineColor
        // calls on the six lines.
        this.position = LineColor;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable BirthdayViewModel DetailViewModel) {
        // This only stores the view model: it sets no dirty bit, sends no notification and
        // requests no rebind, and executeBindings never reads item.
        this.item = DetailViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1 to 6 are not in line order: slot 1 is line3, 2 is line1, 3 is line5, 4 is line2,
        // 5 is line6 and 6 is line4. This switch must stay in step with the markers below.
        switch (localFieldId) {
            case 0 :
                return markMomentDirty((Moment) object, fieldId);
            case 1 :
                return markLine3Dirty((com.briverex.ticker.databinding.DecorationCalendarLinkBinding) object, fieldId);
            case 2 :
                return markLine1Dirty((com.briverex.ticker.databinding.DecorationCalendarLinkBinding) object, fieldId);
            case 3 :
                return markLine5Dirty((com.briverex.ticker.databinding.DecorationCalendarLinkBinding) object, fieldId);
            case 4 :
                return markLine2Dirty((com.briverex.ticker.databinding.DecorationCalendarLinkBinding) object, fieldId);
            case 5 :
                return markLine6Dirty((com.briverex.ticker.databinding.DecorationCalendarLinkBinding) object, fieldId);
            case 6 :
                return markLine4Dirty((com.briverex.ticker.databinding.DecorationCalendarLinkBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole moment. Ids 24 and 25 set 0x200 and 0x400, which the name mask
     * 0xa01 and the note mask 0xc01 pick up separately.
     */
    private boolean markMomentDirty(Moment object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each line marker sets its own bit from 0x2 to 0x40. No branch of executeBindings tests those
     * bits, so they only keep hasPendingBindings true until the next pass clears them.
     */
    private boolean markLine1Dirty(com.briverex.ticker.databinding.DecorationCalendarLinkBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean markLine2Dirty(com.briverex.ticker.databinding.DecorationCalendarLinkBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean markLine3Dirty(com.briverex.ticker.databinding.DecorationCalendarLinkBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean markLine4Dirty(com.briverex.ticker.databinding.DecorationCalendarLinkBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean markLine5Dirty(com.briverex.ticker.databinding.DecorationCalendarLinkBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean markLine6Dirty(com.briverex.ticker.databinding.DecorationCalendarLinkBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
        boolean moment_AnniversaryMode_one = false;
        java.lang.String anniversaryText = null;
        java.lang.Integer position = this.position;
        java.lang.String moment_Note = null;
        int moment_ImagePrimaryColor = 0;
        java.lang.String moment_Name = null;
        android.graphics.drawable.Drawable imgSwitchAndroi = null;
        java.lang.String textMomentDateAndTextCale = null;
        int imgCakeTintColor = 0;
        com.briverex.ticker.bean.Moment moment = this.moment;
        int momentAnniversaryModeIntegerOneMomen = 0;

        // The outer mask 0xe01 admits the moment bit, either field bit or a full rebind, and the
        // inner masks narrow the work. For example, field 25 alone gives 0x400, which passes 0xe01
        // and 0xc01 but not 0x801 or 0xa01, so only the note is reread and only tvNote changes.
        if ((dirtyFlags & 0xe01L) != 0) {
            if ((dirtyFlags & 0x801L) != 0) {
                // Both helpers receive the moment even when it is null.
                anniversaryText = com.briverex.ticker.util.helpers.MomentUtilsKt.getAnniversaryText(moment, true);
                textMomentDateAndTextCale = com.briverex.ticker.util.helpers.MomentUtilsKt.formatDate(moment, false, false, false);
                // With a null moment, colour and mode stay 0. The cake tint then becomes
                // withAlpha(0, 30), mode 1 is false, and the clock drawable is chosen.
                if (moment != null) {
                    moment_ImagePrimaryColor = moment.getImagePrimaryColor();
                    momentAnniversaryModeIntegerOneMomen = moment.getAnniversaryMode();
                }
                imgCakeTintColor = com.briverex.ticker.util.helpers.ColorUtilsKt.withAlpha(moment_ImagePrimaryColor, 30);
                // Only mode 1 counts. Any other value, including the null default 0, gives false.
                moment_AnniversaryMode_one = (momentAnniversaryModeIntegerOneMomen) == (1);
                if((dirtyFlags & 0x801L) != 0) {
                    if(moment_AnniversaryMode_one) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // Both drawables load with imgSwitch's context and are set on imgSwitch below. Mode 1
                // picks anim_heart; any other mode picks anim_clock.
                imgSwitchAndroi = moment_AnniversaryMode_one ? androidx.appcompat.content.res.AppCompatResources.getDrawable(imgSwitch.getContext(), R.drawable.anim_heart) : androidx.appcompat.content.res.AppCompatResources.getDrawable(imgSwitch.getContext(), R.drawable.anim_clock);
            }
            // Note and name are read only from a non-null moment; otherwise their views receive
            // null.
            if ((dirtyFlags & 0xc01L) != 0 && moment != null) {
                moment_Note = moment.getNote();
            }
            if ((dirtyFlags & 0xa01L) != 0 && moment != null) {
                moment_Name = moment.getName();
            }
        }

        // Everything derived from colour and mode is pushed together here, so a change to field 24
        // or 25 alone never repaints it.
        if ((dirtyFlags & 0x801L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgSwitch, imgSwitchAndroi);
            com.briverex.ticker.util.binding.BindingAdapters.setImageTint(this.imgCake, imgCakeTintColor);
            this.line1.setBackgroundColor(moment_ImagePrimaryColor);
            this.line2.setBackgroundColor(moment_ImagePrimaryColor);
            this.line3.setBackgroundColor(moment_ImagePrimaryColor);
            this.line4.setBackgroundColor(moment_ImagePrimaryColor);
            this.line5.setBackgroundColor(moment_ImagePrimaryColor);
            this.line6.setBackgroundColor(moment_ImagePrimaryColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnniversary, anniversaryText);
            com.briverex.ticker.util.binding.BindingAdapters.setGoneByBoolean(this.tvAnniversary, moment_AnniversaryMode_one);
            com.briverex.ticker.util.binding.BindingAdapters.setTextOrHide(this.tvDate, textMomentDateAndTextCale);
            // setBackgroundTintList exists only from API 21 on, so older builds skip the switch's
            // background tint.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                this.imgSwitch.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(moment_ImagePrimaryColor));
            }
        }
        // 0x880 means a new position or a full rebind sets the line colour on all six lines. A new
        // moment alone (0x1) does not.
        if ((dirtyFlags & 0x880L) != 0) {
            this.line1.setLineColor(position);
            this.line2.setLineColor(position);
            this.line3.setLineColor(position);
            this.line4.setLineColor(position);
            this.line5.setLineColor(position);
            this.line6.setLineColor(position);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, moment_Name);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            com.briverex.ticker.util.binding.BindingAdapters.setTextOrHide(this.tvNote, moment_Note);
        }
        // Each included line is flushed after its values were set above, so those values show in
        // this same pass.
        executeBindingsOn(line1);
        executeBindingsOn(line2);
        executeBindingsOn(line3);
        executeBindingsOn(line4);
        executeBindingsOn(line5);
        executeBindingsOn(line6);
    }
    // Dirty bits: 0x1 moment, 0x2..0x40 the included lines, 0x80 position,
    // 0x200 / 0x400 moment fields 24 / 25, 0x800 full rebind;
    // 0x1000 / 0x2000 select the clock or heart drawable.
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned, not ORed, because 0x800 lies in every mask of
                // executeBindings. Each line is then invalidated too, so the flush at the end of
                // the next pass rebinds them fully.
                mDirtyFlags = 0x800L;
        }
        line1.invalidateAll();
        line2.invalidateAll();
        line3.invalidateAll();
        line4.invalidateAll();
        line5.invalidateAll();
        line6.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding still counts as pending while any of the six lines has unflushed work, even
        // when this binding's own flags are clear.
        if (line1.hasPendingBindings()) {
            return true;
        }
        if (line2.hasPendingBindings()) {
            return true;
        }
        if (line3.hasPendingBindings()) {
            return true;
        }
        if (line4.hasPendingBindings()) {
            return true;
        }
        if (line5.hasPendingBindings()) {
            return true;
        }
        if (line6.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the same owner to each line lets those bindings observe LiveData on the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        line1.setLifecycleOwner(lifecycleOwner);
        line2.setLifecycleOwner(lifecycleOwner);
        line3.setLifecycleOwner(lifecycleOwner);
        line4.setLifecycleOwner(lifecycleOwner);
        line5.setLifecycleOwner(lifecycleOwner);
        line6.setLifecycleOwner(lifecycleOwner);
    }
}
