/*
 * Base type of the data binding for a row that shows a ModernChineseRightBean. A subclass stores
 * the bean through setItemBean and puts its title on screen, and getItemBean returns the bean that
 * was last set.
 */
package com.melsato.calendar.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.melsato.calendar.bean.ModernChineseRightBean;

public abstract class ItemModernChineseRightBinding extends ViewDataBinding {
  /**
   * Root layout of the row, handed in by the subclass from binding index 0.
   */
  public final LinearLayout ll;

  @Bindable
  protected ModernChineseRightBean mItemBean;

  protected ItemModernChineseRightBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout ll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
  }

  public abstract void setItemBean(ModernChineseRightBean itemBean);

  public ModernChineseRightBean getItemBean() {
    return mItemBean;
  }
}
