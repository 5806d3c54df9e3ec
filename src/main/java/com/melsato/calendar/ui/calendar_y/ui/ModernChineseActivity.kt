/*
 * Shows an explanation screen for one day's almanac terms, with a main list of sections and a side
 * index of section titles. initData reads the date and a selected index from the launching intent,
 * and addData builds both lists in matching order from AlmanacUtils and CalendarDB lookups. The
 * adapters are then filled and the main list jumps to the selected section. Scrolling the main
 * list highlights the matching title in the side index and restarts HideControl's timer, which
 * hides the index after three seconds without scrolling. onDestroy cancels the pending hide.
 */
package com.melsato.calendar.ui.calendar_y.ui

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.haibin.calendarview.almanac.dto.AlmanacDTO
import com.haibin.calendarview.almanac.utils.AlmanacUtils
import com.haibin.calendarview.almanac.utils.DateTimeUtils
import com.umeng.analytics.MobclickAgent
import com.melsato.calendar.R
import com.melsato.calendar.base.BaseActivity
import com.melsato.calendar.bean.ModernChineseBean
import com.melsato.calendar.bean.ModernChineseInfoBean
import com.melsato.calendar.bean.ModernChineseRightBean
import com.melsato.calendar.databinding.ActivityModernChineseBinding
import com.melsato.calendar.db.calendar.CalendarDB
import com.melsato.calendar.nomodel.NoViewModel
import com.melsato.calendar.ui.calendar_y.adapter.ModernChineseAdapter
import com.melsato.calendar.ui.calendar_y.adapter.ModernChineseRightAdapter
import com.melsato.calendar.ui.calendar_y.adapter.ScrollRecListener
import com.melsato.calendar.utils.ImmersionModeUtil
import kotlin.properties.Delegates

class ModernChineseActivity :
    BaseActivity<NoViewModel, ActivityModernChineseBinding>() {
    /**
     * Created in initData, so it stays null until then; callers use safe calls.
     */
    var hideControl: HideControl? = null
    private val mAdapter by lazy { ModernChineseAdapter(mContext) }
    val rightAdapter by lazy {
        ModernChineseRightAdapter(
            mContext,
            object : ScrollRecListener {
                override fun scroll(position: Int) {
                    // When the side adapter reports a position, the main list scrolls there; this
                    // works because both lists hold their sections in the same order.
                    findViewById<RecyclerView>(R.id.rec).scrollToPosition(position)
                }
            })
    }
    private val calendarDB = CalendarDB.getInstance()
    /**
     * These notNull delegates throw if read before initData assigns them from the intent.
     */
    private var year: Int by Delegates.notNull()
    private var month: Int by Delegates.notNull()
    private var day: Int by Delegates.notNull()
    private var select: Int by Delegates.notNull()
    private val modernChineseBeans = mutableListOf<ModernChineseBean>()
    private val modernChineseRightBeans = mutableListOf<ModernChineseRightBean>()
    /**
     * There is one side title per main section, in the order that addData appends the sections;
     * that shared order is what maps a main-list position to its title.
     */
    private val rightTitle = arrayOf(
        "宜忌",
        "冲煞",
        "值神",
        "五行",
        "吉神",
        "凶神",
        "胎神",
        "彭祖",
        "建除",
        "星宿"
    )

    override fun initView(paddingTop: Boolean) {
        super.initView(paddingTop)
        MobclickAgent.onEvent(this, "huanglijieshi")
        ImmersionModeUtil.setStatusBar(this, false, false)
        findViewById<RecyclerView>(R.id.rec).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rightRec).adapter = rightAdapter
    }
    override fun initData() {
        // A missing extra falls back to 0, which then reaches the almanac lookup and the initial
        // scroll position.
        year = intent.getIntExtra("year", 0)
        month = intent.getIntExtra("month", 0)
        day = intent.getIntExtra("day", 0)
        select = intent.getIntExtra("select", 0)
        // Built before initListener, because the listener and its first startHideTimer call go
        // through this object.
        hideControl = HideControl(findViewById<RecyclerView>(R.id.rightRec), mContext)
        // Both bean lists must be complete before they are handed to the adapters below.
        addData()
        rightAdapter.addData(modernChineseRightBeans)
        mAdapter.addData(modernChineseBeans)
        findViewById<RecyclerView>(R.id.rec).scrollToPosition(select)
        initListener()
    }
    private fun initListener() {
        val manager = findViewById<RecyclerView>(R.id.rec).layoutManager as LinearLayoutManager
        findViewById<RecyclerView>(R.id.rec).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {


            override fun onScrolled(recyclerView:RecyclerView, dx:Int, dy:Int) {
                // The last visible main item decides which title is highlighted, because side
                // index and main list share positions; for example, with 冲煞 through 五行 on screen,
                // 五行 is highlighted.
                var position = manager.findLastVisibleItemPosition()
                rightAdapter.data.forEach {
                    // Every title is first marked alpha = true, and then only the current one is
                    // set back to false, so exactly one title stands out.
                    it.alpha = true
                }
                rightAdapter.data[position].alpha = false
                rightAdapter.notifyDataSetChanged()
                // Each scroll event cancels the pending hide and starts a new three-second
                // countdown, and it re-shows the index if it was already hidden.
                hideControl?.resetHideTimer()
                hideControl?.startHideTimer()
            }
        })
        hideControl?.startHideTimer()
    }
    private fun addData() {
        for (s in rightTitle) {
            modernChineseRightBeans.add(ModernChineseRightBean(s))
        }
        // This marks the title at select in the full ten-title list, before any removal.
        modernChineseRightBeans[select].alpha = false
        val dayCalendar =
            AlmanacUtils.dayCalendar(year, month, day)
        // The day's era (gan-zhi) string is the lookup key for the five-element, spirit and Peng
        // Zu queries below.
        val gz = dayCalendar.chineseEraDay
        // The yi/ji section is only built for years 2010 through 2049. For any other year its
        // title at index 0 is dropped, so both lists keep the same length and order.
        if (year in 2010..2049) {
            getYJ()
        } else {
            modernChineseRightBeans.removeAt(0)
        }
        // The call order here fixes the order of the main sections, and it must match rightTitle.
        getChongSha(dayCalendar)
        getZhiShen(dayCalendar)
        getWx(gz)
        getJXT(dayCalendar, gz)
        getPZBJ(gz)
        getSES(dayCalendar)
        getESB(dayCalendar)
    }

    /**
     * Appends the 二十八星宿 section: one fixed intro string plus the explanation looked up for the
     * day's xingXiu value.
     */
    private fun getESB(dayCalendar: AlmanacDTO) {
        val msg = mutableListOf<ModernChineseInfoBean>()
        msg.add(
            ModernChineseInfoBean(
                null,
                getString(R.string.modern_chinese_esb_info),
                null
            )
        )
        val desc1 = mutableListOf<ModernChineseInfoBean>()
        desc1.add(calendarDB.getExplain(dayCalendar.xingXiu))
        modernChineseBeans.add(
            ModernChineseBean(
                "二十八星宿",
                msg,
                desc1, false
            )
        )
    }

    /**
     * Appends the 建除十二神 section, with the explanation of the day's jianChuShen value.
     */
    private fun getSES(dayCalendar: AlmanacDTO) {
        val msg = mutableListOf<ModernChineseInfoBean>()
        msg.add(
            ModernChineseInfoBean(
                null,
                getString(R.string.modern_chinese_ses_info),
                null
            )
        )
        val desc1 = mutableListOf<ModernChineseInfoBean>()
        desc1.add(calendarDB.getExplain(dayCalendar.jianChuShen))
        modernChineseBeans.add(
            ModernChineseBean(
                "建除十二神",
                msg,
                desc1, false
            )
        )
    }

    private fun getPZBJ(gz: String) {
        val msg = mutableListOf<ModernChineseInfoBean>()
        msg.add(
            ModernChineseInfoBean(
                null,
                getString(R.string.modern_chinese_pzbj_info),
                null
            )
        )
        // The Peng Zu text can hold several space-separated terms, and each term is explained
        // separately.
        val pzbj = calendarDB.getBJ(gz)
        val desc = calendarDB.getExplain(pzbj.split(" "), 0)
        modernChineseBeans.add(ModernChineseBean("彭祖百忌", msg, desc, false))
    }

    private fun getJXT(dayCalendar: AlmanacDTO, gz: String) {
        // The result is read by index: 0 holds the lucky spirits, 1 the fetal spirit and 2 the
        // unlucky spirits. It is keyed by the lunar month and the day's gan-zhi.
        val tsJsXs = calendarDB.getTsJsXs(dayCalendar.lunarMonthInt, gz)
        val js = calendarDB.getExplain(tsJsXs[0].split(" "), 0)
        val ts = calendarDB.getExplain(tsJsXs[1])
        val xs = calendarDB.getExplain(tsJsXs[2].split(" "), 0)
        val msg1 = mutableListOf<ModernChineseInfoBean>()
        msg1.add(
            ModernChineseInfoBean(
                null,
                getString(R.string.modern_chinese_js_info),
                null
            )
        )
        // The three sections are appended in the order 吉神, 凶神, 胎神, to line up with the side
        // titles.
        modernChineseBeans.add(ModernChineseBean("吉神宜趋", msg1, js, false))
        val msg2 = mutableListOf<ModernChineseInfoBean>()
        msg2.add(
            ModernChineseInfoBean(
                null,
                getString(R.string.modern_chinese_xs_info),
                null
            )
        )
        modernChineseBeans.add(ModernChineseBean("凶神宜忌", msg2, xs, false))
        val msg3 = mutableListOf<ModernChineseInfoBean>()
        msg3.add(
            ModernChineseInfoBean(
                null,
                getString(R.string.modern_chinese_ts_info),
                null
            )
        )
        val desc3 = mutableListOf<ModernChineseInfoBean>()
        // The fetal spirit is a single term, so it is wrapped in a one-item list instead of being
        // split.
        desc3.add(ts)
        modernChineseBeans.add(ModernChineseBean("今日胎神", msg3, desc3, false))
    }

    private fun getChongSha(dayCalendar: AlmanacDTO) {
        val desc = mutableListOf<ModernChineseInfoBean>()
        desc.add(calendarDB.getExplain(dayCalendar.chongSha))
        // This section has no intro text, so it gets an empty message list.
        modernChineseBeans.add(ModernChineseBean("冲煞", mutableListOf(), desc, false))
    }

    private fun getZhiShen(dayCalendar: AlmanacDTO) {
        val msg = mutableListOf<ModernChineseInfoBean>()
        msg.add(
            ModernChineseInfoBean(
                null,
                getString(R.string.modern_chinese_zs_info),
                null
            )
        )
        val desc = mutableListOf<ModernChineseInfoBean>()
        desc.add(calendarDB.getExplain(dayCalendar.zhiShen))
        modernChineseBeans.add(ModernChineseBean("值神", msg, desc, false))

    }

    private fun getWx(gz: String) {
        val msg = mutableListOf<ModernChineseInfoBean>()
        msg.add(
            ModernChineseInfoBean(
                null,
                getString(R.string.modern_chinese_wx_info),
                null
            )
        )
        val desc = mutableListOf<ModernChineseInfoBean>()
        // First the day's element is resolved from the gan-zhi, then that element's explanation is
        // fetched.
        desc.add(calendarDB.getExplain(calendarDB.getWx(gz)))
        modernChineseBeans.add(ModernChineseBean("五行", msg, desc, false))
    }

    private fun getYJ() {
        // The lookup key is year, month and day joined by hyphens, with month and day passed
        // through DateTimeUtils.addZero.
        val yj = calendarDB.getYJ("$year-" + DateTimeUtils.addZero(month) + "-" + DateTimeUtils.addZero(day))
        // Index 0 holds the yi terms and index 1 the ji terms, both space-separated.
        val yi = calendarDB.getExplain(yj[0].split(" "), 1)
        val ji = calendarDB.getExplain(yj[1].split(" "), 2)
        // This is the only section created with the last flag set to true.
        modernChineseBeans.add(ModernChineseBean("宜忌", yi, ji, true))
    }

    override fun onDestroy() {
        // Removing the queued hide runnable stops it from running after the activity is gone.
        hideControl?.endHideTimer()
        super.onDestroy()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_modern_chinese
    }

    /**
     * HideControl auto-hides one view: each start or reset call schedules a hide three seconds
     * later. When the hide fires, the runnable posts MSG_HIDE to the handler, which makes the view
     * invisible and attaches a slide-out animation.
     */
    class HideControl(private val mView: View, private val mContext: Context) {
        companion object {
            const val MSG_HIDE = 1
        }

        /**
         * The no-argument Handler constructor binds the handler to the looper of the thread that
         * creates it, which is the main thread when it is built from initData.
         */
        class HideHandler(private val mView: View, private val mContext: Context) : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    MSG_HIDE -> {
                        mView.visibility = View.INVISIBLE
                        mView.animation = AnimationUtils.makeOutAnimation(mContext, true)
                    }
                }
            }
        }

        private val mHideHandler = HideHandler(mView, mContext)
        private val hideRunable = Runnable {
            mHideHandler.obtainMessage(MSG_HIDE).sendToTarget()
        }

        fun startHideTimer() {
            // Removing the queued runnable first means repeated calls never stack several pending
            // hides.
            mHideHandler.removeCallbacks(hideRunable)
            // If the view is hidden, it is shown again with a slide-in animation before the new
            // countdown starts.
            if (mView.visibility == View.INVISIBLE) {
                mView.visibility = View.VISIBLE
                mView.animation = AnimationUtils.makeInAnimation(mContext, false)
            }
            mHideHandler.postDelayed(hideRunable, 3000)
        }

        fun endHideTimer() {
            mHideHandler.removeCallbacks(hideRunable)
        }

        fun resetHideTimer() {
            mHideHandler.removeCallbacks(hideRunable)
            // Unlike startHideTimer, this only reschedules the hide and never changes the view's
            // visibility.
            mHideHandler.postDelayed(hideRunable, 3000)
        }
    }

}
