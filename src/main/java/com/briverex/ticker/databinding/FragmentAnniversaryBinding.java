/*
 * Abstract binding for the fragment_anniversary layout. Final fields hold its views, including six
 * DecorationCalendarLinkBinding objects for included sub-layouts, and three bindable variables
 * carry the data it shows. Static bind and inflate factories route through ViewDataBinding, which
 * builds the concrete subclass and passes the views it finds to the protected constructor. Callers
 * set item, position and moment through the abstract setters that the subclass implements. The
 * getters return the last stored value, or null before any setter has run.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.anniversary.BirthdayViewModel;
import com.briverex.ticker.ui.text.CountdownView;

public abstract class FragmentAnniversaryBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardCountdown;
    @NonNull
    public final CardView cardRoot;
    @NonNull
    public final CountdownView countdownView;
    @NonNull
    public final ImageView imgCake;
    @NonNull
    public final ImageView imgMoment;
    @NonNull
    public final LottieAnimationView imgSwitch;
    /**
     * line1 to line6 are child bindings rather than plain views, so the views inside each one are
     * reached through that binding's own fields.
     */
    @NonNull
    public final DecorationCalendarLinkBinding line1;
    @NonNull
    public final DecorationCalendarLinkBinding line2;
    @NonNull
    public final DecorationCalendarLinkBinding line3;
    @NonNull
    public final DecorationCalendarLinkBinding line4;
    @NonNull
    public final DecorationCalendarLinkBinding line5;
    @NonNull
    public final DecorationCalendarLinkBinding line6;
    @NonNull
    public final ImageView lineLeft;
    @NonNull
    public final ImageView lineRight;
    @NonNull
    public final ConstraintLayout linearCountdown;
    @NonNull
    public final TextView tvAnniversary;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNote;

    @Bindable
    protected BirthdayViewModel item;

    /**
     * A boxed Integer, so an unset position reads as null rather than zero.
     */
    @Bindable
    protected Integer position;

    @Bindable
    protected Moment moment;


    /**
     * Receives nineteen view and child-binding references from the subclass and stores them
     * without any checks.
     */
    protected FragmentAnniversaryBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardCountdown, CardView cardRoot, CountdownView countdownView, ImageView imgCake, ImageView imgMoment, LottieAnimationView imgSwitch, DecorationCalendarLinkBinding line1, DecorationCalendarLinkBinding line2, DecorationCalendarLinkBinding line3, DecorationCalendarLinkBinding line4, DecorationCalendarLinkBinding line5, DecorationCalendarLinkBinding line6, ImageView lineLeft, ImageView lineRight, ConstraintLayout linearCountdown, TextView tvAnniversary, TextView tvDate, TextView tvName, TextView tvNote) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardCountdown = cardCountdown;
        this.cardRoot = cardRoot;
        this.countdownView = countdownView;
        this.imgCake = imgCake;
        this.imgMoment = imgMoment;
        this.imgSwitch = imgSwitch;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.lineLeft = lineLeft;
        this.lineRight = lineRight;
        this.linearCountdown = linearCountdown;
        this.tvAnniversary = tvAnniversary;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.tvNote = tvNote;
    }

    /**
     * Uses the default component. The fragment_anniversary layout id is what allows the result to
     * be cast to this type.
     */
    public static FragmentAnniversaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAnniversaryBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAnniversaryBinding) ViewDataBinding.bind(component, view, R.layout.fragment_anniversary);
    }

    @NonNull
    public static FragmentAnniversaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing the parent as root lets its layout params apply to the inflated root. attachToRoot
     * decides whether the view is also added to that parent.
     */
    @NonNull
    public static FragmentAnniversaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAnniversaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAnniversaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_anniversary, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentAnniversaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root, the inflated view gets no parent layout params and comes back
        // unattached.
        return (FragmentAnniversaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_anniversary, null, false, component);
    }

    @Nullable
    public BirthdayViewModel getItem() {
        return item;
    }
    /**
     * Null until setPosition has been called.
     */
    @Nullable
    public Integer getPosition() {
        return position;
    }

    @Nullable
    public Moment getMoment() {
        return moment;
    }

    /**
     * Left abstract so the subclass does the storing. The getters above only read the protected
     * fields that it writes.
     */
    public abstract void setItem(@Nullable BirthdayViewModel item);


    public abstract void setMoment(@Nullable Moment moment);

    public abstract void setPosition(@Nullable Integer position);
}
