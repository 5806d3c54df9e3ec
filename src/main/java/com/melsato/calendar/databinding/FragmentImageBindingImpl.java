/*
 * Resolves four views by id from a layout and hands them to FragmentImageBinding; with no
 * variables, a binding pass only clears mDirtyFlags. The id table assigns slots 1 to 4, and
 * mapBindings fills a five-slot array with the root at slot 0.
 */
package com.melsato.calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.melsato.calendar.R;

public class FragmentImageBindingImpl extends FragmentImageBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers here must match the casts in the private constructor: img is 1, d 2, ym 3,
    // content 4.
    sViewsWithIds.put(R.id.img, 1);
    sViewsWithIds.put(R.id.d, 2);
    sViewsWithIds.put(R.id.ym, 3);
    sViewsWithIds.put(R.id.content, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentImageBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the super order content, d, img, ym, so the slots are read as 4, 2, 1, 3
    // rather than in sequence.
    super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[2], (ImageView) bindings[1], (TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
