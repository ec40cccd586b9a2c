/*
 * Binds the profile screen, which has no data variables: it collects 23 views into the parent's
 * fields and pads the root ConstraintLayout from window insets on each full rebind. The
 * constructor maps the layout, tags the root and calls invalidateAll, which sets bit 0x1 and
 * schedules executeBindings. That pass clears the flags and calls applyPaddingInsets on the root.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public class UserProfileBinding extends ActivityProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id points to a slot in the bindings array; slot 0 is the root, so mapBindings is
        // sized 24 for slots 0 to 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.example.countdown.R.id.img_close, 1);
        sViewsWithIds.put(com.example.countdown.R.id.img_avatar, 2);
        sViewsWithIds.put(com.example.countdown.R.id.img_camera, 3);
        sViewsWithIds.put(com.example.countdown.R.id.img_edit_nick, 4);
        sViewsWithIds.put(com.example.countdown.R.id.tv_nick, 5);
        sViewsWithIds.put(R.id.ll_phone, 6);
        sViewsWithIds.put(R.id.img_phone, 7);
        sViewsWithIds.put(R.id.tv_phone, 8);
        sViewsWithIds.put(R.id.tv_unbind_phone, 9);
        sViewsWithIds.put(R.id.ll_wechat, 10);
        sViewsWithIds.put(R.id.img_wechat, 11);
        sViewsWithIds.put(R.id.tv_wechat, 12);
        sViewsWithIds.put(R.id.tv_unbind_wechat, 13);
        sViewsWithIds.put(R.id.ll_password, 14);
        sViewsWithIds.put(R.id.img_password, 15);
        sViewsWithIds.put(R.id.tv_password, 16);
        sViewsWithIds.put(R.id.ll_delete_account, 17);
        sViewsWithIds.put(com.example.countdown.R.id.ll_recycle_bin, 18);
        sViewsWithIds.put(com.example.countdown.R.id.img_recycle_bin, 19);
        sViewsWithIds.put(R.id.ll_sync, 20);
        sViewsWithIds.put(R.id.img_sync, 21);
        sViewsWithIds.put(R.id.tv_last_sync_at, 22);
        sViewsWithIds.put(com.example.countdown.R.id.ll_sign_out, 23);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public UserProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed; the views follow the parent's
        // parameter order, not slot order, e.g. slot 2 comes first and slot 1 third.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's binding tag is cleared, and setRootTag then marks it as the root of this
        // binding.
        this.mboundView0.setTag(null);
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
            // 0x1 is the only bit executeBindings tests, so setting it is what makes the insets
            // padding run again.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flags; 0x1 requests the initial window insets padding
    private    long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are observed, so no field change is ever handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under the lock, so hasPendingBindings reports false once the
            // pass has begun.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs on each full rebind, not only the first, so every invalidateAll applies the
            // padding again.
            com.briverex.ticker.util.helpers.WindowInsetsKt.applyPaddingInsets(this.mboundView0, false, true, false, false);
        }
    }
}
