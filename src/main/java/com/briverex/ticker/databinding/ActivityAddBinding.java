/*
 * Holds typed references to the views of R.layout.activity_add and one bindable Moment. Static
 * factories either inflate that layout or bind a view tree that was already inflated from it. Each
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id, and
 * uses DataBindingUtil's default component when the caller gives none. The view fields are final
 * and set once in the constructor. setMoment is abstract, so a concrete subclass decides how a new
 * Moment reaches the views, while getMoment just returns the stored field.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;

/**
 * Abstract, so every instance comes from a concrete subclass that implements setMoment; callers
 * get one through inflate or bind rather than through a constructor.
 */
public abstract class ActivityAddBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final ImageView addTagIcon;

  @NonNull
  public final ImageView alarmIcon;

  @NonNull
  public final ImageView decorationImage;

  @NonNull
  public final ImageView addMomentImage;

  @NonNull
  public final ImageView autoDeleteImage;

  @NonNull
  public final ConstraintLayout alertLayout;

  @NonNull
  public final ConstraintLayout startTimeLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView periodIcon;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout rippleLayout;

  @NonNull
  public final TextView dateTimeText;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText noteEdit;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final RelativeLayout addTagLayout;

  @NonNull
  public final RelativeLayout autoDeleteLayout;

  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final RelativeLayout periodLayout;

  /**
   * Filled from the textView2 parameter, and tertiaryText below from textView3; only their
   * position in the constructor ties them to views in the layout.
   */
  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  @NonNull
  public final TextView alertDescText;

  @NonNull
  public final TextView expiryActionText;

  @NonNull
  public final TextView labelDateText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView tagsText;

  /**
   * Null until something assigns it, so getMoment can return null, as its annotation says.
   */
  @Bindable
  protected Moment moment;

  /**
   * Views arrive by position and are stored under new names (imageView3 becomes decorationImage,
   * mTvName becomes nameEdit). Many parameters share a type, so reordering them still compiles but
   * wires the wrong view to a field. The int count is passed unchanged to ViewDataBinding.
   */
  protected ActivityAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ImageView btnSave, ImageView iconAddTag, ImageView iconAlarm,
      ImageView imageView3, ImageView imgAddMoment, ImageView imgAutoDelete,
      ConstraintLayout layoutAlert, ConstraintLayout layoutStartTime, LinearLayout linearLayout6,
      ImageView mIconDate, ImageView mIconImage, ImageView mIconPeriod,
      NestedScrollView mNestedScrollView, RelativeLayout mRippleImage, TextView mTvDateTime,
      EditText mTvName, EditText mTvNote, TextView mTvPeriod, RelativeLayout rltAddTag,
      RelativeLayout rltAutoDelete, ConstraintLayout rltDate, RelativeLayout rltPeriod,
      TextView textView2, TextView textView3, TextView tvAlertDesc, TextView tvExpiryAction,
      TextView tvLabelDate, TextView tvStartTime, TextView tvTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = btnBack;
    this.saveButton = btnSave;
    this.addTagIcon = iconAddTag;
    this.alarmIcon = iconAlarm;
    this.decorationImage = imageView3;
    this.addMomentImage = imgAddMoment;
    this.autoDeleteImage = imgAutoDelete;
    this.alertLayout = layoutAlert;
    this.startTimeLayout = layoutStartTime;
    this.linearLayout = linearLayout6;
    this.dateIcon = mIconDate;
    this.imageIcon = mIconImage;
    this.periodIcon = mIconPeriod;
    this.scrollView = mNestedScrollView;
    this.rippleLayout = mRippleImage;
    this.dateTimeText = mTvDateTime;
    this.nameEdit = mTvName;
    this.noteEdit = mTvNote;
    this.periodText = mTvPeriod;
    this.addTagLayout = rltAddTag;
    this.autoDeleteLayout = rltAutoDelete;
    this.dateLayout = rltDate;
    this.periodLayout = rltPeriod;
    this.secondaryText = textView2;
    this.tertiaryText = textView3;
    this.alertDescText = tvAlertDesc;
    this.expiryActionText = tvExpiryAction;
    this.labelDateText = tvLabelDate;
    this.startTimeText = tvStartTime;
    this.tagsText = tvTags;
  }

  /**
   * The annotation allows null, so an implementation has to handle clearing the Moment as well as
   * setting it.
   */
  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    return moment;
  }

  /**
   * Uses the default component, and through the two-argument overload inflates with no parent and
   * without attaching.
   */
  @NonNull
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root supplies layout params, and attachToRoot decides whether the inflated tree is also
   * added to it.
   */
  @NonNull
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the overload below; both pass R.layout.activity_add, which
   * ties the returned binding to this layout.
   */
  @NonNull
  @Deprecated
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add, null, false, component);
  }

  /**
   * For a view tree that was already inflated from R.layout.activity_add; uses the default
   * component.
   */
  public static ActivityAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is needed because ViewDataBinding.bind returns the base binding type.
   */
  @Deprecated
  public static ActivityAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddBinding)bind(component, view, R.layout.activity_add);
  }
}
