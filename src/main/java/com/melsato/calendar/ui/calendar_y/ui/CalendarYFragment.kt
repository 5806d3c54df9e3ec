/*
 * Shows the almanac for one selected day: initYCInfo stores the date as selectYear, selectMonth
 * and selectDay, builds an AlmanacDTO through AlmanacUtils, adds rows from CalendarDB and fills
 * the text fields and the hour grid. The date changes through the previous and next arrows, the
 * today icon, or a popup date picker whose callback goes through getTime and so back into
 * initYCInfo. The popup view, the picker and the picker's layout sit in companion fields so the
 * nested TimingViewHolder can reach them, which means initView has to build them before any click
 * arrives. Tapping an almanac field opens ModernChineseActivity with the selected date and an
 * index. A tool list at the bottom is filled from a cached JSON copy or from the view model.
 */
package com.melsato.calendar.ui.calendar_y.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.haibin.calendarview.CalendarUtil
import com.haibin.calendarview.almanac.dto.AlmanacDTO
import com.haibin.calendarview.almanac.entity.CalendarHourEntity
import com.haibin.calendarview.almanac.utils.AlmanacUtils
import com.haibin.calendarview.almanac.utils.DateTimeUtils
import com.melsato.calendar.R
import com.melsato.calendar.base.BaseFragment
import com.melsato.calendar.bean.ToolBean
import com.melsato.calendar.bean.ToolListBean
import com.melsato.calendar.databinding.FragmentCalendarYBinding
import com.melsato.calendar.databinding.ItemHuangliHourBinding
import com.melsato.calendar.db.calendar.CalendarDB
import com.melsato.calendar.ui.calendar_y.viewmodel.CalendarYViewModel
import com.melsato.calendar.ui.tool.adapter.ToolListAdapter
import com.melsato.calendar.utils.DateUtil
import com.melsato.calendar.utils.PopupUtil
import com.melsato.calendar.utils.SPUtils
import com.melsato.calendar.widget.rili.TimePickerView
import com.melsato.calendar.widget.rili.builder.TimePickerBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.properties.Delegates

class CalendarYFragment : BaseFragment<CalendarYViewModel, FragmentCalendarYBinding>() {


    /**
     * These fields are shared by every instance, and each initView overwrites them; onDestroyView
     * clears them.
     * TimingViewHolder is a nested class, not an inner one, so it can only reach the popup and
     * picker through here.
     */
    companion object {
        var mPopupUtil: PopupUtil? = null
        var mTimingView: View? = null
        var lunarView: View? = null
        var pvTime: TimePickerView? = null
        fun newInstance(): CalendarYFragment {
            return CalendarYFragment()
        }
        /**
         * Sets the layout weight of the first child of the timepicker group to yearWeight and of
         * every later child to weight. Both callers pass 1f and 1f, so the columns end up with
         * equal width.
         */
        private fun setTimePickerChildWeight(v: View, yearWeight: Float, weight: Float) {
            val group = v.findViewById(R.id.timepicker) as ViewGroup
            val yearLayoutParams = group.getChildAt(0).layoutParams as LinearLayout.LayoutParams
            yearLayoutParams.weight = yearWeight
            group.getChildAt(0).layoutParams = yearLayoutParams
            for (i in 1 until group.childCount) {
                val layoutParams = group.getChildAt(i).layoutParams as LinearLayout.LayoutParams
                layoutParams.weight = weight
                group.getChildAt(i).layoutParams = layoutParams
            }
        }
    }

    /**
     * Created on first use; initListener attaches it to the rec grid, and each initYCInfo replaces
     * its rows.
     */
    private val mAdapter: HuangLiHourAdapter by lazy {
        HuangLiHourAdapter(mContext)
    }
     private val toolAdapter: ToolListAdapter by lazy {
        ToolListAdapter(mContext)
    }
    /**
     * Order matters here. The timing view is inflated before initTimePicker because the picker
     * takes its timepicker group as decor view. The adapter is attached in initListener before
     * initYCInfo first sets the selected date, which every later click handler reads.
     */
    override fun initView(view: View) {
        super.initView(view)
        setTopPadding(requireView().findViewById<ConstraintLayout>(R.id.cons))
        requireView().findViewById<TextView>(R.id.yc_lunar_date).typeface =Typeface.createFromAsset(mContext.assets,"fonts/calendar_tv_font.ttf")
        mTimingView = LayoutInflater.from(mContext).inflate(R.layout.popup_item_timing_view, null)
        mTimingDecorView = mTimingView?.findViewById<ViewGroup>(R.id.timepicker)
        mTimingViewHolder = TimingViewHolder(mTimingView!!)
        initTimePicker()
        requireView().findViewById<TextView>(R.id.yc_modern).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        initListener()
        // Calendar.MONTH counts from 0, so 1 is added to get the 1-based month that initYCInfo and
        // its text format use. For example, March gives 2 + 1 = 3.
        val currDate = Calendar.getInstance()
        val currYear = currDate[Calendar.YEAR]
        val currMonth = currDate[Calendar.MONTH] + 1
        val currDay = currDate[Calendar.DATE]
        initYCInfo(currYear, currMonth, currDay)
        requireView().findViewById<RecyclerView>(R.id.toolRec).adapter =toolAdapter
        initBottomList()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The companion fields outlive this fragment instance, so clearing them here stops them from
     * holding views and a picker built with a context from a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPopupUtil = null
        mTimingView = null
        lunarView = null
        pvTime = null
    }

    /**
     * The list is cached as JSON under "calendarYList". With no cache, each non-null emission from
     * the view model is stored and added to the adapter. With a cache, the cached list is shown at
     * once and later emissions only rewrite the cache, so fresh data appears on the next visit.
     */
    private fun initBottomList() {
        val s = SPUtils.getString("calendarYList")
        if(TextUtils.isEmpty(s)){
            mViewModel?.getCalendarList()?.observe(this, Observer {
                it ?: return@Observer
                SPUtils.putString("calendarYList",Gson().toJson(it))
                toolAdapter.addData(ToolBean(it, type = 1))
            })
        }else{
            val data = Gson().fromJson<List<ToolListBean>>(s, object :TypeToken<List<ToolListBean>>(){}.type)
            toolAdapter.addData(ToolBean(data, type = 1))
            mViewModel?.getCalendarList()?.observe(this, Observer {
                it ?: return@Observer
                SPUtils.putString("calendarYList",Gson().toJson(it))
            })
        }

    }

    private fun initListener() {
        // Twelve spans, and each hour item takes one span, so up to twelve hour cells fit on a
        // row.
        val gridLayoutManager = GridLayoutManager(mContext,12)
        val rec = requireView().findViewById<RecyclerView>(R.id.rec)
        rec.adapter = mAdapter
        rec.layoutManager = gridLayoutManager

        requireView().findViewById<ImageView>(R.id.pre_calendar).setOnClickListener {
            // The library Calendar is filled from the current selection and stepped through
            // CalendarUtil.getPreCalendar. Its year, month and day are then passed back into
            // initYCInfo, which also updates the selection.
            var c = com.haibin.calendarview.Calendar()
            c.year =selectYear
            c.month =selectMonth
            c.day =selectDay
            c = CalendarUtil.getPreCalendar(c)
            initYCInfo(c.year, c.month, c.day)
        }
        requireView().findViewById<ImageView>(R.id.next_calendar).setOnClickListener {
            var c = com.haibin.calendarview.Calendar()
            c.year =selectYear
            c.month =selectMonth
            c.day =selectDay
            c = CalendarUtil.getNextCalendar(c)
            initYCInfo(c.year, c.month, c.day)
        }
        requireView().findViewById<TextView>(R.id.yc_date).setOnClickListener {
            showTimingPopup()
        }
        requireView().findViewById<ImageView>(R.id.ic_current).setOnClickListener {
            val currDate = Calendar.getInstance()
            val currYear = currDate[Calendar.YEAR]
            val currMonth = currDate[Calendar.MONTH] + 1
            val currDay = currDate[Calendar.DATE]
            initYCInfo(currYear, currMonth, currDay)
        }
        // The index passed to toMoChActivity depends on the clicked field: yc_modern, yc_yi and
        // yc_ji share 0, and the other fields take 1 through 9 in the order set here.
        requireView().findViewById<TextView>(R.id.yc_modern).setOnClickListener {
            toMoChActivity(0)
        }
        requireView().findViewById<TextView>(R.id.yc_yi).setOnClickListener {
            toMoChActivity(0)
        }
        requireView().findViewById<TextView>(R.id.yc_ji).setOnClickListener {
            toMoChActivity(0)
        }
        requireView().findViewById<TextView>(R.id.yc_chong_sha).setOnClickListener {
            toMoChActivity(1)
        }
        requireView().findViewById<TextView>(R.id.yc_zhi_shen).setOnClickListener {
            toMoChActivity(2)
        }
        requireView().findViewById<TextView>(R.id.yc_wx).setOnClickListener {
            toMoChActivity(3)
        }
        requireView().findViewById<TextView>(R.id.yc_js).setOnClickListener {
            toMoChActivity(4)
        }
        requireView().findViewById<TextView>(R.id.yc_xs).setOnClickListener {
            toMoChActivity(5)
        }
        requireView().findViewById<TextView>(R.id.yc_ts).setOnClickListener {
            toMoChActivity(6)
        }
        requireView().findViewById<TextView>(R.id.yc_bj).setOnClickListener {
            toMoChActivity(7)
        }
        requireView().findViewById<TextView>(R.id.yc_jian_chu_shen).setOnClickListener {
            toMoChActivity(8)
        }
        requireView().findViewById<TextView>(R.id.yc_xing_xiu).setOnClickListener {
            toMoChActivity(9)
        }
    }
    /**
     * Sends the current selection with the given index; the selected fields must already be set,
     * which initView ensures.
     */
    private fun toMoChActivity(select: Int) {
        val intent = Intent()
        intent.putExtra("year",selectYear)
        intent.putExtra("month",selectMonth)
        intent.putExtra("day",selectDay)
        intent.putExtra("select",select)
        toActivity(ModernChineseActivity::class.java,intent)
    }

    private val calendarDB: CalendarDB = CalendarDB.getInstance()
    /**
     * Delegates.notNull throws IllegalStateException if read before the first assignment;
     * initYCInfo called from initView makes that first assignment.
     */
    private var selectYear by Delegates.notNull<Int>()
    private var selectMonth by Delegates.notNull<Int>()
    private var selectDay by Delegates.notNull<Int>()


    private fun initYCInfo(year: Int, month: Int, day: Int) {
        selectYear = year
        selectMonth = month
        selectDay = day
        // This Calendar is only needed by CalendarUtil.getDayInYearWeek for the week-of-year
        // number in the huangli line.
        val c = com.haibin.calendarview.Calendar()
        c.year =selectYear
        c.month =selectMonth
        c.day =selectDay
        requireView().findViewById<TextView>(R.id.yc_date).text ="${selectYear}年${selectMonth}月${selectDay}日"
        val dto: AlmanacDTO =
            AlmanacUtils.dayCalendar(selectYear, selectMonth, selectDay) //公历阳历对象
        requireView().findViewById<TextView>(R.id.yc_huangli).text ="${dto.getHuangLi(false)}【${dto.getZodiac()}】 ${dto.getWeek()} 第${CalendarUtil.getDayInYearWeek(c)}周"
        requireView().findViewById<TextView>(R.id.yc_chong_sha).text =dto.getChongSha()//冲、煞
        requireView().findViewById<TextView>(R.id.yc_jian_chu_shen).text =  dto.getJianChuShen()//建除神
        requireView().findViewById<TextView>(R.id.yc_zhi_shen).text =  dto.getZhiShen() //值神
        requireView().findViewById<TextView>(R.id.yc_xing_xiu).text =  dto.getXingXiu() //星宿
        requireView().findViewById<TextView>(R.id.yc_lunar_date).text =  dto.getLunarDateMonthDay() // 农历(月日)

        // The era-day string returned by the DTO is the key for the CalendarDB lookups below, and
        // it is also passed to getTsJsXs together with the lunar month.
        val cDay: String = dto.getChineseEraDay()
        requireView().findViewById<TextView>(R.id.yc_bj).text =  (calendarDB.getBJ(cDay)) //八字
        requireView().findViewById<TextView>(R.id.yc_wx).text =  (calendarDB.getWx(cDay)) // 五行

        // The key is zero-padded, e.g. month 3 and day 5 give "-03-05". When the lookup returns
        // null, 宜 and 忌 are emptied.
        val yj = calendarDB.getYJ("$selectYear-${DateTimeUtils.addZero(selectMonth)}-${DateTimeUtils.addZero(selectDay)}")//宜、忌
        requireView().findViewById<TextView>(R.id.yc_yi).text = yj?.get(0) ?: ""
        requireView().findViewById<TextView>(R.id.yc_ji).text = yj?.get(1) ?: ""
        // The returned array is read by position: 0 goes through splitJX into yc_js, 1 gets a line
        // break inserted after its fourth character for yc_ts, and 2 goes through splitJX into
        // yc_xs.
        val tsJsXs: Array<String> = calendarDB.getTsJsXs(dto.getLunarMonthInt(), cDay)
        requireView().findViewById<TextView>(R.id.yc_js).text =  (splitJX(tsJsXs[0])) //吉神
        requireView().findViewById<TextView>(R.id.yc_ts).text =  (StringBuffer(tsJsXs[1]).insert(4, "\n"))
        requireView().findViewById<TextView>(R.id.yc_xs).text =  (splitJX(tsJsXs[2])) //凶煞
        // setNewData replaces the whole hour list, so rows from the previous date do not stay in
        // the grid.
        mAdapter.setNewData(dto.getLunarHourTime())

    }


    /**
     * Lays out at most four space-separated words on at most two lines. A word of three or more
     * characters sits on a line of its own, and the loop ends after the second word if that word
     * is long. Short words pair up as "w0 w1" and "w2 w3". Example: "AB CD EF GH" gives "AB CD\nEF
     * GH". Example: "ABC DE FGH" gives "ABC\nDE\n". On reaching the third word, that text already
     * holds two line breaks, so the trailing break is cut and the result is "ABC\nDE".
     */
    private fun splitJX(jx: String): String {
        var jx = jx
        val arr: List<String> = jx.split(" ")
        jx = ""
        for (i in arr.indices) {
            if (i > 3) break
            if (getCount(jx, "\n") == 2) {
                jx = jx.substring(0, jx.length - 1)
                break
            }
            if (arr[i].length >= 3) {
                jx += arr[i]
                if (i == 1) break
                if (i != arr.size - 1) {
                    jx += "\n"
                }
            } else {
                jx += arr[i]
                jx += if (i == 3 || i % 2 != 1) {
                    if (i != 3 && i % 2 == 0) " " else ""
                } else {
                    "\n"
                }
            }
        }
        return jx
    }

    /**
     * Counts non-overlapping matches by cutting the string just past each match found. For
     * example, "a\nb\nc" with "\n" gives 2, and a string with no match gives 0.
     */
    fun getCount(maxString: String, minString: String): Int {
        var resultStr = maxString
        var sum = 0
        while (resultStr.indexOf(minString) != -1) {
            val first = resultStr.indexOf(minString)
            sum++
            resultStr = resultStr.substring(first + minString.length)
        }
        return sum
    }

    /**
     * The popup helper is fetched only once and then reused across opens. The picker is seeded
     * with the date shown in yc_date, parsed with the same pattern getTime formats with, and falls
     * back to now when that text is empty.
     */
    private fun showTimingPopup() {
        if (mPopupUtil == null) {
            mPopupUtil = PopupUtil.getpopupUtil()
        }
        mPopupUtil?.createPopup(mTimingView)?.showAt(mTimingView)
        if (pvTime != null) {
            val date: java.util.Calendar = if (!TextUtils.isEmpty(requireView().findViewById<TextView>(R.id.yc_date).text.toString())) {
                val calendar: java.util.Calendar = java.util.Calendar.getInstance()
                val date: Date =
                    DateUtil.converToDate("yyyy年MM月dd日", requireView().findViewById<TextView>(R.id.yc_date).text.toString().trim())
                calendar.time = date
                calendar
            } else {
                java.util.Calendar.getInstance()
            }
            pvTime?.setDate(date)
            pvTime?.show(requireView().findViewById<TextView>(R.id.yc_date), false)
        }
    }

    private lateinit var mTimingViewHolder: TimingViewHolder
    private var mTimingDecorView: ViewGroup? = null
    /**
     * The start of the range is fixed at January 1, while the end is today's month, day, hour and
     * minute a hundred years ahead.
     */
    private fun initTimePicker() {
        val startDate: java.util.Calendar = java.util.Calendar.getInstance()
        // The indexed set calls set(year, month, date, hourOfDay, minute). The range starts at
        // 00:00 on January 1 a hundred years back.
        startDate[DateUtil.getCurrentYear() - 100, java.util.Calendar.JANUARY, 1, 0] = 0
        val endDate: java.util.Calendar = java.util.Calendar.getInstance()
        endDate[DateUtil.getCurrentYear() + 100, DateUtil.getCurrentMonth() - 1, DateUtil.getCurrentDay(), DateUtil.getCurrentHour()] =
            DateUtil.getCurrentMinute()
        // The callback checks whether the view it receives is a TextView or a Button, and writes
        // getTime's result into it. Through getTime it also reloads the almanac for the picked
        // day.
        pvTime = TimePickerBuilder(mContext) { date: Date?, v: View? ->
            if (v is TextView) {
                v.text = getTime(date!!)
            } else if (v is Button) {
                v.text = getTime(date!!)
            }
        }
            .setLayoutRes(R.layout.item_timing_view) { view -> lunarView = view }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "", "", "", "", "")
            .setDividerColor(Color.WHITE)
            .setTextColorCenter(Color.parseColor("#FF333333"))
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(3.5f)
            .isAlphaGradient(true)
            .setBgColor(ContextCompat.getColor(mContext, R.color.white))
            .setRangDate(startDate, endDate)
            .setDecorView(mTimingDecorView)
            .setOutSideColor(Color.TRANSPARENT)
            .setOutSideCancelable(false)
            .build()
        pvTime?.setKeyBackCancelable(false)
    }

    // Shows the picked date and refreshes the almanac for it
    private fun getTime(date: Date): String {
        // The pattern here must match the one showTimingPopup parses back from yc_date, or
        // reopening the picker would fail to seed the current date.
        val format = SimpleDateFormat("yyyy年MM月dd日")
        val c = java.util.Calendar.getInstance()
        c.time = date
        initYCInfo(c[java.util.Calendar.YEAR], c[java.util.Calendar.MONTH] + 1, c[java.util.Calendar.DAY_OF_MONTH])
        return format.format(date)
    }

    /**
     * Each row binds a CalendarHourEntity to item_huangli_hour and colours its hour text by isNow.
     */
    class HuangLiHourAdapter(context: Context): BaseQuickAdapter<CalendarHourEntity, BaseDataBindingHolder<ItemHuangliHourBinding>>(R.layout.item_huangli_hour){
        private var mContext: Context = context
        override fun convert(helper: BaseDataBindingHolder<ItemHuangliHourBinding>, item: CalendarHourEntity) {
            helper.dataBinding?.setItemBean(item)
            helper.dataBinding?.apply {
                // Both branches set a colour because rows are recycled. Without the else branch, a
                // view reused from the highlighted row would keep that colour.
                if (item.isNow==1){
                    hour.setTextColor(ContextCompat.getColor(mContext,R.color.tv_huangli_color))
                }else{
                    hour.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_555555))
                }
            }

            // Binding right away makes the row show the new item before it is laid out, not on a
            // later frame.
            helper.dataBinding?.executePendingBindings()
        }
    }
    /**
     * Handles clicks in the timing popup. It reaches the popup, the picker and lunarView only
     * through the companion fields, so it works only while initView's values are in place.
     */
    class TimingViewHolder(view: View) : View.OnClickListener {
        private val popupTimingTvGc: TextView
        private val popupTimingCbGc: CheckBox
        private val popupTimingCbLc: CheckBox
        private val popupTimingBtnCancel: TextView
        private val popupTimingBtnConfirm: TextView
        private val cardView: CardView
        private val popupBg: ConstraintLayout
        override fun onClick(v: View) {
            when (v.id) {
                R.id.popup_bg, R.id.popup_timing_btn_cancel -> {
                    mPopupUtil?.dismiss(mTimingView)
                }
                R.id.popup_timing_btn_confirm -> {
                    pvTime?.returnData()
                    mPopupUtil?.dismiss(mTimingView)
                }
                // By the time onClick runs, the CheckBox has already toggled. So cbGcChecked being
                // true means the box was unchecked and the user is switching modes, and the lunar
                // flag is flipped. If it is false, the box was already on, the click is undone by
                // re-checking it, and nothing else changes. The two boxes therefore behave as a
                // radio pair. Because the flag is flipped rather than set, it has to start in step
                // with which box is checked.
                R.id.popup_timing_cb_gc -> {
                    popupTimingTvGc.text = "公历"
                    val cbGcChecked = popupTimingCbGc.isChecked
                    popupTimingCbLc.isChecked = false
                    popupTimingCbGc.isChecked = true
                    if (cbGcChecked) {
                        pvTime?.isLunarCalendar?.let { pvTime?.setLunarCalendar(!it) }
                        setTimePickerChildWeight(lunarView!!, 1f, 1f)
                    }
                }
                // Mirrors the branch above: the lunar flag is flipped only when this box has just
                // become checked.
                R.id.popup_timing_cb_lc -> {
                    popupTimingTvGc.text = "农历"
                    val cbLcChecked = popupTimingCbLc.isChecked
                    popupTimingCbLc.isChecked= true
                    popupTimingCbGc.isChecked=false
                    if (cbLcChecked) {
                        setTimePickerChildWeight(lunarView!!, 1f, 1f)
                        pvTime?.isLunarCalendar?.let { pvTime?.setLunarCalendar(!it) }
                    }
                }
            }
        }

        private fun initListener() {
            popupBg.setOnClickListener(this)
            popupTimingCbGc.setOnClickListener(this)
            popupTimingCbLc.setOnClickListener(this)
            popupTimingBtnCancel.setOnClickListener(this)
            popupTimingBtnConfirm.setOnClickListener(this)
            // Returning true consumes touches on the card, so taps inside the picker do not reach
            // popupBg, whose click dismisses the popup.
            cardView.setOnTouchListener { v, event -> true }
        }

        /**
         * The views are looked up before initListener runs, because the listener wiring uses every
         * one of them.
         */
        init {
            popupBg = view.findViewById(R.id.popup_bg)
            popupTimingTvGc = view.findViewById(R.id.popup_timing_tv_gc)
            popupTimingCbGc = view.findViewById(R.id.popup_timing_cb_gc)
            popupTimingCbLc = view.findViewById(R.id.popup_timing_cb_lc)
            popupTimingBtnCancel = view.findViewById(R.id.popup_timing_btn_cancel)
            popupTimingBtnConfirm = view.findViewById(R.id.popup_timing_btn_confirm)
            cardView = view.findViewById(R.id.cardView)
            initListener()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_calendar_y
    }
}
