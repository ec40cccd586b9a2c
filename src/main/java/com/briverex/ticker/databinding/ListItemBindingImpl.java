/*
 * Drives one moment function button from seven nullable variables held by the parent: title,
 * checked, premium, icon resource, text colour, visibility and tint. Every setter stores its
 * value, sets dirty bit 0x2 under the lock and requests a rebind, so several setter calls before
 * the next pass are written out together by one executeBindings. That pass rewrites all four views
 * from the current values each time rather than testing which bits are set.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.BR;
import com.briverex.ticker.R;

/**
 * One function button: title, icon (resource and colour), check mark and lock icon follow the variables.
 */
public class ListItemBindingImpl extends ViewMomentFunctionButtonBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The four views take slots 1 to 4 of the mapped array; slot 0 is the root, hence the count 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chk, 1);
    sViewsWithIds.put(R.id.img_calendar_premium, 2);
    sViewsWithIds.put(R.id.img_icon, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
  }

  private long mDirtyFlags = -1L;

  public ListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only title and checked are routed by id; any other id, including those of the remaining five
    // variables, returns false, so those are set through their typed setters.
    if (BR.title == variableId) {
      setTitle((String) variable);
      return true;
    }
    if (BR.checked == variableId) {
      setChecked((Boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.title = title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  public void setChecked(@Nullable Boolean checked) {
    this.checked = checked;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.checked);
    super.requestRebind();
  }

  @Override
  public void setPremium(@Nullable Boolean premium) {
    this.premium = premium;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies with BR._all rather than a single id, so listeners treat every property as changed.
    notifyPropertyChanged(BR._all);
    super.requestRebind();
  }

  @Override
  public void setIconResId(@Nullable Integer iconResId) {
    this.iconResId = iconResId;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR._all);
    super.requestRebind();
  }

  @Override
  public void setTextColor(@Nullable Integer textColor) {
    this.textColor = textColor;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR._all);
    super.requestRebind();
  }

  @Override
  public void setVisible(@Nullable Boolean visible) {
    this.visible = visible;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR._all);
    super.requestRebind();
  }

  @Override
  public void setTintColor(@Nullable Integer tintColor) {
    this.tintColor = tintColor;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR._all);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // MomentFunctionButton sets these: checked = whether it is checkable, premium = its checked
    // state, visible = whether the left (lock) icon shows, tintColor = that icon's drawable, and
    // textColor = the colour of both title and icon.
    titleText.setText(title);
    // A null colour leaves title and icon as they were, so a reused row keeps its earlier colour
    // until a new one is set; the same holds for a null icon or tint below.
    if (textColor != null) {
      titleText.setTextColor(textColor);
      iconImage.setColorFilter(textColor);
    }
    if (iconResId != null) {
      iconImage.setImageResource(iconResId);
    }
    if (tintColor != null) {
      calendarPremiumImage.setImageResource(tintColor);
    }
    // Both values must be exactly Boolean.TRUE and null counts as false: checked true with premium
    // null hides the check mark.
    checkImage.setVisibility(Boolean.TRUE.equals(checked) && Boolean.TRUE.equals(premium) ? View.VISIBLE : View.GONE);
    // A null visible hides the lock icon instead of leaving it as it was.
    calendarPremiumImage.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
  }
}
