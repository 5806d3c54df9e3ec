/*
 * Writes a CalendarHourEntity's hour string into the row's hour TextView. A new bean and an
 * invalidate request each set a bit in mDirtyFlags and schedule a rebind. executeBindings clears
 * the flags under lock and refreshes the text when either bit is present.
 */
package com.melsato.calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.haibin.calendarview.almanac.entity.CalendarHourEntity;
import com.melsato.calendar.BR;

public class ItemHuangliHourBindingImpl extends ItemHuangliHourBinding {
  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout mboundView0;

  /**
   * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x2 before any
   * binding runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemHuangliHourBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ItemHuangliHourBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.hour.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, Object variable) {
    if (BR.itemBean == variableId) {
      setItemBean((CalendarHourEntity) variable);
      return true;
    }
    return false;
  }

  /**
   * There is no equality check: setting the same entity again still marks it dirty, notifies
   * BR.itemBean listeners and rebinds.
   */
  public void setItemBean(CalendarHourEntity ItemBean) {
    this.mItemBean = ItemBean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.itemBean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CalendarHourEntity itemBean = mItemBean;
    String itemBeanHour = null;
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null entity, the hour TextView receives null and is blanked rather than keeping its
      // previous text.
      if (itemBean != null) {
        itemBeanHour = itemBean.getHour();
      }
      TextViewBindingAdapter.setText(this.hour, itemBeanHour);
    }
  }
}
