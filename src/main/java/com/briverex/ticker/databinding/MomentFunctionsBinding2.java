/*
 * Binds a row of five MomentFunctionButton views inside a LinearLayout, colouring them from a
 * BirthdayViewModel. Setting the view model sets dirty bit 2 and requests a rebind.
 * executeBindings then reads the colour and selected index and applies them to the buttons and to
 * the container's background tint. A moment variable is also accepted and observed as local field
 * 0.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.MomentFunctionButton;
import com.briverex.ticker.ui.anniversary.BirthdayViewModel;
import com.briverex.ticker.util.binding.BindingAdapters;

public class MomentFunctionsBinding2 extends MomentFunctionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits: 1 moment change, 2 view model, 4 full invalidate. The initial -1 marks everything
     * pending until invalidateAll sets 4.
     */
    private long mDirtyFlags = -1L;

    public MomentFunctionsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MomentFunctionsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields (the moment). The buttons are passed in
        // the superclass constructor's order, not in index order.
        super(bindingComponent, root, 1, (MomentFunctionButton) bindings[5], (MomentFunctionButton) bindings[2], (MomentFunctionButton) bindings[3], (MomentFunctionButton) bindings[1], (MomentFunctionButton) bindings[4], (LinearLayout) bindings[0]);
        this.funcCalender.setTag(null);
        this.funcFormat.setTag(null);
        this.funcNotification.setTag(null);
        this.funcPause.setTag(null);
        this.funcShortcut.setTag(null);
        this.functionsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reacts only to fieldId 0, the whole-object change, by setting bit 1. Bit 1 is outside mask
     * 6, so executeBindings clears it without touching any view.
     */
    private boolean onChangeMoment(Moment moment, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMoment((Moment) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int colorColor = 0;
        int colorInt = 0;
        BirthdayViewModel detailViewModel = this.mViewModel;
        // Mask 6 is view model (2) or full invalidate (4). With no view model, both values stay 0
        // and are still applied, so the buttons and the tint get 0.
        if ((dirtyFlags & 6) != 0) {
            if (detailViewModel != null) {
                colorColor = detailViewModel.getColor();
            }
            if (detailViewModel != null) {
                colorInt = detailViewModel.getSelectedIndex();
            }
        }
        if ((dirtyFlags & 6) != 0) {
            // Each button receives the selected index rather than the colour, while the container
            // tint below uses the colour.
            BindingAdapters.setFunctionButtonColor(this.funcCalender, colorInt);
            BindingAdapters.setFunctionButtonColor(this.funcFormat, colorInt);
            BindingAdapters.setFunctionButtonColor(this.funcNotification, colorInt);
            BindingAdapters.setFunctionButtonColor(this.funcPause, colorInt);
            BindingAdapters.setFunctionButtonColor(this.funcShortcut, colorInt);
            // setBackgroundTintList exists only from API 21, so older devices keep their default
            // background.
            if (getBuildSdkInt() >= 21) {
                this.functionsLayout.setBackgroundTintList(Converters.convertColorToColorStateList(colorColor));
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 23 is the moment id and 8 the view model id; any other id returns false.
        if (23 == variableId) {
            setMoment((Moment) variable);
        } else if (8 == variableId) {
            setViewModel((BirthdayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BirthdayViewModel detailViewModel) {
        this.mViewModel = detailViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setMoment(@Nullable Moment moment) {
        // Stores the reference without setting a dirty bit or requesting a rebind.
        this.mMoment = moment;
    }
}
