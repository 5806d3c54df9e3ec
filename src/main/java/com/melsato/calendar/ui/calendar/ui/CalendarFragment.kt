/*
 * Shows a month calendar with a header that describes the selected day, a tool list below it, and
 * day markers for memo entries and for days off or make-up workdays. initView fills the header
 * from today, stores the current year and Calendar, attaches the adapter, loads the tool list and
 * wires the listeners. onResume clears all markers and rebuilds the shared map from two
 * asynchronous sources, memos and a per-year rest list, each pushing the whole map back to the
 * CalendarView. onCalendarSelect refreshes the header and replaces mYear and calendar, which the
 * year picker and the bell button then use.
 */
package com.melsato.calendar.ui.calendar.ui

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.almanac.utils.AlmanacUtils
import com.melsato.calendar.R
import com.melsato.calendar.base.BaseFragment
import com.melsato.calendar.bean.ToYcEvent
import com.melsato.calendar.bean.ToolBean
import com.melsato.calendar.bean.ToolListBean
import com.melsato.calendar.databinding.FragmentCalendarBinding
import com.melsato.calendar.ui.calendar.viewmodel.CalendarViewModel
import com.melsato.calendar.ui.tool.adapter.ToolListAdapter
import com.melsato.calendar.utils.SPUtils
import org.greenrobot.eventbus.EventBus

class CalendarFragment : BaseFragment<CalendarViewModel, FragmentCalendarBinding>(),
    CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {

    /**
     * The selected day. It is set in initView from the view's current date and replaced on each
     * selection. The bell click serializes it, so it must be assigned before that listener can
     * fire.
     */
    private lateinit var calendar: Calendar
    /**
     * The year used for the holiday cache key and as the starting year of the year picker. It
     * changes only on a day selection, not in onYearChange.
     */
    private var mYear: Int = 0


    /**
     * Lazy because mContext needs the fragment attached; it is first touched in initView.
     */
    private val mAdapter: ToolListAdapter by lazy {
        ToolListAdapter(mContext)
    }

    override fun getLayoutId(): Int = R.layout.fragment_calendar


    companion object {
        fun newInstance(): CalendarFragment {
            return CalendarFragment()
        }
    }

    /**
     * setDate runs before mYear, calendar and the listeners are set up, and it only reads today's
     * values straight from the CalendarView.
     */
    override fun initView(view: View) {
        super.initView(view)
        setTopPadding(requireView().findViewById<ConstraintLayout>(R.id.cons))
        requireView().findViewById<TextView>(R.id.yc_lunar_date).typeface = Typeface.createFromAsset(mContext.assets, "fonts/calendar_tv_font.ttf")
        val curYear = requireView().findViewById<CalendarView>(R.id.calendarView).curYear
        val curMonth = requireView().findViewById<CalendarView>(R.id.calendarView).curMonth
        val curDay = requireView().findViewById<CalendarView>(R.id.calendarView).curDay
        val curLunarMonthDate = requireView().findViewById<CalendarView>(R.id.calendarView).curLunarMonthDate
        val dayInYearWeek = requireView().findViewById<CalendarView>(R.id.calendarView).dayInYearWeek
        val weekStr = requireView().findViewById<CalendarView>(R.id.calendarView).weekStr
        val festival = requireView().findViewById<CalendarView>(R.id.calendarView).festival
        setDate(
            curYear,
            curMonth,
            curDay,
            curLunarMonthDate,
            dayInYearWeek,
            weekStr,
            festival,
        )
        mYear = requireView().findViewById<CalendarView>(R.id.calendarView).curYear
        calendar = requireView().findViewById<CalendarView>(R.id.calendarView).current
        requireView().findViewById<RecyclerView>(R.id.toolRec).adapter = mAdapter
        initBottomList()
        initListener()
    }

    private fun initBottomList() {
        // With no cached JSON, the observer stores each emission and adds it to the adapter. With
        // a cached list, the list is shown at once and the observer only rewrites the cache, so
        // fresh data appears on the next load.
        val cacheToolList = SPUtils.getString("calendarList")
        if (TextUtils.isEmpty(cacheToolList)) {
            mViewModel?.getCalendarList()?.observe(this) {
                if (it == null) return@observe
                val json = Gson().toJson(it)
                SPUtils.putString("calendarList", json)
                mAdapter.addData(ToolBean(it, type = 1))
            }
        } else {
            val toolList: List<ToolListBean> =
                Gson().fromJson(cacheToolList, object : TypeToken<List<ToolListBean?>?>() {}.type)
            mAdapter.addData(ToolBean(toolList, type = 1))
            mViewModel?.getCalendarList()?.observe(this) { it ->
                if (it == null) return@observe
                val json = Gson().toJson(it)
                SPUtils.putString("calendarList", json)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both the view's markers and the map are emptied, so deleted memos do not keep their
        // marker after returning from another screen.
        requireView().findViewById<CalendarView>(R.id.calendarView).clearSchemeDate()
        map.clear()
        initScheme()
    }

    /**
     * 初始化带scheme
     */
    private fun initScheme() {
        // 1.加载事件（备忘录）
        mViewModel?.requestMemorandumList(false)?.observe(this) {
            if (it == null) return@observe
            for (item in it) {
                val time = item.time
                // The first space-separated token is split on dots, so a time shaped "yyyy.M.d
                // HH:mm" yields year, month and day in that order.
                val date = time.split(" ")[0].split(".")
                val schemeCalendar = getSchemeCalendar(
                    date[0].toInt(),
                    date[1].toInt(),
                    date[2].toInt(),
                    R.color.red,
                    "事"
                )
                // Keys come from Calendar.toString(), so two entries for the same day overwrite
                // each other. Memos and holidays load asynchronously, so whichever arrives last
                // wins that day.
                map[schemeCalendar.toString()] = schemeCalendar
            }
            requireView().findViewById<CalendarView>(R.id.calendarView).setSchemeDate(map)
        }
        // 2.加载节假日, cached per year
        val restKey = "restList$mYear"
        if (TextUtils.isEmpty(SPUtils.getString(restKey))) {
            mViewModel?.getCalendarRestList(mYear)?.observe(this) { it2 ->
                if (it2 == null) return@observe
                val restListJson = Gson().toJson(it2)
                SPUtils.putString(restKey, restListJson)
                initRestList(restKey)
            }
        } else {
            initRestList(restKey)
        }

    }

    /**
     * Shared by both loaders in initScheme. Each loader calls setSchemeDate with the full map, not
     * only its own entries.
     */
    private var map = HashMap<String, Calendar>()

    private fun initRestList(restKey: String) {
        val dataListJson = SPUtils.getString(restKey)
        // The JSON is a list of date lists: the list at index 0 holds days off, and every later
        // list holds make-up workdays.
        val dataList: List<List<String>> =
            Gson().fromJson(dataListJson, object : TypeToken<List<List<String>?>?>() {}.type)
        for (index in dataList.indices) {
            for (restDate in dataList[index]) {
                // Dates are compact "yyyyMMdd" strings. Characters 0–3 are the year, 4–5 the
                // month, and the rest the day. toInt drops leading zeros such as "05".
                val dateYear = restDate.substring(0, 4).toInt()
                val dateMonth = restDate.substring(4, 6).toInt()
                val dateDay = restDate.substring(6, restDate.length).toInt()
                // [0].休假 [1].补班
                val scheme = if (index == 0) {
                    getSchemeCalendar(dateYear, dateMonth, dateDay, R.color.green, "休")
                } else {
                    getSchemeCalendar(dateYear, dateMonth, dateDay, R.color.red, "班")
                }
                map[scheme.toString()] = scheme
            }
        }
        requireView().findViewById<CalendarView>(R.id.calendarView).setSchemeDate(map)
    }

    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Int,
        scheme: String
    ): Calendar {
        // Only the date, color and marker text are filled in. The color resource id is resolved to
        // an ARGB value here, so callers pass R.color ids.
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = ContextCompat.getColor(mContext, color) //如果单独标记颜色、则会使用这个颜色
        calendar.scheme = scheme
        return calendar
    }

    private fun setDate(
        year: Int,
        month: Int,
        day: Int,
        lunarDate: String,
        dayInYearWeek: Int,
        week: String,
        festival: String
    ) {
        // The header shows year and month only. The day is reflected through the lunar date,
        // almanac line and week line below.
        requireView().findViewById<TextView>(R.id.tv_month_day).text = "${year}年${month}月"
        requireView().findViewById<TextView>(R.id.yc_lunar_date).setText(lunarDate)
        // Almanac data (constellation, huangli text, zodiac) is computed for this exact day.
        val dto = AlmanacUtils.dayCalendar(year, month, day)
        requireView().findViewById<TextView>(R.id.tv_astro).text =
            "${dto.constellation}  ${dto.getHuangLi(true)} 【${dto.zodiac}】"
        requireView().findViewById<TextView>(R.id.tv_week).text = "第${dayInYearWeek}周 ${week}   宜忌"
        // An empty festival string hides the view, so the previous day's festival does not stay
        // visible.
        if (festival.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_festival).text = festival
            requireView().findViewById<TextView>(R.id.tv_festival).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_festival).visibility = View.GONE
        }
    }

    /**
     * Clicks are registered here, after calendar and mYear are already set in initView.
     */
    private fun initListener() {
        //年份弹窗
        requireView().findViewById<TextView>(R.id.tv_month_day).setOnClickListener { openYearSelect() }
        //回到今日
        requireView().findViewById<ImageView>(R.id.ic_current).setOnClickListener {
            requireView().findViewById<CalendarView>(R.id.calendarView).scrollToCurrent(true)
        }
        //进入备忘录
        requireView().findViewById<ImageView>(R.id.ic_bell).setOnClickListener {
            val bundle = Bundle()
            // Passes the currently selected Calendar, not necessarily today, to
            // MemorandumActivity.
            bundle.putSerializable("calendar", calendar)
            toActivity(
                MemorandumActivity::class.java,
                Intent().putExtras(bundle)
            )
        }
        requireView().findViewById<CalendarView>(R.id.calendarView).setOnCalendarSelectListener(this)
        requireView().findViewById<CalendarView>(R.id.calendarView).setOnYearChangeListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.to_yc).setOnClickListener {
            // Posts a ToYcEvent on the default EventBus for any subscriber to act on.
            EventBus.getDefault().post(ToYcEvent())
        }
    }

    /**
     * Two-step behavior: if the layout is collapsed, the first tap only expands it. A tap on the
     * expanded layout opens the year picker at mYear, hides the bell and today buttons, and shows
     * just the year in the header.
     */
    private fun openYearSelect() {
        if (!requireView().findViewById<CalendarLayout>(R.id.calendarLayout).isExpand) {
            requireView().findViewById<CalendarLayout>(R.id.calendarLayout).expand()
            return;
        }
        requireView().findViewById<CalendarView>(R.id.calendarView).showYearSelectLayout(mYear)
        setBtnVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.tv_month_day).text = mYear.toString()
    }

    /**
     * The bell and today buttons always change visibility together. The year picker hides them,
     * and onCalendarSelect shows them again.
     */
    private fun setBtnVisibility(visibility: Int) {
        requireView().findViewById<ImageView>(R.id.ic_bell).visibility = visibility
        requireView().findViewById<ImageView>(R.id.ic_current).visibility = visibility
    }

    /**
     * Out-of-range picks are ignored, leaving the header and selection unchanged.
     */
    override fun onCalendarOutOfRange(calendar: Calendar?) {}

    /**
     * A null calendar is ignored. Inside run, this is the library Calendar, so the field is
     * reached through this@CalendarFragment. The parameter also shadows the field.
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        calendar?.run {
            val year = this.year
            val month = this.month
            val day = this.day
            val lunarDate = this.lunarDate
            val dayInYearWeek = this.dayInYearWeek
            val weekStr = this.weekStr
            val festival = this.festival
            setDate(
                year,
                month,
                day,
                lunarDate,
                dayInYearWeek,
                weekStr,
                festival,
            )
            setBtnVisibility(View.VISIBLE)
            // Holiday markers for a newly selected year are loaded only on the next onResume,
            // because initScheme reads mYear only there.
            mYear = this.year
            this@CalendarFragment.calendar = this
        }
    }

    /**
     * Only the header text follows the year being scrolled. mYear stays unchanged until a day is
     * selected.
     */
    override fun onYearChange(year: Int) {
        requireView().findViewById<TextView>(R.id.tv_month_day).text = year.toString()
    }

}
