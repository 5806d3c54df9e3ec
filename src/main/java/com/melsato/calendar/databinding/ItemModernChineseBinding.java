/*
 * Abstract binding for a section row. It exposes a title TextView, icYi and icJi TextViews, two
 * RecyclerViews (topRec and bottomRec) and a bindable ModernChineseBean. The subclass binds only
 * the title, while callers set up the other four views themselves.
 */
package com.melsato.calendar.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.melsato.calendar.bean.ModernChineseBean;

public abstract class ItemModernChineseBinding extends ViewDataBinding {
  public final TextView title;

  public final TextView icYi;

  public final RecyclerView topRec;

  public final TextView icJi;

  public final RecyclerView bottomRec;

  @Bindable
  protected ModernChineseBean mItemBean;

  protected ItemModernChineseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView icYi, RecyclerView topRec, TextView icJi, RecyclerView bottomRec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icYi = icYi;
    this.topRec = topRec;
    this.icJi = icJi;
    this.bottomRec = bottomRec;
  }

  public abstract void setItemBean(ModernChineseBean itemBean);

  public ModernChineseBean getItemBean() {
    return mItemBean;
  }
}
