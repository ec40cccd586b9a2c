/*
 * Gives typed access to the expandable moment card in item_moment_progress_expand and holds one
 * bindable Moment. The card's views include a countdown, a Ken Burns image, a circular percent
 * bar, a swipe layout, and text and icon views. The inflate and bind entry points hand the layout
 * id to ViewDataBinding, which builds the concrete subclass. That subclass implements setMoment,
 * while this class only holds the field and returns it through getMoment.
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
import androidx.databinding.ViewDataBinding;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.rtugeek.percentprogressbar.CircularPercentProgressBar;
import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.StateEasySwipeLayout;
import com.briverex.ticker.ui.text.CountdownView;

public abstract class ItemMomentProgressExpandBinding extends ViewDataBinding {
   @NonNull
   public final CardView cardMoment;

   @NonNull
   public final CountdownView countdownView;

   @NonNull
   public final ImageView ivCollapse;

   /**
    * Typed as the library's KenBurnsView, not the MyKenBurnsView used by the picture-background
    * binding.
    */
   @NonNull
   public final KenBurnsView ivMoment;

   @NonNull
   public final ImageView ivShare;

   @NonNull
   public final LinearLayout linearTime;

   @NonNull
   public final CircularPercentProgressBar progressCircular;

   @NonNull
   public final StateEasySwipeLayout swipeLayout;

   @NonNull
   public final TextView tvDate;

   @NonNull
   public final TextView tvDateEnd;

   @NonNull
   public final TextView tvName;

   @NonNull
   public final TextView tvNote;

   @Bindable
   protected Moment moment;

   /**
    * Parameter order must match the order in which the concrete subclass passes the views.
    * Swapping two views of the same type, such as two of the four text views, would still compile
    * but would bind the wrong widgets.
    */
   protected ItemMomentProgressExpandBinding(Object bindingComponent, View root, int localFieldCount,
      CardView cardMoment, CountdownView countdownView, ImageView ivCollapse, KenBurnsView ivMoment,
      ImageView ivShare, LinearLayout linearTime, CircularPercentProgressBar progressCircular,
      StateEasySwipeLayout swipeLayout, TextView tvDate, TextView tvDateEnd, TextView tvName,
      TextView tvNote) {
      super(bindingComponent, root, localFieldCount);
      this.cardMoment = cardMoment;
      this.countdownView = countdownView;
      this.ivCollapse = ivCollapse;
      this.ivMoment = ivMoment;
      this.ivShare = ivShare;
      this.linearTime = linearTime;
      this.progressCircular = progressCircular;
      this.swipeLayout = swipeLayout;
      this.tvDate = tvDate;
      this.tvDateEnd = tvDateEnd;
      this.tvName = tvName;
      this.tvNote = tvNote;
   }

   @Nullable
   public Moment getMoment() {
      // Returns the field as it stands, which is null until a subclass assigns it.
      return moment;
   }

   /**
    * Implemented by the concrete binding, which decides how a new moment reaches the views.
    */
   public abstract void setMoment(@Nullable Moment moment);

   @NonNull
   public static ItemMomentProgressExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ItemMomentProgressExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // With attachToRoot false, root only supplies layout parameters and the caller attaches the
      // card itself.
      return (ItemMomentProgressExpandBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_progress_expand, root, attachToRoot, component);
   }

   @NonNull
   public static ItemMomentProgressExpandBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ItemMomentProgressExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
      return (ItemMomentProgressExpandBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_progress_expand, null, false, component);
   }

   public static ItemMomentProgressExpandBinding bind(@NonNull View view) {
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ItemMomentProgressExpandBinding bind(@NonNull View view, @Nullable Object component) {
      // Use this on a view that was inflated from item_moment_progress_expand; the layout id
      // selects the binding class.
      return (ItemMomentProgressExpandBinding) ViewDataBinding.bind(component, view, R.layout.item_moment_progress_expand);
   }
}
