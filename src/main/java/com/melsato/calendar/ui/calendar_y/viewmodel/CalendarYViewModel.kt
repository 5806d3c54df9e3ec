/*
 * Supplies the calendar tool list to the UI by having CalendarYModel fetch it and handing the
 * result to a LiveData.
 */
package com.melsato.calendar.ui.calendar_y.viewmodel

import androidx.lifecycle.MutableLiveData

import com.melsato.calendar.base.BaseViewModel
import com.melsato.calendar.bean.ToolListBean
import com.melsato.calendar.ui.calendar_y.mode.CalendarYModel

class CalendarYViewModel : BaseViewModel<CalendarYModel>() {
    fun getCalendarList(): MutableLiveData<List<ToolListBean>> {
        // Each call creates a new LiveData, so a caller only sees the result of its own request.
        val data = MutableLiveData<List<ToolListBean>>()
        launchOnlyResult(
            {
                mModel.getCalendarList()
            }, {
                data.postValue(it)
            },
            isShowToast = false
        )
        return data
    }

    override fun createModel(): CalendarYModel {
        return CalendarYModel()
    }
}
