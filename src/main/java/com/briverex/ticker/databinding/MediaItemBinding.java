/*
 * Binds one media grid item. A Media object drives the ad, close and premium indicators and a
 * progress bar, while two Boolean variables drive the checked and plus icons. Each setter ORs its
 * own bit into mDirtyFlags and requests a rebind. executeBindings then updates only the views tied
 * to the bits set since the last pass. Nothing is observed, so onFieldChange always returns false.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.briverex.ticker.R;
import com.briverex.ticker.api.result.Media;
import com.briverex.ticker.util.binding.BindingAdapters;

public class MediaItemBinding extends ItemMediaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 media, 2 isAddButton, 4 isChecked, 8 full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootLayout;

    static {
        // imgCover is found by id in slot 7; the other views are found through layout tags in
        // slots 1 to 6.
        sViewsWithIds.put(R.id.img_cover, 7);
    }

    public MediaItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable local fields, hence the 0.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[1], (ShapeableImageView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[3], (ProgressBar) bindings[6]);
        this.imgAd.setTag(null);
        this.imgChecked.setTag(null);
        this.imgClose.setTag(null);
        this.imgPlus.setTag(null);
        this.imgPremium.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit and is set by replacement. Every mask in executeBindings
            // includes it, so the first pass updates all views.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Media media = this.media;
        Boolean isAddButton = this.isAddButton;
        Boolean isChecked = this.isChecked;
        boolean checked = false;
        // The masks 9, 10 and 12 each pair one variable's bit with the full-rebind bit 8.
        long mediaFlags = dirtyFlags & 9;
        int downloadProgress;
        boolean local;
        boolean premiumRequired;
        boolean adRequired;
        if (mediaFlags != 0) {
            Boolean premiumRequiredValue = null;
            Boolean adRequiredValue;
            // A null media gives false for local, premium and ad and 0 for the progress. The
            // Boolean getters may return null, which safeUnbox turns into false.
            if (media != null) {
                local = media.isLocal();
                premiumRequiredValue = media.getPremiumRequired();
                downloadProgress = media.getDownloadProgress();
                adRequiredValue = media.getAdRequired();
            } else {
                adRequiredValue = null;
                local = false;
                downloadProgress = 0;
            }
            premiumRequired = ViewDataBinding.safeUnbox(premiumRequiredValue);
            adRequired = ViewDataBinding.safeUnbox(adRequiredValue);
        } else {
            adRequired = false;
            premiumRequired = false;
            local = false;
            downloadProgress = 0;
        }
        long addButtonFlags = dirtyFlags & 10;
        boolean addButton = addButtonFlags != 0 ? ViewDataBinding.safeUnbox(isAddButton) : false;
        // Example: setIsChecked(true) alone leaves dirtyFlags at 4. 4 & 9 and 4 & 10 are zero and
        // 4 & 12 is 4, so only imgChecked is passed to setGoneByBoolean.
        long checkedFlags = dirtyFlags & 12;
        if (checkedFlags != 0) {
            checked = ViewDataBinding.safeUnbox(isChecked);
        }
        if (mediaFlags != 0) {
            // Each view is passed to setGoneByBoolean with its own flag; the progress bar receives
            // the raw download progress.
            BindingAdapters.setGoneByBoolean(this.imgAd, adRequired);
            BindingAdapters.setGoneByBoolean(this.imgClose, local);
            BindingAdapters.setGoneByBoolean(this.imgPremium, premiumRequired);
            this.progress.setProgress(downloadProgress);
        }
        if (checkedFlags != 0) {
            BindingAdapters.setGoneByBoolean(this.imgChecked, checked);
        }
        if (addButtonFlags != 0) {
            BindingAdapters.setGoneByBoolean(this.imgPlus, addButton);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (22 == variableId) {
            setMedia((Media) variable);
        } else if (16 == variableId) {
            setIsAddButton((Boolean) variable);
        } else if (17 != variableId) {
            return false;
        } else {
            setIsChecked((Boolean) variable);
        }
        return true;
    }

    @Override
    public void setIsAddButton(@Nullable Boolean isAddButton) {
        this.isAddButton = isAddButton;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setIsChecked(@Nullable Boolean isChecked) {
        this.isChecked = isChecked;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setMedia(@Nullable Media media) {
        this.media = media;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
}
