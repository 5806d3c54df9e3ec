/*
 * Lists the current year's festival dates on a festival-detail screen. Today's date is shown in
 * the header, and each other date with a Gregorian, traditional lunar or special festival becomes
 * a FestivalBean. Each bean holds the day difference from today, the weekday, a date string and a
 * lunar label. The list is sorted by that difference and added to the lazily created
 * FestivalInfoAdapter.
 */
package com.melsato.calendar.ui.tool.ui

import android.text.TextUtils
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.haibin.calendarview.LunarCalendar
import com.haibin.calendarview.LunarUtil
import com.haibin.calendarview.almanac.utils.DateTimeUtils
import com.umeng.analytics.MobclickAgent
import com.melsato.calendar.R
import com.melsato.calendar.base.BaseActivity
import com.melsato.calendar.bean.FestivalBean
import com.melsato.calendar.databinding.ActivityFestivalBinding
import com.melsato.calendar.nomodel.NoViewModel
import com.melsato.calendar.ui.tool.adapter.FestivalInfoAdapter
import com.melsato.calendar.utils.ImmersionModeUtil

import java.util.Calendar

/**
 * 节日详情
 */
class FestivalActivity : BaseActivity<NoViewModel, ActivityFestivalBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_festival
    }

    override fun initView(paddingTop: Boolean) {
        super.initView(paddingTop)
        ImmersionModeUtil.setStatusBar(this, false, false)

        // Records an analytics event keyed "title" with this screen's title string.
        MobclickAgent.onEvent(this, "title", getString(R.string.festival_info))

        // Calendar.MONTH is zero-based, hence the +1 for month.
        val year = Calendar.getInstance()[Calendar.YEAR]
        val month = Calendar.getInstance()[Calendar.MONTH] + 1
        val day = Calendar.getInstance()[Calendar.DAY_OF_MONTH]

        findViewById<TextView>(R.id.year).text = year.toString() + "年"
        findViewById<TextView>(R.id.m_d).text = month.toString() + "月" + day + "日"

        findViewById<RecyclerView>(R.id.rec).adapter = mAdapter

        val data = mutableListOf<FestivalBean>()

        // Walks every day of each month of the current year, building a list entry for each date
        // that has a festival.
        for (m in 1..12) {
            for (d in 1..31) {
                // GregorianCalendar months are zero-based, so m - 1; days past the month's length
                // are skipped, e.g. d = 30 in February.
                if (d > java.util.GregorianCalendar(year, m - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) continue
                val festivalBean = FestivalBean()

                // date1 is always today, so every entry measures its difference from the same
                // start.
                val date1 = DateTimeUtils.addZero(year) + DateTimeUtils.addZero(month) + DateTimeUtils.addZero(day)

                val date2 = DateTimeUtils.addZero(year) + DateTimeUtils.addZero(m) + DateTimeUtils.addZero(d)

                val dayDiff = DateTimeUtils.dateDiff(date1, date2)
                festivalBean.day = dayDiff.toInt()

                // Drops today's own date even when it has a festival.
                if (festivalBean.day == 0) continue

                // The first three values feed getTraditionFestival, and all four feed the lunar
                // label below.
                val lund: IntArray = LunarUtil.solarToLunar(year, m, d)

                val gregorianFestival = LunarCalendar.gregorianFestival(m, d)

                val traditionFestival = LunarCalendar.getTraditionFestival(lund[0], lund[1], lund[2])

                //获取特殊节日，如母亲节、感恩节等等
                val specialFestival = LunarCalendar.getSpecialFestival(year, m, d)

                if (!TextUtils.isEmpty(gregorianFestival) || !TextUtils.isEmpty(traditionFestival) || !TextUtils.isEmpty(specialFestival)) {
                    festivalBean.gregorianFestival = gregorianFestival
                    festivalBean.traditionFestival = traditionFestival
                    festivalBean.specialFestivals = specialFestival
                    festivalBean.week = DateTimeUtils.getWeek(year, m, d)

                    festivalBean.date = date2
                    festivalBean.lunarDate = "${lund[0]}年" + LunarCalendar.numToChineseMonthDay(lund[1], lund[2], lund[3])

                    data.add(festivalBean)
                }
            }
        }
        // Sorted ascending by day difference; sortBy is stable, so ties keep their calendar order.
        data.sortBy {
            it.day
        }
        mAdapter.addData(data)
    }

    /**
     * Created on first access when the RecyclerView is bound, after mContext is available.
     */
    private val mAdapter by lazy {
        FestivalInfoAdapter(mContext)
    }
}
