/*
 * Shows a MemorandumEntity's content and time in the row's two TextViews. Both views are found by
 * binding tag, and setItemBean and invalidateAll set dirty bits and schedule a rebind.
 * executeBindings consumes the bits and writes both strings together.
 */
package com.melsato.calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.melsato.calendar.BR;
import com.melsato.calendar.bean.MemorandumEntity;

public class ItemMemorandumListBindingImpl extends ItemMemorandumListBinding {
  /**
   * Null because all three slots are found through binding tags, none by view id.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout mboundView0;

  private final TextView mboundView1;

  private final TextView mboundView2;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemMemorandumListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 is the root, 1 the content TextView and 2 the time TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemMemorandumListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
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
      setItemBean((MemorandumEntity) variable);
      return true;
    }
    return false;
  }

  public void setItemBean(MemorandumEntity ItemBean) {
    this.mItemBean = ItemBean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners registered for BR.itemBean hear of the change before the rebind is scheduled.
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
    MemorandumEntity itemBean = mItemBean;
    String itemBeanContent = null;
    String itemBeanTime = null;
    // Either bit (0x1 for a new bean, 0x2 for a full invalidate) refreshes both fields. For
    // example, flags of 0x1 give 0x1 & 0x3 = 0x1, which is non-zero, so content and time are
    // rewritten.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null entity leaves both strings null, which blanks both TextViews.
      if (itemBean != null) {
        itemBeanContent = itemBean.getContent();
        itemBeanTime = itemBean.getTime();
      }
      TextViewBindingAdapter.setText(this.mboundView1, itemBeanContent);
      TextViewBindingAdapter.setText(this.mboundView2, itemBeanTime);
    }
  }
}
