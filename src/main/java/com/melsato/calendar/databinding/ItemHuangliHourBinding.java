/*
 * Abstract binding for an hour row holding one TextView, hour, and a bindable CalendarHourEntity;
 * the subclass writes the entity's getHour() string into that TextView on each rebind.
 */
package com.melsato.calendar.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.haibin.calendarview.almanac.entity.CalendarHourEntity;

public abstract class ItemHuangliHourBinding extends ViewDataBinding {
  public final TextView hour;

  @Bindable
  protected CalendarHourEntity mItemBean;

  protected ItemHuangliHourBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView hour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hour = hour;
  }

  public abstract void setItemBean(CalendarHourEntity itemBean);

  public CalendarHourEntity getItemBean() {
    return mItemBean;
  }
}
