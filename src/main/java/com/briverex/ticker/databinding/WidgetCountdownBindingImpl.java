/*
 * Binds a widget layout to a Widget bean: the title TextView shows the name of the widget's
 * realMoment, and both the title and the days TextView get text sizes from the widget, converted
 * from dp to px. setWidget observes the widget in slot 0 and executeBindings observes the widget's
 * current realMoment in slot 1, so property changes on either come back through onFieldChange as
 * dirty bits. Each pass recomputes only the parts whose mask overlaps those bits: the sizes on 0x9
 * and the title text on 0xf.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.example.countdown.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.bean.Widget;
import com.briverex.ticker.util.ScreenUtil;

public class WidgetCountdownBindingImpl extends WidgetMiniBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are found by id. Slots 0 to 2 (the root, tvTitle and tvDays) are found
        // through their layout tags, which the constructor clears.
        sViewsWithIds.put(R.id.imgTitleBg, 3);
        sViewsWithIds.put(com.briverex.ticker.R.id.imgCenterBg, 4);
        sViewsWithIds.put(com.briverex.ticker.R.id.imgBottomBg, 5);
        sViewsWithIds.put(com.briverex.ticker.R.id.tvBottomCorner, 6);
    }

    public WidgetCountdownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WidgetCountdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives slot 0 to the widget and slot 1 to its realMoment; slot 0 of
        // the array is the root, passed as rltMiniWidgetRoot.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rltMiniWidgetRoot.setTag(null);
        this.tvDays.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the all-ones initializer with 0x8, which is in both masks, so the first
            // pass binds both the sizes and the title text.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 events come from the widget and slot 1 events from its realMoment; a true return
        // marks the binding for another pass.
        switch (localFieldId) {
            case 0 :
                return onChangeWidget((com.briverex.ticker.bean.Widget) object, fieldId);
            case 1 :
                return onChangeWidgetRealMoment((com.briverex.ticker.bean.Moment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWidget(com.briverex.ticker.bean.Widget Widget, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets 0x1, which lies in both masks, so the sizes and the moment's name
            // are all re-read.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field id 29 on the widget sets the same bit 0x2 as field id 0 on the moment, so the
            // moment is fetched and registered again.
            case 29: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeWidgetRealMoment(com.briverex.ticker.bean.Moment WidgetRealMoment, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Field id 24 sets 0x4, which lies only in the 0xf mask, so the title text is re-read
            // but the sizes are left alone.
            case 24: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so bits set during the
            // pass cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Widget widget = mWidget;
        Integer widgetTitleSize = null;
        int widgetTitleSizeUnboxed = 0;
        Integer widgetDescriptionSize = null;
        Moment widgetRealMoment = null;
        int widgetDescriptionSizeTvDaysDpToPx = 0;
        String widgetRealMomentName = null;

        // 0xf covers every bit, so any change re-reads the realMoment and its name.
        if ((dirtyFlags & 0xfL) != 0) {
            // The sizes are only read on a widget change or a full bind. For example, a dirty
            // value of 0x4 gives 0x4 & 0x9 = 0, so a moment change keeps the current sizes.
            if ((dirtyFlags & 0x9L) != 0) {
                if (widget != null) {
                    // read widget.titleSize
                    widgetTitleSize = widget.getTitleSize();
                    // read widget.descriptionSize
                    widgetDescriptionSize = widget.getDescriptionSize();
                }

                // read safeUnbox(widget.titleSize)
                widgetTitleSizeUnboxed = ViewDataBinding.safeUnbox(widgetTitleSize);
                // read safeUnbox(widget.descriptionSize)
                widgetDescriptionSizeTvDaysDpToPx = ViewDataBinding.safeUnbox(widgetDescriptionSize);

                // A null widget or a null size is unboxed to 0 before conversion. The conversion
                // to px is needed because TextViewBindingAdapter.setTextSize applies its value in
                // pixels.
                ScreenUtil screenUtil = ScreenUtil.INSTANCE;
                widgetTitleSizeUnboxed = screenUtil.dpToPx(widgetTitleSizeUnboxed);
                widgetDescriptionSizeTvDaysDpToPx = screenUtil.dpToPx(widgetDescriptionSizeTvDaysDpToPx);
            }

            if (widget != null) {
                // read widget.realMoment
                widgetRealMoment = widget.getRealMoment();
            }
            // Re-points slot 1 at whatever moment the widget now returns; when the widget or
            // moment is null this passes null, and the previous moment is no longer observed.
            updateRegistration(1, widgetRealMoment);

            // A null moment leaves the name null, and that null is what setText receives.
            if (widgetRealMoment != null) {
                // read widget.realMoment.name
                widgetRealMomentName = widgetRealMoment.getName();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // tvDays only gets a size here; no text is bound to it.
            TextViewBindingAdapter.setTextSize(this.tvDays, widgetDescriptionSizeTvDaysDpToPx);
            TextViewBindingAdapter.setTextSize(this.tvTitle, widgetTitleSizeUnboxed);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, widgetRealMomentName);
        }
    }
    @Override
    public void setWidget(@Nullable com.briverex.ticker.bean.Widget Widget) {
        // The widget is registered before it is stored, so its later property changes arrive
        // through onChangeWidget; passing null unregisters slot 0.
        updateRegistration(0, Widget);
        this.mWidget = Widget;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under id 41, the id that setVariable routes here.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 41 is handled; every other id returns false.
        if (41 == variableId) {
            setWidget((com.briverex.ticker.bean.Widget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // dirty flags: 0x1 widget, 0x2 widget.realMoment, 0x4 realMoment field change, 0x8 initial bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
