/*
 * Abstract binding for a memo row with a bindable MemorandumEntity in mItemBean; the subclass
 * shows the memo's content and time in two unnamed TextViews.
 */
package com.melsato.calendar.databinding;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.melsato.calendar.bean.MemorandumEntity;

public abstract class ItemMemorandumListBinding extends ViewDataBinding {
  @Bindable
  protected MemorandumEntity mItemBean;

  protected ItemMemorandumListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemBean(MemorandumEntity itemBean);

  public MemorandumEntity getItemBean() {
    return mItemBean;
  }
}
