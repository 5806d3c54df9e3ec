/*
 * Base type of the data binding for a row that shows a DreamsEntity. A subclass stores the entity
 * through setItemBean and shows its question, while getItemBean returns what was last set.
 */
package com.melsato.calendar.databinding;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.melsato.calendar.bean.DreamsEntity;

public abstract class ItemMoreDreamsListBinding extends ViewDataBinding {
  @Bindable
  protected DreamsEntity mItemBean;

  protected ItemMoreDreamsListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemBean(DreamsEntity itemBean);

  public DreamsEntity getItemBean() {
    return mItemBean;
  }
}
