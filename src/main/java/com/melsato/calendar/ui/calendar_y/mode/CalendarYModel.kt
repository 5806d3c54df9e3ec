/*
 * Fetches the calendar tool list through the inherited mApiServices. It suspends until the
 * endpoint returns a wrapped list of ToolListBean.
 */
package com.melsato.calendar.ui.calendar_y.mode

import com.melsato.calendar.base.BaseModel
import com.melsato.calendar.bean.HttpResponBean
import com.melsato.calendar.bean.ToolListBean

class CalendarYModel : BaseModel() {

    suspend fun getCalendarList(): HttpResponBean<List<ToolListBean>> = mApiServices.getCalendarList("http://api.host.example/api/huangli.php")

}
