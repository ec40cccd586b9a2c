/*
 * Binds a tag row whose delete and edit icons are shown or hidden together, based on a nullable
 * Boolean named checked. setChecked stores the value, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings acts when either bit is set: it converts checked to
 * a visibility and applies that one value to both icons. No fields are observed, so onFieldChange
 * returns false.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public class TagItemBinding extends ItemLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 3 because slots 1 and 2 hold the two icons, which are found by their
        // binding tags rather than by id.
        sViewsWithIds.put(R.id.img_prefix, 3);
        sViewsWithIds.put(R.id.tv_tag, 4);
        sViewsWithIds.put(R.id.img_check, 5);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout mRootView;

    public TagItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the two tagged icons and the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        // Clears the tags on the two icons that were located by tag.
        this.imgDelete.setTag(null);
        this.imgEdit.setTag(null);
        this.mRootView = (android.widget.RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask, so a full refresh applies the visibility even if
            // setChecked was never called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked = this.checked;

        int checkedImgDeleteAndroidxDatabindingViewDataBindingSafeUnboxAndroidxDatabindingViewDataBindingInjectAndroidxDatabindingViewDataBindingVisibleGone = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null checked into false, so a null or never-set value gives the
            // same visibility as false.
            checkedImgDeleteAndroidxDatabindingViewDataBindingSafeUnboxAndroidxDatabindingViewDataBindingInjectAndroidxDatabindingViewDataBindingVisibleGone = com.briverex.ticker.util.ScreenUtil.boolToVisibility(safeUnbox(checked));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The two icons always receive the same visibility value.
            this.imgDelete.setVisibility(checkedImgDeleteAndroidxDatabindingViewDataBindingSafeUnboxAndroidxDatabindingViewDataBindingInjectAndroidxDatabindingViewDataBindingVisibleGone);
            this.imgEdit.setVisibility(checkedImgDeleteAndroidxDatabindingViewDataBindingSafeUnboxAndroidxDatabindingViewDataBindingInjectAndroidxDatabindingViewDataBindingVisibleGone);
        }
    }
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public void setChecked(@Nullable java.lang.Boolean checked) {
        this.checked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 18 is the variable id for checked, the same id that setVariable accepts.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 18 is handled. Other ids return false and leave checked unchanged.
        if (18 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
