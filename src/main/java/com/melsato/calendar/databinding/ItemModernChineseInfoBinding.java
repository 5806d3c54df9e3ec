/*
 * Abstract binding for an entry row with a public title TextView and a bindable
 * ModernChineseInfoBean; the subclass fills title and a second, unnamed TextView from the bean's
 * title and content.
 */
package com.melsato.calendar.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.melsato.calendar.bean.ModernChineseInfoBean;

public abstract class ItemModernChineseInfoBinding extends ViewDataBinding {
  public final TextView title;

  @Bindable
  protected ModernChineseInfoBean mItemBean;

  protected ItemModernChineseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setItemBean(ModernChineseInfoBean itemBean);

  public ModernChineseInfoBean getItemBean() {
    return mItemBean;
  }
}
