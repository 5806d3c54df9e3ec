/*
 * Shows the stored interpretation of one dream question as a single card in a list, read from the
 * local DreamsDB using the type and question passed in the launching intent.
 */
package com.melsato.calendar.ui.tool.ui

import androidx.recyclerview.widget.RecyclerView
import com.melsato.calendar.R
import com.melsato.calendar.base.BaseActivity
import com.melsato.calendar.bean.ModernChineseBean
import com.melsato.calendar.bean.ModernChineseInfoBean
import com.melsato.calendar.databinding.ActivityDreamInfoBinding
import com.melsato.calendar.db.dreams.DreamsDB
import com.melsato.calendar.nomodel.NoViewModel
import com.melsato.calendar.ui.tool.adapter.DreamInfoAdapter
import com.melsato.calendar.utils.ImmersionModeUtil
import com.melsato.calendar.widget.CustomToolBar

class DreamInfoActivity :BaseActivity<NoViewModel,ActivityDreamInfoBinding>() {
    private val mAdapter by lazy { DreamInfoAdapter(mContext) }
    private val dreamsDb=DreamsDB.getInstance()


    override fun initView(paddingTop:Boolean) {
        super.initView(paddingTop)
        ImmersionModeUtil.setStatusBar(this,statusBar = false,dark = false)
        // The caller must supply the question extra, because it is forced non-null when the card
        // is built. The list for the type must not be empty, since its first entry names the
        // toolbar.
        val type=intent.getIntExtra("type",0)
        val question=intent.getStringExtra("question")
        val list=dreamsDb.getDreamsForType(type)
        findViewById<CustomToolBar>(R.id.toolbar).setTitle(list[0].getType(false))
        findViewById<RecyclerView>(R.id.rec).adapter=mAdapter
        val listItem= ArrayList<ModernChineseInfoBean>()
        // The card holds a single info row with the answer, and its related list is left empty.
        listItem.add(ModernChineseInfoBean("解析",dreamsDb.getAnswer(question).answer,0))
        mAdapter.addData(ModernChineseBean(question!!,ArrayList<ModernChineseInfoBean>(),listItem,false))
    }

    override fun getLayoutId(): Int=R.layout.activity_dream_info
}
