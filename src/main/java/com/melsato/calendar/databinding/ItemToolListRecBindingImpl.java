/*
 * Binding for the tool list row that finds img1, img2 and title by id. It holds no variable, so
 * its dirty bits only track invalidateAll, and executeBindings only resets them because no view is
 * filled from data.
 */
package com.melsato.calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

public class ItemToolListRecBindingImpl extends ItemToolListRecBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // img1, img2 and title go to binding slots 1, 2 and 3; slot 0 is the root LinearLayout.
    sViewsWithIds.put(com.melsato.calendar.R.id.img1, 1);
    sViewsWithIds.put(com.melsato.calendar.R.id.img2, 2);
    sViewsWithIds.put(com.melsato.calendar.R.id.title, 3);
  }

  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemToolListRecBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four views in all: the root and the three found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemToolListRecBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit in use, since there is no variable to mark.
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
  public boolean setVariable(int variableId, Object variable) {
    // With no variables, every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flags makes hasPendingBindings false again.
      mDirtyFlags = 0;
    }
  }
}
