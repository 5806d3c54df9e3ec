/*
 * Shows the memorandum list for the Calendar passed in through the Intent and reloads it from
 * CalendarViewModel on every resume. initView sets up the row, toolbar and empty-view clicks. Each
 * click starts AddMemorandumActivity with either the tapped MemorandumEntity under "bean" or the
 * stored calendar under "calendar". The onResume observer clears the adapter, then either shows
 * the empty view for a null list or fills the RecyclerView and hides the empty view.
 */
package com.melsato.calendar.ui.calendar.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.haibin.calendarview.Calendar
import com.umeng.analytics.MobclickAgent
import com.melsato.calendar.R
import com.melsato.calendar.base.BaseActivity
import com.melsato.calendar.bean.MemorandumEntity
import com.melsato.calendar.databinding.ActivityMemorandumBinding
import com.melsato.calendar.ui.calendar.adapter.MemorandumListAdapter
import com.melsato.calendar.ui.calendar.viewmodel.CalendarViewModel
import com.melsato.calendar.utils.ImmersionModeUtil
import com.melsato.calendar.widget.CustomToolBar

class MemorandumActivity : BaseActivity<CalendarViewModel, ActivityMemorandumBinding>() {

    /**
     * Set in initListener from the Intent, and read later by the toolbar and empty-view click
     * handlers.
     */
    private lateinit var calendar: Calendar
    private val mAdapter = MemorandumListAdapter(this)

    override fun initView(paddingTop: Boolean) {
        super.initView(paddingTop)
        ImmersionModeUtil.setStatusBar(this, false, false)
        MobclickAgent.onEvent(this, "note")
        initListener()
    }

    /**
     * 事件监听器
     */
    private fun initListener() {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = adapter.data[position] as MemorandumEntity
            val bundle = Bundle()
            bundle.putSerializable("bean", entity)
            toActivity(AddMemorandumActivity::class.java, Intent().putExtras(bundle))
        }
        // The starting Intent must carry a Calendar under "calendar", because this non-null cast
        // throws if the extra is absent or of another type.
        calendar = intent.extras?.getSerializable("calendar") as Calendar
        findViewById<CustomToolBar>(R.id.toolbar).setRightImgClickListener {
            val bundle = Bundle()
            bundle.putSerializable("calendar", calendar)
            toActivity(AddMemorandumActivity::class.java, Intent().putExtras(bundle))
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume sends a new request and observes a new LiveData, so the list is reloaded
        // after coming back from AddMemorandumActivity.
        mViewModel?.requestMemorandumList()?.observe(this) { list ->
            mAdapter.data.clear()
            if (list == null) {
                mAdapter.notifyDataSetChanged()

                showNoData()
                return@observe
            }
            // The adapter and layout manager are attached here, so the RecyclerView gets them only
            // once a non-null list arrives.
            val rec = findViewById<RecyclerView>(R.id.rec)
            rec.adapter = mAdapter
            rec.layoutManager = LinearLayoutManager(this)
            mAdapter.addData(list)
            findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
        }
    }

    /**
     * 无数据显示
     */
    private fun showNoData() {
        findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_no_data).setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("calendar", calendar)
            toActivity(AddMemorandumActivity::class.java, Intent().putExtras(bundle))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_memorandum
    }

}
