/*
 * Reads and writes memorandum records through the MemorandumDB singleton, and fetches calendar and
 * rest-day data over the network through mApiServices. Every result is wrapped in an
 * HttpResponBean. The database methods run synchronously, while the two network calls are suspend
 * functions and must be called from a coroutine.
 */
package com.melsato.calendar.ui.calendar.model

import com.melsato.calendar.base.BaseModel
import com.melsato.calendar.bean.BaseBean
import com.melsato.calendar.bean.HttpResponBean
import com.melsato.calendar.bean.MemorandumEntity
import com.melsato.calendar.bean.ToolListBean
import com.melsato.calendar.db.memorandum.MemorandumDB
import com.melsato.calendar.net.ERROR

class CalendarModel : BaseModel() {

    fun requestMemorandumList(): HttpResponBean<List<MemorandumEntity>> {
        val memorandumLists = MemorandumDB.getInstance().memorandumLists
        // A non-empty list comes back with code 0. An empty list comes back with the NO_DATA key
        // and message and null data.
        return if (memorandumLists.size > 0) HttpResponBean(0, "", memorandumLists) else HttpResponBean(ERROR.NO_DATA.key, ERROR.NO_DATA.value, null)
    }

    fun deleteMemorandum(bean: MemorandumEntity?): HttpResponBean<BaseBean> {
        // A null bean skips the database but still returns code 0; only the message differs.
        return if (bean == null) {
            HttpResponBean(0, "删除失败", BaseBean(0))
        } else {
            MemorandumDB.getInstance().deleteMemorandum(bean.id)
            HttpResponBean(0, "删除成功", BaseBean(0))
        }
    }

    fun addMemorandum(bean: MemorandumEntity?): HttpResponBean<BaseBean> {
        return if (bean == null) {
            HttpResponBean(0, "添加失败", BaseBean(0))
        } else {
            MemorandumDB.getInstance().addMemorandum(bean)
            HttpResponBean(0, "添加成功", BaseBean(0))
        }
    }

    suspend fun getCalendarList(): HttpResponBean<List<ToolListBean>> {
        return mApiServices.getCalendarList("http://api.calendar.example/api/rili.php")
    }

    /**
     * The year goes into the query string, so 2024 asks for that year's rest-day lists.
     */
    suspend fun getCalendarRestList(year:Int): HttpResponBean<List<List<String>>> {
        return mApiServices.getCalendarRestList("http://api.calendar.example/api/rest.php?year=$year")
    }

}
