/*
 * An Android screen for creating or editing a memo with a text body and a date, shown as
 * "yyyy.MM.dd" plus a weekday label. initView reads the extras, inflates the date popup and builds
 * the picker inside it, then wires the listeners, in that order. The time label opens the popup,
 * which the companion-held picker and PopupUtil drive. Confirming writes the chosen date back into
 * the label. Saving or deleting goes through CalendarViewModel, and the screen closes only when
 * the observed result is 0.
 */
package com.melsato.calendar.ui.calendar.ui

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.haibin.calendarview.Calendar
import com.melsato.calendar.R
import com.melsato.calendar.base.BaseActivity
import com.melsato.calendar.bean.MemorandumEntity
import com.melsato.calendar.databinding.ActivityAddMemorandumBinding
import com.melsato.calendar.ui.calendar.viewmodel.CalendarViewModel
import com.melsato.calendar.utils.DateUtil
import com.melsato.calendar.utils.ImmersionModeUtil
import com.melsato.calendar.utils.PopupUtil
import com.melsato.calendar.widget.CustomToolBar
import com.melsato.calendar.widget.pop.CloseAddPop
import com.melsato.calendar.widget.rili.TimePickerView
import com.melsato.calendar.widget.rili.builder.TimePickerBuilder

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 功能：添加备忘录
 */
class AddMemorandumActivity : BaseActivity<CalendarViewModel, ActivityAddMemorandumBinding>() {

    /**
     * These fields are shared by every instance of the activity, and each new instance overwrites
     * them in initView and initTimePicker; onDestroy clears them. TimingViewHolder is a nested, not
     * inner, class, so this is how it reaches the picker and the popup.
     */
    private companion object {
        private var pvTime: TimePickerView? = null
        private var mPopupUtil: PopupUtil? = null
        private var mTimingView: View? = null
        private var lunarView: View? = null

        /**
         * Sets layout weights on the children of the picker's timepicker row: the first child gets
         * yearWeight and every later child gets weight. The cast assumes each child uses
         * LinearLayout.LayoutParams.
         */
        private fun setTimePickerChildWeight(v: View, yearWeight: Float, weight: Float) {
            var timepicker: ViewGroup = v.findViewById<View>(R.id.timepicker) as ViewGroup
            var lp: LinearLayout.LayoutParams =
                timepicker.getChildAt(0).getLayoutParams() as LinearLayout.LayoutParams
            lp.weight = yearWeight
            timepicker.getChildAt(0).setLayoutParams(lp)
            for (i in 1 until timepicker.getChildCount()) {
                lp =
                    timepicker.getChildAt(i).getLayoutParams() as LinearLayout.LayoutParams
                lp.weight = weight
                timepicker.getChildAt(i).setLayoutParams(lp)
            }
        }
    }

    private var mTimingViewHolder: TimingViewHolder? = null
    private var mTimingDecorView: ViewGroup? = null
    private var closeAddPop: CloseAddPop? = null
    /**
     * Null means a new memo. Holds the entity from the "bean" extra when editing, so saving
     * updates that same object.
     */
    private var bean: MemorandumEntity? = null

    override fun initView(paddingTop: Boolean) {
        super.initView(paddingTop)
        ImmersionModeUtil.setStatusBar(this, false, false)

        var bundle = intent.extras
        val serializable = bundle?.getSerializable("bean")
        if (serializable != null) {
            bean = serializable as MemorandumEntity
            findViewById<EditText>(R.id.content).setText(bean?.content)
            findViewById<TextView>(R.id.time).setText(bean?.time)
        } else {
            // When no "bean" extra is present, a "calendar" extra is required. The label is filled
            // from its fields and the delete action is hidden, because there is nothing to delete
            // yet.
            val calendar = bundle?.getSerializable("calendar") as Calendar

            findViewById<TextView>(R.id.time).text =
                "${calendar.year}.${calendar.month}.${calendar.day} ${calendar.weekStr}"

            findViewById<TextView>(R.id.del).visibility = View.GONE
        }

        // Discard-confirmation popup: confirming its delete callback closes the screen without
        // saving.
        closeAddPop = CloseAddPop(this@AddMemorandumActivity, object : CloseAddPop.OnDel {
            override fun del() {
                finishAct()
            }
        })

        // The popup view is inflated with no parent. Its timepicker container must exist before
        // initTimePicker, because the picker is built into it through setDecorView.
        val view =
            LayoutInflater.from(this@AddMemorandumActivity)
                .inflate(R.layout.popup_item_timing_view, null)
        mTimingView = view
        mTimingDecorView =
            view?.findViewById<View>(R.id.timepicker) as ViewGroup?
        mTimingViewHolder = TimingViewHolder(mTimingView!!)

        initTimePicker()
        initListener()
    }

    private fun initListener() {
        findViewById<CustomToolBar>(R.id.toolbar).setRightTvClickListener {
            // Empty content blocks saving with a toast. Only a 0 from the ViewModel's LiveData
            // finishes the activity.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.content).text.toString())) {
                showToast(getString(R.string.ed_memorandum_content))
                return@setRightTvClickListener
            }
            if (bean == null) {
                bean = MemorandumEntity()
            }
            bean?.content = findViewById<EditText>(R.id.content).text.toString()
            bean?.time = findViewById<TextView>(R.id.time).text.toString()

            mViewModel?.addMemorandum(bean!!)?.observe(this) {
                if (it == 0) {
                    finishAct()
                }
            }
        }

        findViewById<TextView>(R.id.del).setOnClickListener {
            // The delete label is shown only when a bean was passed in, so bean is non-null
            // whenever it can be clicked.
            mViewModel?.deleteMemorandum(bean!!)?.observe(this) {
                if (it == 0) {
                    finishAct()
                }
            }
        }

        findViewById<TextView>(R.id.time).setOnClickListener {
            showTimingPopup()
        }

        // Leaving with unsaved text asks for confirmation first. onKeyDown applies the same rule
        // to the hardware back key.
        findViewById<CustomToolBar>(R.id.toolbar).setLeftLayoutClickListener {
            if (findViewById<EditText>(R.id.content).text.toString().isEmpty()) {
                finishAct()
            } else {
                closeAddPop?.showPopupWindow()
            }
        }
    }

    private fun showTimingPopup() {
        // The PopupUtil is created lazily and kept in the companion, so TimingViewHolder can
        // dismiss the same popup.
        if (mPopupUtil == null) {
            mPopupUtil = PopupUtil.getpopupUtil()
        }
        mPopupUtil?.createPopup(mTimingView)?.showAt(mTimingView)
        if (pvTime != null) {
            var calendar: java.util.Calendar
            // Preloads the picker with the date in the label, parsed with pattern "yyyy.MM.dd", or
            // with the current date if the label is empty. Passing the label to show() makes it
            // the view that the builder callback writes into on confirm.
            if (!TextUtils.isEmpty(findViewById<TextView>(R.id.time).text.toString())) {
                calendar = java.util.Calendar.getInstance()
                val date: Date = DateUtil.converToDate(
                    "yyyy.MM.dd",
                    findViewById<TextView>(R.id.time).text.toString().trim { it <= ' ' })
                calendar.setTime(date)
            } else {
                calendar = java.util.Calendar.getInstance()
            }
            pvTime?.setDate(calendar)
            pvTime?.show(findViewById<TextView>(R.id.time), false)
        }
    }


    private fun initTimePicker() {
        val startDate = java.util.Calendar.getInstance()
        // The selectable range starts on January 1, one hundred years before the current year. It
        // ends one hundred years ahead, at the current month, day, hour and minute.
        // java.util.Calendar months start at 0, so 1 is subtracted from the month DateUtil
        // returns.
        startDate.set(DateUtil.getCurrentYear() - 100, java.util.Calendar.JANUARY, 1, 0, 0)

        val endDate = java.util.Calendar.getInstance()
        endDate.set(
            DateUtil.getCurrentYear() + 100,
            DateUtil.getCurrentMonth() - 1,
            DateUtil.getCurrentDay(),
            DateUtil.getCurrentHour(),
            DateUtil.getCurrentMinute()
        )

        // Result callback: whatever view was passed to show() receives getTime(date). TextView and
        // Button are handled, and any other view is left unchanged.
        pvTime = TimePickerBuilder(
            this
        ) { date, v ->
            if (v is TextView) {
                v.text = getTime(date)
            } else if (v is Button) {
                v.text = getTime(date)
            }
        }
            .setLayoutRes(
                R.layout.item_timing_view
            ) { v ->
                lunarView = v
            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "", "", "", "", "")
            .setDividerColor(Color.WHITE)
            .setTextColorCenter(Color.parseColor("#FF333333"))
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(3.5f)
            .isAlphaGradient(true)
            .setBgColor(ContextCompat.getColor(this, R.color.white))
            .setRangDate(startDate, endDate)
            .setDecorView(mTimingDecorView)
            .setOutSideColor(Color.TRANSPARENT)
            .setOutSideCancelable(false)
            .build()

        // Outside taps and the back key do not cancel the picker. The popup's own buttons and
        // background close it instead.
        pvTime?.setKeyBackCancelable(false)
    }


    private fun getTime(date: Date): String { //可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy.MM.dd")
        val toDay = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六");
        val cal: java.util.Calendar = java.util.Calendar.getInstance();
        try {
            cal.time = date
        } catch (e: ParseException) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7. Subtracting 1 gives an index from 0 to 6 into
        // toDay, so Sunday maps to index 0.
        var w: Int = cal.get(java.util.Calendar.DAY_OF_WEEK) - 1
        if (w < 0) w = 0;
        return format.format(date) + " " + toDay[w];
    }


    /**
     * Handles the popup's buttons and its pair of calendar-mode checkboxes. It reaches the picker
     * and the popup only through the companion fields.
     */
    class TimingViewHolder(view: View) : View.OnClickListener {
        private val popupTimingTvGc = view.findViewById<TextView>(R.id.popup_timing_tv_gc)
        private val popupTimingCbGc = view.findViewById<CheckBox>(R.id.popup_timing_cb_gc)
        private val popupTimingCbLc = view.findViewById<CheckBox>(R.id.popup_timing_cb_lc)
        private val popupTimingBtnCancel = view.findViewById<TextView>(R.id.popup_timing_btn_cancel)
        private val popupTimingBtnConfirm =
            view.findViewById<TextView>(R.id.popup_timing_btn_confirm)
        private val cardView = view.findViewById<CardView>(R.id.cardView)
        private val popupBg = view.findViewById<ConstraintLayout>(R.id.popup_bg)

        init {
            initListener()
        }

        private fun initListener() {
            popupBg.setOnClickListener(this)
            popupTimingCbGc.setOnClickListener(this)
            popupTimingCbLc.setOnClickListener(this)
            popupTimingBtnCancel.setOnClickListener(this)
            popupTimingBtnConfirm.setOnClickListener(this)


            // Consuming every touch on the card keeps taps inside it from reaching popup_bg, which
            // would dismiss the popup.
            cardView.setOnTouchListener { v, event ->
                true
            }
        }


        override fun onClick(v: View) {
            when (v.id) {
                // Tapping the background or cancel closes the popup without touching the label.
                // Confirm first makes the picker deliver its date to the result callback.
                R.id.popup_bg -> mPopupUtil?.dismiss(mTimingView)

                R.id.popup_timing_btn_cancel -> mPopupUtil?.dismiss(mTimingView)
                R.id.popup_timing_btn_confirm -> {
                    pvTime?.returnData()
                    mPopupUtil?.dismiss(mTimingView)
                }

                R.id.popup_timing_cb_gc -> {
                    popupTimingTvGc.text = "公历"
                    // A CheckBox toggles before onClick runs, so this reads the state after the
                    // tap. Tapping the unchecked box makes it true, and the lunar mode flips.
                    // Tapping the already-checked box makes it false, so there is no flip, and the
                    // next lines force it back on. The two boxes always end up mutually exclusive.
                    val cbGcChecked = popupTimingCbGc.isChecked //当前公历状态
                    popupTimingCbLc.isChecked = false
                    popupTimingCbGc.isChecked = true
                    if (cbGcChecked) {
                        pvTime?.setLunarCalendar(
                            !(pvTime?.isLunarCalendar!!)
                        ) // 切换公历
                        //重新设置年月日的权重比
                        setTimePickerChildWeight(lunarView!!, 1f, 1f)
                    }
                }
                R.id.popup_timing_cb_lc -> {
                    popupTimingTvGc.text = "农历"
                    val cbLcChecked = popupTimingCbLc.isChecked //当前农历状态
                    popupTimingCbLc.isChecked = true
                    popupTimingCbGc.isChecked = false
                    // Same trace as the other box, but here the weights are reset before the mode
                    // flips rather than after.
                    if (cbLcChecked) {
                        setTimePickerChildWeight(lunarView!!, 1f, 1f)
                        pvTime?.setLunarCalendar(
                            !pvTime!!.isLunarCalendar
                        ) // 切换农历
                    }
                }
            }

        }


    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key so the confirmation popup stays up. Otherwise the
        // default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<EditText>(R.id.content).text.toString().isNotEmpty()) {
            closeAddPop?.showPopupWindow()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    
    override fun getLayoutId(): Int = R.layout.activity_add_memorandum

    override fun onDestroy() {
        super.onDestroy()
        // The companion fields outlive this instance, so they are cleared to stop them holding
        // this activity's views and picker.
        pvTime = null
        mPopupUtil = null
        mTimingView = null
        lunarView = null
    }
}
