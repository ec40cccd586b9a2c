/*
 * Binds a Moment to the expanded progress item. setMoment registers the object for change
 * callbacks and marks it dirty, and onFieldChange turns its property changes into dirty bits.
 * executeBindings takes those bits under the lock and recomputes only the values whose mask
 * matches. Bit 0x1 marks a new moment, 0x2 and 0x4 come from field ids 33 and 25, and 0x8 comes
 * from invalidateAll. Mask 0x9 covers a new moment or a full invalidation, while 0xb and 0xd also
 * take the bit for field 33 or field 25.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.bean.Moment;

public class MomentItemBinding4 extends ItemMomentProgressExpandBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * These ids belong to views with no bound expression, so they take slots 8 to 11 after the bound
   * views; mapBindings fills a twelve-entry array.
   */
  private static final SparseIntArray viewsWithIds;

  static  {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(com.briverex.ticker.R.id.card_moment, 8);
    viewsWithIds.put(com.briverex.ticker.R.id.iv_share, 9);
    viewsWithIds.put(com.briverex.ticker.R.id.iv_collapse, 10);
    viewsWithIds.put(com.briverex.ticker.R.id.linear_time, 11);
  }

  /**
   * invalidateAll in the constructor overwrites this with 0x8, which masks 0x9, 0xb and 0xd all
   * include, so the first pass sets every bound view.
   */
  private long dirtyFlags = -1L;

  public MomentItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
  }

  /**
   * Returns true only for field ids 0, 33 and 25, each ORing in its own bit so changes pile up
   * until the next executeBindings; any other id is ignored.
   */
  private boolean onChangeMoment(Moment Moment, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 33) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 25) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMoment((Moment) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock means a change that arrives during binding sets fresh
    // bits for another pass rather than being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Moment moment = this.moment;
    java.lang.String tvDateAndroidTextTargetDate = null;
    java.lang.String momentTypeTargetDate = null;
    boolean momentTypeTIMEPROGRESS = false;
    java.lang.String tvNoteAndroidTextNote = null;

    // For example, a change under field id 33 leaves flags at 0x2: the 0xf test passes and 0xb
    // matches, but 0x9 and 0xd do not, so only the tvDate text is recomputed and set.
    if ((dirtyFlags & 0xfL) != 0) {
      // read moment.startDate
      tvDateAndroidTextTargetDate = (dirtyFlags & 0xbL) != 0 ? com.briverex.ticker.util.helpers.DateUtilsKt.formatDateWithWeek(moment != null ? moment.getStartDate() : null, false) : null;
      // read moment.note
      tvNoteAndroidTextNote = (dirtyFlags & 0xdL) != 0 ? (moment != null ? moment.getNote() : null) : null;
      if ((dirtyFlags & 0x9L) != 0) {
        // read formatTargetDate(moment, false, false, false)
        momentTypeTargetDate = com.briverex.ticker.util.helpers.MomentUtilsKt.formatTargetDate(moment, false, false, false);
        // read moment.type == MomentType.TIME_PROGRESS
        momentTypeTIMEPROGRESS = ((moment != null) ? moment.getType() : null) == (com.briverex.ticker.api.result.enums.MomentType.TIME_PROGRESS);
      }
    }
    // Runs for a new moment or after invalidateAll; the adapters receive the moment itself, which
    // may be null.
    if ((dirtyFlags & 0x9L) != 0) {
      com.briverex.ticker.util.binding.BindingAdapters.bindCountdownMoment(this.countdownView, moment);
      com.briverex.ticker.util.binding.BindingAdapters.bindKenBurnsMoment(this.ivMoment, moment);
      com.briverex.ticker.util.binding.BindingAdapters.setVisibilityByBoolean(this.progressCircular, momentTypeTIMEPROGRESS);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateEnd, momentTypeTargetDate);
      com.briverex.ticker.util.binding.BindingAdapters.setExpandedCardTitle(this.tvName, moment);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, tvDateAndroidTextTargetDate);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      com.briverex.ticker.util.binding.BindingAdapters.setTextOrHide(this.tvNote, tvNoteAndroidTextNote);
    }
  }

  @Override
  public void setMoment(@Nullable Moment Moment) {
    // Registering at local field 0 makes property changes on this object arrive in onFieldChange
    // with localFieldId 0.
    updateRegistration(0, Moment);
    this.moment = Moment;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts only variable id 23; any other id returns false and nothing is stored.
    if (23 == variableId) {
      setMoment((Moment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  private MomentItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the observed local field count, matching the single registration in setMoment;
    // slots 0 to 7 are the views that receive bound values.
    super(bindingComponent, root, 1
      , (androidx.cardview.widget.CardView) bindings[8]
      , (com.briverex.ticker.ui.text.CountdownView) bindings[7]
      , (android.widget.ImageView) bindings[10]
      , (com.flaviofaria.kenburnsview.KenBurnsView) bindings[1]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.LinearLayout) bindings[11]
      , (com.rtugeek.percentprogressbar.CircularPercentProgressBar) bindings[2]
      , (com.briverex.ticker.ui.StateEasySwipeLayout) bindings[0]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[6]
      );
    this.countdownView.setTag(null);
    this.ivMoment.setTag(null);
    this.progressCircular.setTag(null);
    this.swipeLayout.setTag(null);
    this.tvDate.setTag(null);
    this.tvDateEnd.setTag(null);
    this.tvName.setTag(null);
    this.tvNote.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
