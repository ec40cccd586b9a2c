/*
 * Gives typed access to the views of R.layout.item_birthday_expand and carries one bindable
 * Moment. Those views include a CardView, a CountdownView, a StateEasySwipeLayout and a
 * MediaStyleBackground. Instances come from the static inflate overloads, which reach
 * ViewDataBinding.inflateInternal, or from bind for a view tree that was already inflated; each
 * one supplies the default component when none is passed. setMoment is abstract, so a concrete
 * subclass decides how a Moment is pushed into the views, while getMoment only returns the stored
 * field.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.MediaStyleBackground;
import com.briverex.ticker.ui.StateEasySwipeLayout;
import com.briverex.ticker.ui.text.CountdownView;

public abstract class ItemBirthdayExpandBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardMoment;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final ImageView collapseIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final MediaStyleBackground mediaBackground;

  @NonNull
  public final StateEasySwipeLayout swipeLayout;

  @NonNull
  public final TextView anniversaryText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noteText;

  /**
   * Null until a Moment is assigned; getMoment returns it unchanged.
   */
  @Bindable
  protected Moment moment;

  /**
   * Parameters are positional, and four TextViews come in a row (tvAnniversary, tvDate, tvName,
   * tvNote), so swapping two still compiles but fills the wrong field. ivCollapse and ivShare are
   * stored as collapseIcon and shareIcon.
   */
  protected ItemBirthdayExpandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardMoment, CountdownView countdownView, ImageView ivCollapse, ImageView ivShare,
      LinearLayout linearName, MediaStyleBackground mediaBackground,
      StateEasySwipeLayout swipeLayout, TextView tvAnniversary, TextView tvDate, TextView tvName,
      TextView tvNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMoment = cardMoment;
    this.countdownView = countdownView;
    this.collapseIcon = ivCollapse;
    this.shareIcon = ivShare;
    this.nameLayout = linearName;
    this.mediaBackground = mediaBackground;
    this.swipeLayout = swipeLayout;
    this.anniversaryText = tvAnniversary;
    this.dateText = tvDate;
    this.nameText = tvName;
    this.noteText = tvNote;
  }

  /**
   * The annotation allows null, so an implementation has to handle a cleared Moment.
   */
  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    return moment;
  }

  /**
   * Inflates with no parent and no attachment, through the two-argument overload with the default
   * component.
   */
  @NonNull
  public static ItemBirthdayExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root supplies layout params, and attachToRoot decides whether the inflated view is also
   * added to it.
   */
  @NonNull
  public static ItemBirthdayExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes R.layout.item_birthday_expand, which ties the returned binding to this layout.
   */
  @NonNull
  @Deprecated
  public static ItemBirthdayExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_birthday_expand, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBirthdayExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_birthday_expand, null, false, component);
  }

  public static ItemBirthdayExpandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Narrows the base-typed result of ViewDataBinding.bind, with R.layout.item_birthday_expand as
   * the layout id.
   */
  @Deprecated
  public static ItemBirthdayExpandBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBirthdayExpandBinding)bind(component, view, R.layout.item_birthday_expand);
  }
}
