/*
 * Binds the account app bar layout, holding its three views along with a bindable title string.
 * setTitle is implemented by subclasses, and getTitle reads the field they write. Static inflate
 * and bind methods create or attach the binding, and the shorter overloads fill in the default
 * component.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutAccountAppbarBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout appbarLayout;
    /**
     * Field names differ from the constructor parameters: ivClose becomes closeButton, and tvTitle
     * becomes titleView. The bindable string field is named title.
     */
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView titleView;
    /**
     * The title string is kept apart from titleView. This class never copies one into the other.
     */
    @Bindable
    protected String title;

    protected LayoutAccountAppbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout appbarLayout, ImageView ivClose, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarLayout = appbarLayout;
        this.closeButton = ivClose;
        this.titleView = tvTitle;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return title;
    }

    @NonNull
    public static LayoutAccountAppbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAccountAppbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutAccountAppbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with a null parent and attachToRoot set to false, so no container supplies
        // layout parameters.
        return (LayoutAccountAppbarBinding)ViewDataBinding.inflateInternal(inflater, com.briverex.ticker.R.layout.layout_account_appbar, null, false, component);
    }

    @Deprecated
    @NonNull
    public static LayoutAccountAppbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutAccountAppbarBinding)ViewDataBinding.inflateInternal(inflater, com.briverex.ticker.R.layout.layout_account_appbar, root, attachToRoot, component);
    }

    public static LayoutAccountAppbarBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutAccountAppbarBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutAccountAppbarBinding)ViewDataBinding.bind(component, view, com.briverex.ticker.R.layout.layout_account_appbar);
    }
}
