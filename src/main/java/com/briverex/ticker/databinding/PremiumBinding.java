/*
 * Binds a top menu of image buttons. A PremiumModel supplies LiveData that decides whether the ad
 * button shows and which image it loads. A BirthdayViewModel supplies the background and image
 * tint colours of the buttons. Setters and LiveData callbacks set bits in mDirtyFlags under the
 * lock and request a rebind; executeBindings clears those bits and refreshes only the affected
 * views. A tap on the ad button passes the model's outer ad link to AdChainConfig.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.briverex.ticker.bean.model.PremiumModel;
import com.briverex.ticker.generated.click.ClickListener;
import com.briverex.ticker.ui.anniversary.BirthdayViewModel;
import com.briverex.ticker.util.AdChainConfig;
import com.briverex.ticker.util.binding.BindingAdapters;
import com.briverex.ticker.util.binding.ImageBindingAdapters;

public class PremiumBinding extends FragmentTopMenuBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 1 showOuterAd, 2 outerAdImage, 8 premiumModel, 16 viewModel, 32 full rebind.
     */
    private long mDirtyFlags = -1L;
    /**
     * The only click source (id 1). It is attached to btnAd during a full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallbackOuterAd;

    public PremiumBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PremiumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field ids, matching LiveData slots 0 and 1 in executeBindings. Because
        // sViewsWithIds is null, every view comes from a layout tag.
        super(bindingComponent, root, 2, (ImageView) bindings[6], (ImageView) bindings[1], (ImageView) bindings[5], (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[3], (ConstraintLayout) bindings[0]);
        this.btnAd.setTag(null);
        this.btnBack.setTag(null);
        this.btnBg.setTag(null);
        this.btnEdit.setTag(null);
        this.btnFullscreen.setTag(null);
        this.btnShare.setTag(null);
        this.menuGroup.setTag(null);
        setRootTag(root);
        this.mCallbackOuterAd = new ClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeVmOuterAdImage(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeVmShowOuterAd(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        PremiumModel premiumModel = this.premiumModel;
        AdChainConfig adChainConfig = AdChainConfig.INSTANCE;
        if (adChainConfig != null && premiumModel != null) {
            LiveData<String> outerAdLink = premiumModel.getOuterAdLink();
            if (outerAdLink != null) {
                adChainConfig.openOuterChain((String) outerAdLink.getValue());
            }
        }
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
            // 32 forces the next pass to attach the click listener and to refresh every other
            // part.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeVmShowOuterAd((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeVmOuterAdImage((MutableLiveData) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PremiumModel premiumModel = this.premiumModel;
        BirthdayViewModel birthdayViewModel = this.viewModel;
        String outerAdImageUrl = null;
        int backgroundColor = 0;
        boolean showOuterAd;
        // 43 = 32 + 8 + 2 + 1: either LiveData changed, the model changed, or a full rebind is
        // pending.
        if ((dirtyFlags & 43) != 0) {
            if ((dirtyFlags & 41) != 0) {
                LiveData<Boolean> showOuterAdData;
                if (premiumModel != null) {
                    showOuterAdData = premiumModel.getShowOuterAd();
                } else {
                    showOuterAdData = null;
                }
                // Keeps slot 0 observing the current model's showOuterAd LiveData, or nothing if
                // there is no model.
                updateLiveDataRegistration(0, showOuterAdData);
                showOuterAd = ViewDataBinding.safeUnbox(showOuterAdData != null ? showOuterAdData.getValue() : null);
            } else {
                showOuterAd = false;
            }
            if ((dirtyFlags & 42) != 0) {
                LiveData<String> outerAdImage;
                if (premiumModel != null) {
                    outerAdImage = premiumModel.getOuterAdImage();
                } else {
                    outerAdImage = null;
                }
                updateLiveDataRegistration(1, outerAdImage);
                if (outerAdImage != null) {
                    outerAdImageUrl = outerAdImage.getValue();
                }
            }
        } else {
            outerAdImageUrl = null;
            showOuterAd = false;
        }
        // 48 is viewModel plus full rebind. With no view model, both colours stay 0.
        long colorFlags = dirtyFlags & 48;
        int tintColor;
        if (colorFlags != 0 && birthdayViewModel != null) {
            backgroundColor = birthdayViewModel.getColor();
            tintColor = birthdayViewModel.getTintColor();
        } else {
            tintColor = 0;
        }
        if ((dirtyFlags & 41) != 0) {
            BindingAdapters.setShowOrGone(this.btnAd, showOuterAd);
        }
        if (colorFlags != 0) {
            // Background tints are applied only on API 21 and above. The image tints below apply
            // at any level, and btnAd gets no image tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.btnAd.setBackgroundTintList(Converters.convertColorToColorStateList(backgroundColor));
                this.btnBack.setBackgroundTintList(Converters.convertColorToColorStateList(backgroundColor));
                this.btnBg.setBackgroundTintList(Converters.convertColorToColorStateList(backgroundColor));
                this.btnEdit.setBackgroundTintList(Converters.convertColorToColorStateList(backgroundColor));
                this.btnFullscreen.setBackgroundTintList(Converters.convertColorToColorStateList(backgroundColor));
                this.btnShare.setBackgroundTintList(Converters.convertColorToColorStateList(backgroundColor));
            }
            BindingAdapters.setImageTint(this.btnBack, tintColor);
            BindingAdapters.setImageTint(this.btnBg, tintColor);
            BindingAdapters.setImageTint(this.btnEdit, tintColor);
            BindingAdapters.setImageTint(this.btnFullscreen, tintColor);
            BindingAdapters.setImageTint(this.btnShare, tintColor);
        }
        if ((dirtyFlags & 32) != 0) {
            this.btnAd.setOnClickListener(this.mCallbackOuterAd);
        }
        // Example: only the image LiveData fires, so dirtyFlags is 2. 2 & 43 and 2 & 42 are
        // nonzero, while 2 & 41 and 2 & 48 are zero. The image is reloaded, and the visibility and
        // colours are left alone.
        if ((dirtyFlags & 42) != 0) {
            ImageBindingAdapters.loadImage(this.btnAd, outerAdImageUrl, null, null, null, null, null, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids are 11 foregroundColor (menuIndex), 40 premiumModel and 8 viewModel; any other id returns false.
        if (11 == variableId) {
            setMenuIndex((Integer) variable);
        } else if (40 == variableId) {
            setPremiumModel((PremiumModel) variable);
        } else if (8 != variableId) {
            return false;
        } else {
            setViewModel((BirthdayViewModel) variable);
        }
        return true;
    }

    @Override
    public void setMenuIndex(@Nullable Integer foregroundColor) {
        this.menuIndex = foregroundColor;
    }

    @Override
    public void setPremiumModel(@Nullable PremiumModel premiumModel) {
        this.premiumModel = premiumModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BirthdayViewModel birthdayViewModel) {
        this.viewModel = birthdayViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
}
