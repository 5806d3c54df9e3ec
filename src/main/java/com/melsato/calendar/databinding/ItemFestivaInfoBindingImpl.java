/*
 * Fills a festival row's week and lunarDate TextViews from a FestivalBean. mapBindings collects
 * the views into a six-slot array, and setItemBean and invalidateAll set dirty bits and schedule a
 * rebind. executeBindings then consumes those bits and pushes both strings at once.
 */
package com.melsato.calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.melsato.calendar.BR;
import com.melsato.calendar.bean.FestivalBean;

public class ItemFestivaInfoBindingImpl extends ItemFestivaInfoBinding {
  /**
   * Maps the ids of festival, date and day to slots 3, 4 and 5 so mapBindings can locate them by
   * id. Slots 1 and 2 (week, lunarDate) are found by binding tag, and slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.melsato.calendar.R.id.festival, 3);
    sViewsWithIds.put(com.melsato.calendar.R.id.date, 4);
    sViewsWithIds.put(com.melsato.calendar.R.id.day, 5);
  }

  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemFestivaInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ItemFestivaInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order matters: 1 week, 2 lunarDate, 3 festival, 4 date, 5 day. A mismatch would hand
    // the wrong view to each field.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only the two tag-located views have their tags cleared; the id-located ones keep theirs.
    this.week.setTag(null);
    this.lunarDate.setTag(null);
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
      setItemBean((FestivalBean) variable);
      return true;
    }
    return false;
  }

  public void setItemBean(FestivalBean ItemBean) {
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
    FestivalBean itemBean = mItemBean;
    String itemBeanWeek = null;
    String itemBeanLunarDate = null;
    // Both fields update together whenever either the bean bit 0x1 or the invalidate bit 0x2 is
    // set, and a null bean blanks both.
    if ((dirtyFlags & 0x3L) != 0) {
      if (itemBean != null) {
        itemBeanWeek = itemBean.getWeek();
        itemBeanLunarDate = itemBean.getLunarDate();
      }
      TextViewBindingAdapter.setText(this.week, itemBeanWeek);
      TextViewBindingAdapter.setText(this.lunarDate, itemBeanLunarDate);
    }
  }
}
