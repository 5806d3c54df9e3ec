/*
 * Lists the solar terms of the current calendar year, taken from SolarTermUtil, in a RecyclerView.
 * It also logs a "title" analytics event with the screen's name.
 */
package com.melsato.calendar.ui.tool.ui

import androidx.recyclerview.widget.RecyclerView
import com.haibin.calendarview.SolarTermUtil
import com.umeng.analytics.MobclickAgent
import com.melsato.calendar.R
import com.melsato.calendar.base.BaseActivity
import com.melsato.calendar.databinding.ActivitySolarTermBinding
import com.melsato.calendar.nomodel.NoViewModel
import com.melsato.calendar.ui.tool.adapter.SolarTermAdapter
import com.melsato.calendar.utils.ImmersionModeUtil
import java.util.Calendar

/**
 * 节气
 */
class SolarTermActivity : BaseActivity<NoViewModel, ActivitySolarTermBinding>() {

    private val mAdapter: SolarTermAdapter by lazy {
        SolarTermAdapter(mContext)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_solar_term
    }

    override fun initView(paddingTop: Boolean) {
        super.initView(paddingTop)
        MobclickAgent.onEvent(this, "title", getString(R.string.solar_term))
        ImmersionModeUtil.setStatusBar(this, false, false)
        // The year is read from the device clock once per initView, so a screen left open across
        // New Year keeps showing the old year's terms.
        val data = SolarTermUtil.getSolarTermsList(Calendar.getInstance().get(Calendar.YEAR))
        findViewById<RecyclerView>(R.id.rec).adapter = mAdapter
        // Items are added after the adapter is attached, so they go straight into the visible
        // list.
        mAdapter.addData(data)
    }
}
