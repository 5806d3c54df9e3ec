/*
 * Binding for the solar term row that finds its two text views by id and keeps a String item bean.
 * Setting the bean marks the binding dirty and requests a rebind, but executeBindings only clears
 * the flags and writes nothing to the views.
 */
package com.melsato.calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.melsato.calendar.BR;

public class ItemSolarTermBindingImpl extends ItemSolarTermBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Maps each view id to its slot in the bindings array: solarTerm to 1 and date to 2, while
    // slot 0 is the root.
    sViewsWithIds.put(com.melsato.calendar.R.id.solarTerm, 1);
    sViewsWithIds.put(com.melsato.calendar.R.id.date, 2);
  }

  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemSolarTermBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three views: the root plus the two mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemSolarTermBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Only the root had a binding tag to clear; the text views were found by id.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves mDirtyFlags at 0x2, so the first executeBindings pass still runs and clears it.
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
      // The cast throws ClassCastException if itemBean is given anything other than a String.
      setItemBean((String) variable);
      return true;
    }
    return false;
  }

  public void setItemBean(String ItemBean) {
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
    // Clearing the flags is all a pass does, which turns hasPendingBindings false again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
