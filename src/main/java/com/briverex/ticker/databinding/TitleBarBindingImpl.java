/*
 * Fills the three view fields of LayoutAccountAppbarBinding from a mapped view array, and its
 * dirty bits decide what executeBindings writes. Bit 2, set by invalidateAll, marks a full pass
 * that applies insets padding to the app bar and attaches the click listener. Bit 1, set by
 * setTitle, marks a title change. setVariable forwards variable id 35 to setTitle, which stores
 * the title, sets bit 1, notifies id 35 and requests a rebind.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briverex.ticker.generated.click.ClickListener;
import com.briverex.ticker.util.helpers.WindowInsetsKt;

/**
 * Binding for the title bar. It also acts as the click callback, so the ClickListener created in
 * the constructor sends back-image clicks to onClick.
 */
public class TitleBarBindingImpl extends LayoutAccountAppbarBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit until the constructor's invalidateAll narrows it to 2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener mClickCallback;

    public TitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the views' tags. The private constructor then
        // reads slot 0 as the app bar, slot 1 as the title view and slot 2 as the close button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }


    // Closes the top activity when the back image is clicked.
    @Override
    public final void onClick(int sourceId, View view) {
        com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (com.blankj.utilcode.util.ActivityUtils.getTopActivity() != null) {
            com.blankj.utilcode.util.ActivityUtils.getTopActivity().finish();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. If setTitle runs during this pass,
            // it sets bit 1 again and requests another pass, so the change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = this.title;


        // Mask 3 covers both bits. After invalidateAll the flags are 2, and 3 & 2 = 2, so the
        // title is written along with the insets and listener. After setTitle alone the flags are
        // 1, and 1 & 2 = 0, so only the text is set.
        long titleDirty = 3L & dirtyFlags;
        if ((dirtyFlags & 2L) != 0L) {
            WindowInsetsKt.applyPaddingInsets(this.appbarLayout, false, true, false, false);
            this.closeButton.setOnClickListener(this.mClickCallback);
        }

        if (titleDirty != 0L) TextViewBindingAdapter.setText(this.titleView, title);

    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean var;
        // 35 is the same id that setTitle notifies. Any other id is reported as not handled.
        if (35 == variableId) {
            this.setTitle((String) variable);
            var = true;
        } else {
            var = false;
        }
        return var;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private TitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[1]);
        this.appbarLayout.setTag(null);
        this.closeButton.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        // Assigned before invalidateAll, so the bit-2 pass never attaches a null listener. Id 1 is
        // the only callback; onClick ignores sourceId.
        this.mClickCallback = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



}
