/*
 * Gives typed access to the views of the activity_profile layout, such as the avatar, the nickname
 * and several settings rows. It binds no data itself. A caller gets an instance from inflate,
 * which creates the views, or from bind, which wraps views that already exist, and then reads the
 * public final fields. The overloads without a binding component fetch the default one from
 * DataBindingUtil and pass it on to their deprecated counterparts, which do the work through the
 * base class.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

/**
 * Abstract, so the object that inflate and bind return after the cast is an instance of a concrete
 * subclass.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView cameraIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView editNickIcon;

    @NonNull
    public final LinearLayout deleteAccountLayout;

    @NonNull
    public final ImageView passwordIcon;

    @NonNull
    public final LinearLayout passwordLayout;

    @NonNull
    public final ImageView phoneIcon;

    @NonNull
    public final LinearLayout phoneLayout;

    @NonNull
    public final ImageView recycleBinIcon;

    @NonNull
    public final LinearLayout recycleBinLayout;

    @NonNull
    public final LinearLayout signOutLayout;

    @NonNull
    public final ImageView syncIcon;

    @NonNull
    public final TextView lastSyncText;

    @NonNull
    public final LinearLayout syncLayout;

    @NonNull
    public final TextView nickText;

    @NonNull
    public final TextView passwordText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView unbindPhoneText;

    @NonNull
    public final TextView unbindWechatText;

    @NonNull
    public final ImageView wechatIcon;

    @NonNull
    public final LinearLayout wechatLayout;

    @NonNull
    public final TextView wechatText;

    /**
     * The views arrive grouped as images, then linear layouts, then text views, which is not the
     * field order. Each is stored under a field named differently from its parameter: imgAvatar
     * becomes avatarImage, llSync becomes syncLayout and tvLastSyncAt becomes lastSyncText. A
     * subclass must pass the views in parameter order, since swapping two views of the same type
     * still compiles but points the fields at the wrong views.
     */
    protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgAvatar, ImageView imgCamera, ImageView imgClose, ImageView imgEditNick,
        ImageView imgPassword, ImageView imgPhone, ImageView imgRecycleBin, ImageView imgSync,
        ImageView imgWechat, LinearLayout llDeleteAccount, LinearLayout llPassword,
        LinearLayout llPhone, LinearLayout llRecycleBin, LinearLayout llSignOut,
        LinearLayout llSync, LinearLayout llWechat, TextView tvLastSyncAt, TextView tvNick,
        TextView tvPassword, TextView tvPhone, TextView tvUnbindPhone,
        TextView tvUnbindWechat, TextView tvWechat) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = imgAvatar;
        this.cameraIcon = imgCamera;
        this.closeIcon = imgClose;
        this.editNickIcon = imgEditNick;
        this.passwordIcon = imgPassword;
        this.phoneIcon = imgPhone;
        this.recycleBinIcon = imgRecycleBin;
        this.syncIcon = imgSync;
        this.wechatIcon = imgWechat;
        this.deleteAccountLayout = llDeleteAccount;
        this.passwordLayout = llPassword;
        this.phoneLayout = llPhone;
        this.recycleBinLayout = llRecycleBin;
        this.signOutLayout = llSignOut;
        this.syncLayout = llSync;
        this.wechatLayout = llWechat;
        this.lastSyncText = tvLastSyncAt;
        this.nickText = tvNick;
        this.passwordText = tvPassword;
        this.phoneText = tvPhone;
        this.unbindPhoneText = tvUnbindPhone;
        this.unbindWechatText = tvUnbindWechat;
        this.wechatText = tvWechat;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers avoid the deprecated overload; with
        // attachToRoot true, the new views are added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root view is detached and the caller must place
        // it, for example with setContentView.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.activity_profile and builds its binding; the
        // ViewDataBinding it returns is narrowed to this type by the cast.
        return (ActivityProfileBinding)inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With a null root and attachToRoot false, the layout parameters of the layout's root are
        // not resolved against any parent.
        return (ActivityProfileBinding)inflateInternal(inflater, R.layout.activity_profile, null, false, bindingComponent);
    }

    public static ActivityProfileBinding bind(@NonNull View view) {
        // For a view already inflated from activity_profile, wraps it instead of inflating again,
        // using the same default component as inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding.bind which binding to build for the given view; the
        // result is cast as in inflate.
        return (ActivityProfileBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_profile);
    }
}
