/*
 * Finds title, tvMore and rec by id and passes them to the superclass; no data is bound.
 * invalidateAll sets the single 0x1 flag and requests a rebind, and executeBindings only zeroes
 * the flags.
 */
package com.melsato.calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class ItemInterpretationOfDreamsTypeInfoBindingImpl extends ItemInterpretationOfDreamsTypeInfoBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 3 correspond to the casts in the constructor; mapBindings is asked for 4 slots so
    // the root fits at 0.
    sViewsWithIds.put(com.melsato.calendar.R.id.title, 1);
    sViewsWithIds.put(com.melsato.calendar.R.id.tvMore, 2);
    sViewsWithIds.put(com.melsato.calendar.R.id.rec, 3);
  }

  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemInterpretationOfDreamsTypeInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemInterpretationOfDreamsTypeInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns the flag rather than ORing it, since 0x1 is the only bit.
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
    // Returns false for every id because there is no variable to set.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
