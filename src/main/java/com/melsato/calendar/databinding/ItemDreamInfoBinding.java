/*
 * Abstract binding for a list item layout holding a ModernChineseBean and a RecyclerView child;
 * the subclass supplies setItemBean, which must store into mItemBean for getItemBean to see it.
 */
package com.melsato.calendar.databinding;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.melsato.calendar.bean.ModernChineseBean;

public abstract class ItemDreamInfoBinding extends ViewDataBinding {
  public final RecyclerView bottomRec;

  @Bindable
  protected ModernChineseBean mItemBean;

  protected ItemDreamInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView bottomRec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomRec = bottomRec;
  }

  public abstract void setItemBean(ModernChineseBean itemBean);

  public ModernChineseBean getItemBean() {
    return mItemBean;
  }
}
