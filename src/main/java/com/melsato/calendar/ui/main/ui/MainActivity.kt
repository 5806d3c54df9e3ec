/*
 * Hosts four tab fragments in one container, with a pager of daily images above them. initView
 * builds the tab map, loads every fragment, shows the weather tab first and wires tab clicks to
 * startFragment. It then observes the view model's image list and pairs each image with a date
 * counted back from today. startFragment is the single path that switches tabs: it toggles
 * pull-to-refresh, shows one fragment and repaints all four tab icons. toSecond and toYc receive
 * EventBus events only between the register in initView and the unregister in onDestroy.
 */
package com.melsato.calendar.ui.main.ui

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarUtil
import com.scwang.smart.refresh.header.TwoLevelHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import com.melsato.calendar.R
import com.melsato.calendar.base.BaseActivity
import com.melsato.calendar.base.loadFragments
import com.melsato.calendar.base.showHideFragment
import com.melsato.calendar.bean.ImageListBean
import com.melsato.calendar.bean.ToSecondEvent
import com.melsato.calendar.bean.ToYcEvent
import com.melsato.calendar.ui.calendar.ui.CalendarFragment
import com.melsato.calendar.ui.calendar_y.ui.CalendarYFragment
import com.melsato.calendar.ui.main.adapter.MainVpAdapter
import com.melsato.calendar.ui.main.viewmodel.MainViewModel
import com.melsato.calendar.ui.tool.ui.ToolFragment
import com.melsato.calendar.ui.weather.ui.WeatherFragment
import com.melsato.calendar.utils.ImmersionModeUtil
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<MainViewModel, ViewDataBinding>(), View.OnClickListener {

    /**
     * Keys into fragmentsMap; startFragment also compares against them to decide refresh and text
     * colour.
     */
    companion object {
        val CALENDAR = "CALENDAR"
        val CALENDAR_Y = "CALENDAR_Y"
        val WEATHER = "WEATHER"
        val TOOL = "TOOL"

    }

    private val vpAdapter by lazy { MainVpAdapter(mContext) }
    var vpData = mutableListOf<ImageListBean>()
    /**
     * Date for the next image being labelled; stepBackOneDay moves it one day earlier after each
     * use, so it ends one day before the oldest image.
     */
    private lateinit var firstCalendar: Calendar
    private lateinit var fragmentsMap: Map<String, Fragment>

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView(paddingTop: Boolean) {
        super.initView(paddingTop)
        setBackState(true)
        ImmersionModeUtil.setStatusBar(this, false, false)
        EventBus.getDefault().register(this)
        // Must exist before loadFragments and startFragment, since both read it; startFragment's
        // getValue throws for any key missing here.
        fragmentsMap = mapOf(
            WEATHER to WeatherFragment.newInstance(),
            CALENDAR to CalendarFragment.newInstance(),
            CALENDAR_Y to CalendarYFragment.newInstance(),
            TOOL to ToolFragment.newInstance()
        )
        loadFragments(R.id.fl, 0, *fragmentsMap.values.toTypedArray())
        startFragment(WEATHER, tab_weather, R.mipmap.ic_tab_weather_select)
        tab_calendar.setOnClickListener(this)
        tab_calendar_y.setOnClickListener(this)
        tab_weather.setOnClickListener(this)
        tab_tool.setOnClickListener(this)

        // Logs an analytics event each time the second level opens; toSecond opens it from an
        // event.
        header.setOnTwoLevelListener { refreshLayout ->
            MobclickAgent.onEvent(this, "photo")
            true
        }
        val calendar = Calendar()
        val instance = java.util.Calendar.getInstance()
        calendar.year = instance.get(java.util.Calendar.YEAR)
        calendar.month = instance.get(java.util.Calendar.MONTH) + 1
        calendar.day = instance.get(java.util.Calendar.DATE)
        firstCalendar = calendar
        // Example with a 31-item list on the 3rd of the month: the first loop yields
        // it[30]..it[3], it[0], it[1], it[2], and the reverse gives it[2], it[1], it[0],
        // it[3]..it[30]. The dating loop then gives it[2] the 3rd, it[0] the 1st and it[3] the
        // last day of the previous month.
        mViewModel?.getImageList()?.observe(this) {
            if (it == null) return@observe
            val imageList = mutableListOf<ImageListBean>()
            for (i in it.indices) {
                if (i < calendar.day) imageList.add(it[i]) else imageList.add(0, it[i])
            }
            imageList.reverse()
            // Each bean takes the current firstCalendar before it moves back, so dates fall by one
            // day along the list.
            for (imageListBean in imageList) {
                vpData.add(ImageListBean(imageListBean.takl, imageListBean.url, firstCalendar))
                stepBackOneDay()
            }
            // Puts the oldest date first and today's last.
            vpData.reverse()
            vp.adapter = vpAdapter
            vpAdapter.addData(vpData)
            // A position one past the end, which the pager clamps to the last page, today's image.
            vp.setCurrentItem(vpData.size, false)
        }
    }

    fun stepBackOneDay() {
        firstCalendar = CalendarUtil.getPreCalendar(firstCalendar)
    }

    override fun initData() {

    }

    /**
     * Refresh is enabled only on the calendar tab. All four tabs are reset to their unselected
     * look before the chosen one is repainted, so exactly one shows as selected. The weather tab
     * uses its own highlight colour.
     */
    private fun startFragment(menu: String, view: TextView, imageId: Int) {
        MobclickAgent.onEvent(this, "tabbar", menu)
        if (menu == CALENDAR) {
            smartRefresh.setEnableRefresh(true)
        } else {
            smartRefresh.setEnableRefresh(false)
        }
        showHideFragment(fragmentsMap.getValue(menu))
        setTopDrawable(tab_calendar, R.mipmap.ic_tab_calendar_unselect)
        setTopDrawable(tab_calendar_y, R.mipmap.ic_tab_calendar_y_unselect)
        setTopDrawable(tab_weather, R.mipmap.ic_tab_weather_unselect)
        setTopDrawable(tab_tool, R.mipmap.ic_tab_tool_unselect)
        if (menu == WEATHER) {
            view.setTextColor(ContextCompat.getColor(mContext, R.color.cl_0088FF))
        } else {
            view.setTextColor(ContextCompat.getColor(mContext, R.color.tab_color))
        }
        view.setCompoundDrawablesWithIntrinsicBounds(0, imageId, 0, 0)

    }

    private fun setTopDrawable(textView: TextView, imageId: Int) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, imageId, 0, 0)
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.tab_color_un))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tab_calendar -> startFragment(CALENDAR, v as TextView, R.mipmap.ic_tab_calendar_select)
            R.id.tab_calendar_y -> startFragment(CALENDAR_Y, v as TextView, R.mipmap.ic_tab_calendar_y_select)
            R.id.tab_weather -> startFragment(WEATHER, v as TextView, R.mipmap.ic_tab_weather_select)
            R.id.tab_tool -> startFragment(TOOL, v as TextView, R.mipmap.ic_tab_tool_select)
        }
    }


    /**
     * Runs on the main thread because it drives the header view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toSecond(event: ToSecondEvent) {
        header.openTwoLevel(true)
    }

    /**
     * 切换到CALENDAR_Y页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toYc(event: ToYcEvent) {
        startFragment(CALENDAR_Y, tab_calendar_y, R.mipmap.ic_tab_calendar_y_select)
    }

    /**
     * Unregistering before super stops events from arriving during teardown.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
