/*
 * Gives typed access to the views of the dialog_reminder layout: two WheelView pickers, two text
 * views, and cancel and OK buttons. It binds no data. An instance comes from inflate, which
 * creates the views, or from bind, which wraps views that already exist. The overloads without a
 * component fetch DataBindingUtil's default component and delegate to the deprecated ones.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.contrarywind.view.WheelView;
import com.google.android.material.button.MaterialButton;
import com.briverex.ticker.R;

public abstract class DialogReminderBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton okButton;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final WheelView wvEventName;

    @NonNull
    public final WheelView wvEventType;

    /**
     * Field names do not follow the parameters: tvTitle goes to textView, tvValue to textView1,
     * wheelAmount to wvEventName and wheelUnit to wvEventType. Pass the views in parameter order,
     * since two views of one type swapped still compile but land in the wrong fields.
     */
    protected DialogReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton btnCancel, MaterialButton btnOk, TextView tvTitle, TextView tvValue,
        WheelView wheelAmount, WheelView wheelUnit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = btnCancel;
        this.okButton = btnOk;
        this.textView = tvTitle;
        this.textView1 = tvValue;
        this.wvEventName = wheelAmount;
        this.wvEventType = wheelUnit;
    }

    @NonNull
    public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; with attachToRoot true, the new views are added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must attach the returned root view, for example as a
        // dialog's content.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.dialog_reminder and narrows the ViewDataBinding result to this type.
        return (DialogReminderBinding)inflateInternal(inflater, R.layout.dialog_reminder, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null root and attachToRoot false leave the layout root's parameters unresolved against
        // any parent.
        return (DialogReminderBinding)inflateInternal(inflater, R.layout.dialog_reminder, null, false, bindingComponent);
    }

    public static DialogReminderBinding bind(@NonNull View view) {
        // Wraps a view already inflated from dialog_reminder instead of inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogReminderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding.bind which binding to build for the given view.
        return (DialogReminderBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_reminder);
    }
}
