/*
 * Base type of the data binding for a tool group row. Its type text view shows a ToolBean's title
 * above the rec list, and line is a view below them. Subclasses store the bean through
 * setItemBean.
 */
package com.melsato.calendar.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.melsato.calendar.bean.ToolBean;

public abstract class ItemToolRecBinding extends ViewDataBinding {
  /**
   * Filled from the bean's title by executeBindings; rec and line are left for callers.
   */
  public final TextView type;

  public final RecyclerView rec;

  public final View line;

  @Bindable
  protected ToolBean mItemBean;

  protected ItemToolRecBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView type, RecyclerView rec, View line) {
    super(_bindingComponent, _root, _localFieldCount);
    this.type = type;
    this.rec = rec;
    this.line = line;
  }

  public abstract void setItemBean(ToolBean itemBean);

  public ToolBean getItemBean() {
    return mItemBean;
  }
}
