/*
 * Holds typed references to the tutorial dialog layout's video player view and title text. Static
 * helpers inflate that layout or bind to a view already inflated from it. The shorter overloads
 * fill in the library's default component and delegate to the longer ones.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class DialogTutorialBinding extends ViewDataBinding {
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final TextView title;

    /**
     * The constructor parameter tvTitle is stored in the field named title, and other code reaches
     * the text view only through that field.
     */
    protected DialogTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PlayerView playerView, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
        this.title = tvTitle;
    }

    @NonNull
    public static DialogTutorialBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component and passes root and attachToRoot through
        // unchanged. A non-null root with true attaches the inflated dialog view to that root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTutorialBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (DialogTutorialBinding)ViewDataBinding.inflateInternal(inflater, com.briverex.ticker.R.layout.dialog_tutorial, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogTutorialBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogTutorialBinding)ViewDataBinding.inflateInternal(inflater, com.briverex.ticker.R.layout.dialog_tutorial, root, attachToRoot, component);
    }

    public static DialogTutorialBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTutorialBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's result to this type, so the view should have been inflated from the
        // tutorial dialog layout.
        return (DialogTutorialBinding)ViewDataBinding.bind(component, view, com.briverex.ticker.R.layout.dialog_tutorial);
    }
}
