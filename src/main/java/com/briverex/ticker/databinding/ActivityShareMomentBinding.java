/*
 * Holds typed references to the views of the activity_share_moment layout. Its static factories
 * either inflate that layout or bind a view that is already inflated, and both return this
 * abstract type. Both paths go through ViewDataBinding, which creates the concrete subclass and
 * passes the views it finds to the protected constructor. Each overload without a component
 * argument fills in DataBindingUtil's default component and forwards to the deprecated overload
 * that takes one.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.briverex.ticker.R;

public abstract class ActivityShareMomentBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnCancel;
    @NonNull
    public final RecyclerView listShare;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvSharePost;
    @NonNull
    public final View view;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Called by the subclass once it has located each view. All references are final, so they stay
     * fixed for the life of the binding. _localFieldCount goes straight to ViewDataBinding.
     */
    protected ActivityShareMomentBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnCancel, RecyclerView listShare, ConstraintLayout rootLayout, TabLayout tabLayout, TextView tvSharePost, View view, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.listShare = listShare;
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.tvSharePost = tvSharePost;
        this.view = view;
        this.viewPager = viewPager;
    }

    /**
     * Binds a view that was inflated elsewhere. The layout id selects the binding class, and that
     * is what lets the result be cast to this type.
     */
    public static ActivityShareMomentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareMomentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityShareMomentBinding) ViewDataBinding.bind(component, view, R.layout.activity_share_moment);
    }

    /**
     * Inflates with no parent through the two-argument overload, so the caller must add the
     * returned root or set it as content.
     */
    @NonNull
    public static ActivityShareMomentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShareMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityShareMomentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_share_moment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityShareMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false returns the layout's root without parent layout
        // params and not attached to anything.
        return (ActivityShareMomentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_share_moment, null, false, component);
    }
}
