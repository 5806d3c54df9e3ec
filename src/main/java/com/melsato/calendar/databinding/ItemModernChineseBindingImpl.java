/*
 * Binds a ModernChineseBean's title into the row and hands the other views to the superclass
 * untouched. mapBindings fills six slots, and setItemBean and invalidateAll set dirty bits and
 * request a rebind. executeBindings reads and clears those bits before writing the title.
 */
package com.melsato.calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.melsato.calendar.BR;
import com.melsato.calendar.bean.ModernChineseBean;

public class ItemModernChineseBindingImpl extends ItemModernChineseBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only slots 2 to 5 are found by id. Slot 1, the title, is found by binding tag, and slot 0 is
    // the root.
    sViewsWithIds.put(com.melsato.calendar.R.id.icYi, 2);
    sViewsWithIds.put(com.melsato.calendar.R.id.topRec, 3);
    sViewsWithIds.put(com.melsato.calendar.R.id.icJi, 4);
    sViewsWithIds.put(com.melsato.calendar.R.id.bottomRec, 5);
  }

  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemModernChineseBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ItemModernChineseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast order must follow the slot numbers: 1 title, 2 icYi, 3 topRec, 4 icJi, 5 bottomRec.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[4], (RecyclerView) bindings[5]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only title's tag is cleared, because it is the only child located by binding tag.
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Right after construction, this makes the first pass set the title even before any bean
      // arrives.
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
      setItemBean((ModernChineseBean) variable);
      return true;
    }
    return false;
  }

  public void setItemBean(ModernChineseBean ItemBean) {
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
    ModernChineseBean itemBean = mItemBean;
    String itemBeanTitle = null;
    // Either the bean bit 0x1 or the invalidate bit 0x2 triggers the update; with a null bean, the
    // title is blanked.
    if ((dirtyFlags & 0x3L) != 0) {
      if (itemBean != null) {
        itemBeanTitle = itemBean.getTitle();
      }
      TextViewBindingAdapter.setText(this.title, itemBeanTitle);
    }
  }
}
