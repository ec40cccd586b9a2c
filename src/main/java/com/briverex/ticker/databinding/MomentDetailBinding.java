/*
 * Pushes four inputs (a Moment, a DetailSettings and two nullable Booleans) onto four views of a
 * moment detail layout: the moment image, the name text, the countdown container's background, and
 * the image's visibility. Each setter stores its value, ORs one bit into mDirtyFlags and requests
 * a rebind. executeBindings then takes and clears the flags under the object lock, and it
 * refreshes only the views whose bit mask meets those flags. Only the Moment is observed, so a
 * name change reported by it rewrites the name text alone. invalidateAll, which the constructor
 * calls, sets a bit that every mask contains, so the first pass fills every view.
 */
package com.briverex.ticker.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.bean.DetailSettings;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.util.binding.BindingAdapters;

/**
 * Binds a Moment, DetailSettings, portrait (countdownVisible) and useDefaultPic (dateVisible) onto
 * the views of the base layout.
 * Each input has its own dirty bit, and executeBindings updates only the views whose mask matches
 * the set bits.
 */
public class MomentDetailBinding extends FragmentMomentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression are found by id into slots 4 to 12 of the 13-slot
        // array built by mapBindings. Slots 0 to 3 hold the views whose tags the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.briverex.ticker.R.id.typedTextView, 4);
        sViewsWithIds.put(com.briverex.ticker.R.id.linear_countdown_view, 5);
        sViewsWithIds.put(com.briverex.ticker.R.id.countdown_view, 6);
        sViewsWithIds.put(com.briverex.ticker.R.id.linear_date, 7);
        sViewsWithIds.put(com.example.countdown.R.id.tv_date, 8);
        sViewsWithIds.put(com.briverex.ticker.R.id.line_left, 9);
        sViewsWithIds.put(com.briverex.ticker.R.id.img_clock, 10);
        sViewsWithIds.put(com.briverex.ticker.R.id.line_right, 11);
        sViewsWithIds.put(com.briverex.ticker.R.id.group_moment_info, 12);
    }

    public MomentDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views into a 13-slot array, which the private constructor then casts slot
        // by slot into the base class's fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MomentDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects, matching the single local field id 0 that
        // setMoment and onFieldChange use for the Moment.
        super(bindingComponent, root, 1
            , (com.briverex.ticker.ui.text.CountdownView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (com.briverex.ticker.ui.text.EvaporateTextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.prush.typedtextview.TypedTextView) bindings[4]
            );
        // Clears the tags by which mapBindings located the four bound views, then attaches this
        // binding to the root.
        this.frameRoot.setTag(null);
        this.imgMoment.setTag(null);
        this.linearCountdown.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it the views stay empty until some setter is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 falls inside every mask tested in executeBindings (0x31, 0x22, 0x2e and
                // 0x21), so all four views are refreshed. Plain assignment also drops any partial
                // bits.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, whether from a setter, a Moment change or invalidateAll, means the views
            // are stale until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each variable id is matched to its setter with an unchecked cast, so a value of the
        // wrong type throws ClassCastException. An unknown id changes nothing and returns false.
        if (23 == variableId) {
            setMoment((com.briverex.ticker.bean.Moment) variable);
        }
        else if (7 == variableId) {
            setDetailSettings((com.briverex.ticker.bean.DetailSettings) variable);
        }
        else if (28 == variableId) {
            setCountdownVisible((java.lang.Boolean) variable);
        }
        else if (38 == variableId) {
            setDateVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoment(@Nullable Moment moment) {
        // Registers a property listener on the new moment under local field id 0, so its later
        // changes reach onFieldChange. Bit 0x1 then refreshes the image and the name.
        updateRegistration(0, moment);
        this.moment = moment;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setDetailSettings(@Nullable DetailSettings detailSettings) {
        // detailSettings is not registered as observable, so only calling this setter again marks
        // bit 0x2. That bit refreshes the countdown background (mask 0x22) and the image
        // visibility (mask 0x2e).
        this.detailSettings = detailSettings;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setCountdownVisible(@Nullable Boolean portrait) {
        // Bit 0x4 falls only in mask 0x2e, so a new value only re-evaluates the image visibility.
        this.countdownVisible = portrait;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setDateVisible(@Nullable Boolean useDefaultPic) {
        // Bit 0x8 likewise feeds only mask 0x2e and the image visibility.
        this.dateVisible = useDefaultPic;
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the Moment, is ever registered, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMoment((com.briverex.ticker.bean.Moment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMoment(com.briverex.ticker.bean.Moment Moment, int fieldId) {
        // Field id 0 marks the whole moment dirty, as if it had been set again. Id 24 sets bit
        // 0x10, which lies only in mask 0x31, so tvName is rewritten but the image is not
        // reloaded. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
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
        // Copying and clearing in one locked step means a setter running during the bind sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Moment moment = this.moment;
        DetailSettings androidDatabindingBeanDetailSettingsDetailSettings = this.detailSettings;
        Boolean portrait = this.countdownVisible;
        Boolean useDefaultPic = this.dateVisible;
        Drawable transparentOverlapDrawable = null;
        java.lang.String momentName = null;
        boolean transparentOverlap = false;
        boolean useDefaultPicIsNull = false;
        boolean useDefaultPicOrTrue = false;
        boolean useDefaultPicAndPortrait = false;
        boolean notOledMode = false;
        boolean useDefaultPicAndPortraitNotOled = false;

        // Mask 0x31 covers the moment, its name bit and the initial bind. A null moment leaves
        // momentName null, and that null is what tvName receives.
        if ((dirtyFlags & 0x31L) != 0) {
                if (moment != null) {
                    // read moment.name
                    momentName = moment.getName();
                }
        }
        // A null detailSettings counts as no overlap, so the drawable stays null and
        // linearCountdown gets a null background below.
        if ((dirtyFlags & 0x22L) != 0) {
                // read detailSettings.transparentOverlap
                transparentOverlap = (androidDatabindingBeanDetailSettingsDetailSettings != null) ? androidDatabindingBeanDetailSettingsDetailSettings.isTransparentOverlap() : false;
                if((dirtyFlags & 0x22L) != 0) {
                    if(transparentOverlap) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read transparentOverlap ? bg_moment_activity_funs : null
                if (transparentOverlap) {
                    transparentOverlapDrawable = AppCompatResources.getDrawable(linearCountdown.getContext(), com.briverex.ticker.R.drawable.bg_moment_activity_funs);
                }
        }
        // A null useDefaultPic is treated as true, so the visibility result then depends only on
        // portrait and the OLED setting.
        if ((dirtyFlags & 0x2eL) != 0) {
                // read useDefaultPic == null
                useDefaultPicIsNull = useDefaultPic == null;
                if((dirtyFlags & 0x2eL) != 0) {
                    if(useDefaultPicIsNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
        }

        if ((dirtyFlags & 0x2eL) != 0) {
                // read useDefaultPic == null ? true : useDefaultPic
                useDefaultPicOrTrue = useDefaultPicIsNull ? true : useDefaultPic;
                if((dirtyFlags & 0x2eL) != 0) {
                    if(useDefaultPicOrTrue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
        }

        // Bit 0x800 is set just above only when useDefaultPicOrTrue is true, so portrait is read
        // only then. safeUnbox turns a null portrait into false.
        if ((dirtyFlags & 0x800L) != 0) {
                // read portrait
                useDefaultPicAndPortrait = ViewDataBinding.safeUnbox(portrait);
        }
        // A false useDefaultPicOrTrue forces the conjunction to false. When mask 0x2e is clear,
        // the else branch keeps it false and the visibility call is skipped anyway.
        if ((dirtyFlags & 0x2eL) != 0) {
                // read (useDefaultPic == null ? true : useDefaultPic) && portrait
                if (!useDefaultPicOrTrue) {
                    useDefaultPicAndPortrait = false;
                }
                if((dirtyFlags & 0x2eL) != 0) {
                    if(useDefaultPicAndPortrait) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        else {
                useDefaultPicAndPortrait = false;
        }

        // notOledMode is read only when bit 0x200 shows the conjunction is true. A null
        // detailSettings counts as OLED off, which makes notOledMode true.
        if ((dirtyFlags & 0x200L) != 0) {
                // read !detailSettings.oledMode
                notOledMode = !((androidDatabindingBeanDetailSettingsDetailSettings != null) ? androidDatabindingBeanDetailSettingsDetailSettings.isOledMode() : false);
        }
        // Worked case: useDefaultPic null, portrait true and detailSettings null give true, true
        // and true, so true goes to setGoneByBoolean. A false portrait yields false whatever the
        // rest is.
        if ((dirtyFlags & 0x2eL) != 0) {
                // read (useDefaultPic == null ? true : useDefaultPic) && portrait && !detailSettings.oledMode
                useDefaultPicAndPortraitNotOled = useDefaultPicAndPortrait ? notOledMode : false;
        }

        if ((dirtyFlags & 0x2eL) != 0) {
            BindingAdapters.setGoneByBoolean(this.imgMoment, useDefaultPicAndPortraitNotOled);
        }
        // Image loading keys on mask 0x21, which lacks the name bit 0x10, so a name-only change
        // does not reload the image.
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapters.loadMomentImage(this.imgMoment, moment);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.linearCountdown, transparentOverlapDrawable);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, momentName);
        }
    }
    // dirty flag

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moment
        flag 1 (0x2L): detailSettings
        flag 2 (0x4L): portrait
        flag 3 (0x8L): useDefaultPic
        flag 4 (0x10L): moment.name
        flag 5 (0x20L): null
        flag 6 (0x40L): detailSettings.transparentOverlap is false
        flag 7 (0x80L): detailSettings.transparentOverlap is true
        flag 8 (0x100L): (useDefaultPic == null ? true : useDefaultPic) && portrait is false
        flag 9 (0x200L): (useDefaultPic == null ? true : useDefaultPic) && portrait is true
        flag 10 (0x400L): useDefaultPic == null ? true : useDefaultPic is false
        flag 11 (0x800L): useDefaultPic == null ? true : useDefaultPic is true
        flag 12 (0x1000L): useDefaultPic == null is false
        flag 13 (0x2000L): useDefaultPic == null is true
    flag mapping end*/
}
