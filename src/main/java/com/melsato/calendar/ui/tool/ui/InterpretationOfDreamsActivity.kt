/*
 * Shows a fixed list of thirteen dream-interpretation entries in a RecyclerView and sends taps on
 * the search box to SearchDreamsActivity. initView fills the adapter once and adds a custom
 * divider, then wires the listener, so the list and click handling are ready once the base setup
 * call returns.
 */
package com.melsato.calendar.ui.tool.ui

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.umeng.analytics.MobclickAgent
import com.melsato.calendar.R
import com.melsato.calendar.base.BaseActivity
import com.melsato.calendar.bean.InterpretationOfDreamsBean
import com.melsato.calendar.databinding.ActivityInterpretationOfDreamsBinding
import com.melsato.calendar.nomodel.NoViewModel
import com.melsato.calendar.ui.tool.adapter.InterpretationOfDreamsListAdapter
import com.melsato.calendar.utils.ImmersionModeUtil

class InterpretationOfDreamsActivity : BaseActivity<NoViewModel, ActivityInterpretationOfDreamsBinding>() {

    /**
     * Built on first use in initView, with the base class's mContext.
     */
    private val mAdapter by lazy {
        InterpretationOfDreamsListAdapter(mContext)
    }

    override fun getLayoutId(): Int = R.layout.activity_interpretation_of_dreams

    override fun initView(paddingTop: Boolean) {
        super.initView(paddingTop)
        // Logs the screen title as an analytics event each time the view is initialised.
        MobclickAgent.onEvent(this, "title", getString(R.string.interpretation_of_dreams))

        ImmersionModeUtil.setStatusBar(this, false, false)
        findViewById<RecyclerView>(R.id.rec).adapter = mAdapter
        // Loop values 1 and 2 use the one-argument constructor. Values 3 to 13 pass 3 plus a
        // second argument that counts down, so 3 gives 10 and 13 gives 0.
        val list = arrayListOf<InterpretationOfDreamsBean>()
        (1..13).forEach {
            if (it > 2) {
                list.add(InterpretationOfDreamsBean(3, 13 - it))
            } else {
                list.add(InterpretationOfDreamsBean(it))
            }
        }
        mAdapter.addData(list)
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.dreams_divider)!!)
        findViewById<RecyclerView>(R.id.rec).addItemDecoration(decoration)
        initListener()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.search).setOnClickListener {
            toActivity(SearchDreamsActivity::class.java)
        }
    }

}
