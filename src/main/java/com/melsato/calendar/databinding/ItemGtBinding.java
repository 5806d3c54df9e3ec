/*
 * Abstract binding for a row with one TextView, gt, and a bindable String held in mItemBean; the
 * subclass copies that string into gt unchanged.
 */
package com.melsato.calendar.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGtBinding extends ViewDataBinding {
  public final TextView gt;

  @Bindable
  protected String mItemBean;

  protected ItemGtBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView gt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gt = gt;
  }

  public abstract void setItemBean(String itemBean);

  public String getItemBean() {
    return mItemBean;
  }
}
