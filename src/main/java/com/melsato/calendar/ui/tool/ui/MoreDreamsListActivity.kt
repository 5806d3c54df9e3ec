/*
 * Lists the dream entries of one category read from DreamsDB and opens DreamInfoActivity for a
 * tapped entry. The category arrives as the int extra "type", which is 0 if absent. initView
 * queries the database, titles the toolbar from the first result and hands the rows to the
 * adapter, and then initListener sets the search and item click handlers.
 */
package com.melsato.calendar.ui.tool.ui

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.melsato.calendar.R
import com.melsato.calendar.base.BaseActivity
import com.melsato.calendar.bean.DreamsEntity
import com.melsato.calendar.databinding.ActivityMoreDreamsListBinding
import com.melsato.calendar.db.dreams.DreamsDB
import com.melsato.calendar.nomodel.NoViewModel
import com.melsato.calendar.ui.tool.adapter.MoreDreamsListAdapter
import com.melsato.calendar.utils.ImmersionModeUtil
import com.melsato.calendar.widget.CustomToolBar

class MoreDreamsListActivity : BaseActivity<NoViewModel, ActivityMoreDreamsListBinding>() {
    private val mAdapter by lazy {
        MoreDreamsListAdapter(mContext)
    }
    /**
     * Fetched once when the activity is constructed, and used only in initView.
     */
    private val dreamsDb = DreamsDB.getInstance()

    override fun getLayoutId(): Int = R.layout.activity_more_dreams_list

    override fun initView(paddingTop: Boolean) {
        super.initView(paddingTop)
        ImmersionModeUtil.setStatusBar(this, false, false)
        val type = intent.getIntExtra("type", 0)
        val data: List<DreamsEntity> = dreamsDb.getDreamsForType(type)
        // The title comes from the first row, so the query must return at least one entry for this
        // type.
        findViewById<CustomToolBar>(R.id.toolbar).setTitle(data[0].getType(false))
        findViewById<RecyclerView>(R.id.rec).adapter = mAdapter
        mAdapter.addData(data)
        findViewById<RecyclerView>(R.id.rec).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        initListener()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.search).setOnClickListener {
            toActivity(SearchDreamsActivity::class.java)
        }
        mAdapter.setOnItemClickListener { adapter, v, position ->
            val data = mAdapter.data[position]
            val intent = Intent()
            intent.putExtra("type", data.type.toInt())
            intent.putExtra("question", data.question)
            toActivity(DreamInfoActivity::class.java, intent)
        }
    }

}
