/*
 * Binds the home list layout to a PremiumModel: a header, an ad ImageView (ivOuterAd), a
 * RecyclerView and two included cards. executeBindings reads the model's showOuterAd and
 * outerAdImage LiveData, shows or hides the ad image and loads its picture, and observes both
 * LiveData so that later values re-run the pass; the included card bindings are executed from
 * there too. A click on the ad image goes through a ClickListener to onClick, which hands the
 * model's outerAdLink value to AdChainConfig. Bits in mDirtyFlags, shared under synchronized(this)
 * by the change callbacks, the setter and executeBindings, decide which parts each pass rebinds.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.briverex.ticker.bean.model.PremiumModel;
import com.briverex.ticker.util.AdChainConfig;
import com.briverex.ticker.util.binding.BindingAdapters;
import com.briverex.ticker.util.binding.ImageBindingAdapters;

public class HomeFragmentBindingImpl extends FragmentMomentListBinding implements com.briverex.ticker.generated.click.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the container LinearLayout, includes item_welcome_card and
        // item_import_from_contacts_card, and their bindings land in slots 3 and 4 of the 15-slot
        // array.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1
            , new String[] {"item_welcome_card", "item_import_from_contacts_card"}
            , new int[] {3, 4}
            , new int[] {com.briverex.ticker.R.layout.item_welcome_card,
                com.briverex.ticker.R.layout.item_import_from_contacts_card});
        sViewsWithIds = new SparseIntArray();
        // Plain id lookups fill slots 5 to 14. Slots 0 to 4 come from layout tags and includes:
        // the root, the container, the ad image and the two cards.
        sViewsWithIds.put(com.briverex.ticker.R.id.rlt_header, 5);
        sViewsWithIds.put(com.example.countdown.R.id.iv_avatar, 6);
        sViewsWithIds.put(com.example.countdown.R.id.tv_nick, 7);
        sViewsWithIds.put(com.example.countdown.R.id.tv_home_date, 8);
        sViewsWithIds.put(com.example.countdown.R.id.ll_tags, 9);
        sViewsWithIds.put(com.example.countdown.R.id.tv_tags, 10);
        sViewsWithIds.put(com.example.countdown.R.id.iv_tags, 11);
        sViewsWithIds.put(com.example.countdown.R.id.btn_search, 12);
        sViewsWithIds.put(com.example.countdown.R.id.btn_sort, 13);
        sViewsWithIds.put(com.example.countdown.R.id.recycler_view, 14);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mNestedScroll;
    @NonNull
    private final android.widget.LinearLayout mContainer;
    /**
     * One listener for the ad image, attached only on a pass that carries bit 0x20.
     */
    @Nullable
    private final android.view.View.OnClickListener mOnClickListener;

    public HomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 reserves observer slots 0 to 3, the slots that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.briverex.ticker.databinding.ItemImportFromContactsCardBinding) bindings[4]
            , (com.briverex.ticker.databinding.WelcomeCardItemBinding) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Links the included card bindings to this one so that their rebind requests go through
        // this binding.
        setContainedBinding(this.cardImport);
        setContainedBinding(this.cardWelcome);
        this.ivOuterAd.setTag(null);
        this.mNestedScroll = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mNestedScroll.setTag(null);
        this.mContainer = (android.widget.LinearLayout) bindings[1];
        this.mContainer.setTag(null);
        setRootTag(root);
        // Internal id 1 is handed to the listener; onClick ignores it because this is the only
        // listener.
        mOnClickListener = new com.briverex.ticker.generated.click.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included card also counts, since this binding runs their passes
        // at the end of executeBindings.
        if (cardWelcome.hasPendingBindings()) {
            return true;
        }
        if (cardImport.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x20 rather than ORing it. Every mask in executeBindings contains 0x20, so
            // this one bit forces a full rebind, including the click listener that is set only on
            // that bit; the cards are invalidated as well.
            mDirtyFlags = 0x20L;
        }
        cardWelcome.invalidateAll();
        cardImport.invalidateAll();
        requestRebind();
    }

    @Override
    public void setPremiumModel(@Nullable PremiumModel Vm) {
        // The model is stored before the flag is set, so a pass that sees 0x10 reads the new
        // model. Because 0x10 is in both the 0x34 and 0x38 masks, visibility and the image are
        // both re-read.
        this.mPremiumModel = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Announces the change under id 40, the same id that setVariable routes here.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (40 == variableId) {
            setPremiumModel((PremiumModel) variable);
        }
        else {
            // Any other id is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The cards receive the same owner; without one, LiveData used in their bindings is not
        // observed.
        super.setLifecycleOwner(lifecycleOwner);
        cardWelcome.setLifecycleOwner(lifecycleOwner);
        cardImport.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 are the cards, and slots 2 and 3 are the model's LiveData registered in
        // executeBindings. Each handler sets its own dirty bit and returns true only for field id
        // 0, which makes the library request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCardWelcome((com.briverex.ticker.databinding.WelcomeCardItemBinding) object, fieldId);
            case 1 :
                return onChangeCardImport((com.briverex.ticker.databinding.ItemImportFromContactsCardBinding) object, fieldId);
            case 2 :
                return onChangeVmShowOuterAd((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmOuterAdImage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardWelcome(com.briverex.ticker.databinding.WelcomeCardItemBinding CardWelcome, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bits 0x1 and 0x2 appear in no mask of executeBindings, so a card change only
                    // leads to the executeBindingsOn calls for the cards at the end of the pass.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCardImport(com.briverex.ticker.databinding.ItemImportFromContactsCardBinding CardImport, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmShowOuterAd(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowOuterAd, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmOuterAdImage(androidx.lifecycle.MutableLiveData<java.lang.String> VmOuterAdImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so a change arriving
        // mid-pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmShowOuterAdGetValueBooleanViewVISIBLEViewGONE = false;
        PremiumModel vm = mPremiumModel;
        LiveData<Boolean> vmShowOuterAd = null;
        String vmOuterAdImageGetValue = null;
        LiveData<String> vmOuterAdImage = null;

        // 0x3c is 0x4|0x8|0x10|0x20, meaning any change to the model or its two LiveData values.
        // For example, a new showOuterAd value sets 0x4, which passes 0x34 but not 0x38, so only
        // visibility is recomputed and the image is not reloaded.
        if ((dirtyFlags & 0x3cL) != 0) {
            if ((dirtyFlags & 0x34L) != 0) {
                if (vm != null) {
                    vmShowOuterAd = vm.getShowOuterAd();
                }
                // Re-points slot 2 at the LiveData the current model returns; with a null model
                // this passes null and drops the old observation. Unboxing then turns a null
                // model, LiveData or value into false.
                updateLiveDataRegistration(2, vmShowOuterAd);

                // read safeUnbox(vm.showOuterAd.getValue())
                vmShowOuterAdGetValueBooleanViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(vmShowOuterAd != null ? vmShowOuterAd.getValue() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (vm != null) {
                    vmOuterAdImage = vm.getOuterAdImage();
                }
                // Does the same for slot 3. vmOuterAdImageGetValue stays null when the model or
                // LiveData is missing, and that null is what reaches loadImage.
                updateLiveDataRegistration(3, vmOuterAdImage);

                if (vmOuterAdImage != null) {
                    // read vm.outerAdImage.getValue()
                    vmOuterAdImageGetValue = vmOuterAdImage.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Runs on 0x4, 0x10 or 0x20.
            BindingAdapters.setShowOrGone(this.ivOuterAd, vmShowOuterAdGetValueBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only on bit 0x20, because the listener object never changes after construction.
            this.ivOuterAd.setOnClickListener(mOnClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The six trailing nulls fill the adapter's remaining parameters.
            ImageBindingAdapters.loadImage(this.ivOuterAd, vmOuterAdImageGetValue, null, null, null, null, null, null);
        }
        // The child passes are requested on every pass, whatever the bits, after this binding's
        // own views.
        executeBindingsOn(cardWelcome);
        executeBindingsOn(cardImport);
    }

    @Override
    public final void onClick(int __internalId, android.view.View view0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        PremiumModel vm = mPremiumModel;
        // vm.outerAdLink.getValue()
        String vmOuterAdLinkGetValue = null;
        // vm.outerAdLink
        LiveData<String> vmOuterAdLink = null;
        // vm.outerAdLink != null
        boolean vmOuterAdLinkJavaLangObjectNull = false;

        // Reads the singleton first; nothing happens if it, the model or the model's outerAdLink
        // LiveData is null.
        AdChainConfig instance = AdChainConfig.INSTANCE;

        if (instance != null) {
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmOuterAdLink = vm.getOuterAdLink();

                vmOuterAdLinkJavaLangObjectNull = (vmOuterAdLink) != (null);
                if (vmOuterAdLinkJavaLangObjectNull) {
                    vmOuterAdLinkGetValue = vmOuterAdLink.getValue();

                    // The current value is passed as is, so it may be null if the LiveData holds
                    // none.
                    instance.openOuterChain(vmOuterAdLinkGetValue);
                }
            }
        }
    }
    // dirty flags: 0x1 cardWelcome, 0x2 cardImport, 0x4 vm.showOuterAd, 0x8 vm.outerAdImage, 0x10 vm, 0x20 initial bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
