/*
 * Abstract binding for a list item layout holding a DreamsEntity and an ImageView child; the
 * subclass implements setItemBean, which must store into mItemBean so getItemBean returns it.
 */
package com.melsato.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.melsato.calendar.bean.DreamsEntity;

public abstract class ItemDreamsTypeBinding extends ViewDataBinding {
  public final ImageView img;

  @Bindable
  protected DreamsEntity mItemBean;

  protected ItemDreamsTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
  }

  public abstract void setItemBean(DreamsEntity itemBean);

  public DreamsEntity getItemBean() {
    return mItemBean;
  }
}
