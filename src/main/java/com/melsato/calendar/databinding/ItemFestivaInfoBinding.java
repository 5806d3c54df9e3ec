/*
 * Abstract binding for a festival row. It exposes five TextViews from the row's view tree and one
 * bindable FestivalBean. The subclass fills only week and lunarDate from the bean and leaves
 * festival, date and day for callers to set directly.
 */
package com.melsato.calendar.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.melsato.calendar.bean.FestivalBean;

public abstract class ItemFestivaInfoBinding extends ViewDataBinding {
  public final TextView week;

  public final TextView lunarDate;

  public final TextView festival;

  public final TextView date;

  public final TextView day;

  @Bindable
  protected FestivalBean mItemBean;

  protected ItemFestivaInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView week, TextView lunarDate, TextView festival, TextView date, TextView day) {
    super(_bindingComponent, _root, _localFieldCount);
    this.week = week;
    this.lunarDate = lunarDate;
    this.festival = festival;
    this.date = date;
    this.day = day;
  }

  public abstract void setItemBean(FestivalBean itemBean);

  public FestivalBean getItemBean() {
    return mItemBean;
  }
}
