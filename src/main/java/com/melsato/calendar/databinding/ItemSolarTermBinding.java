/*
 * Base type of the data binding for a solar term row. The row holds two text views, solarTerm and
 * date, and a String item bean that subclasses store through setItemBean.
 */
package com.melsato.calendar.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSolarTermBinding extends ViewDataBinding {
  /**
   * solarTerm and date are bound at indices 1 and 2; executeBindings writes no text into them, so
   * callers fill them through these fields.
   */
  public final TextView solarTerm;

  public final TextView date;

  @Bindable
  protected String mItemBean;

  protected ItemSolarTermBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView solarTerm, TextView date) {
    super(_bindingComponent, _root, _localFieldCount);
    this.solarTerm = solarTerm;
    this.date = date;
  }

  public abstract void setItemBean(String itemBean);

  public String getItemBean() {
    return mItemBean;
  }
}
