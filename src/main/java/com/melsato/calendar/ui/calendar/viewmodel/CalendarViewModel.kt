/*
 * Wraps CalendarModel calls for the calendar screens. Each method creates a fresh MutableLiveData,
 * starts the model call through launchOnlyResult and returns the LiveData at once, so the caller
 * observes the outcome later. The success block publishes the model's return value, or 0 for
 * delete and add. requestMemorandumList also posts null from a third block.
 */
package com.melsato.calendar.ui.calendar.viewmodel

import androidx.lifecycle.MutableLiveData
import com.melsato.calendar.base.BaseViewModel
import com.melsato.calendar.bean.MemorandumEntity
import com.melsato.calendar.bean.ToolListBean
import com.melsato.calendar.ui.calendar.model.CalendarModel

class CalendarViewModel : BaseViewModel<CalendarModel>() {
    /**
     * showLoad is passed as launchOnlyResult's last argument, and MemorandumActivity relies on its
     * default of true.
     */
    fun requestMemorandumList(showLoad: Boolean = true): MutableLiveData<List<MemorandumEntity>> {
        val result = MutableLiveData<List<MemorandumEntity>>()
        launchOnlyResult({
            mModel.requestMemorandumList()
        }, {
            //正常回调
            result.postValue(it)
        }, {
            // MemorandumActivity treats a null list as the signal to show its no-data view.
            result.postValue(null)
        }, showLoad)
        return result
    }

    fun deleteMemorandum(bean: MemorandumEntity): MutableLiveData<Int> {
        val result = MutableLiveData<Int>()
        // Success sets value directly rather than posting it, which LiveData allows only on the
        // main thread.
        launchOnlyResult({
            mModel.deleteMemorandum(bean)
        }, {
            //正常回调
            result.value = 0
        })
        return result
    }

    fun addMemorandum(bean: MemorandumEntity): MutableLiveData<Int> {
        val result = MutableLiveData<Int>()
        launchOnlyResult({
            mModel.addMemorandum(bean)
        }, {
            //正常回调
            result.value = 0
        })
        return result
    }

    fun getCalendarList(): MutableLiveData<List<ToolListBean>> {
        val result = MutableLiveData<List<ToolListBean>>()
        launchOnlyResult({
            mModel.getCalendarList()
        }, {
            //正常回调
            result.postValue(it)
        }, isShowDialog = false)
        return result
    }

    fun getCalendarRestList(year: Int): MutableLiveData<List<List<String>>> {
        val result = MutableLiveData<List<List<String>>>()
        launchOnlyResult({
            mModel.getCalendarRestList(year)
        }, {
            //正常回调
            result.postValue(it)
        }, isShowDialog = false)
        return result
    }

    override fun createModel(): CalendarModel? {
        return CalendarModel()
    }
}
