/*
 * Renders the tool screen as a list of groups, each group row holding its own nested list of tool
 * entries. The outer adapter binds a ToolBean, sets its header or divider by type, then fills a
 * new ToolListInfoAdapter with the group's entries and handles their clicks. For type 1 it sets
 * each entry's textColor to 1, which the inner adapter reads to pick the icon view and text color.
 */
package com.melsato.calendar.ui.tool.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.melsato.calendar.R
import com.melsato.calendar.bean.ToSecondEvent
import com.melsato.calendar.bean.ToolBean
import com.melsato.calendar.bean.ToolListBean
import com.melsato.calendar.databinding.ItemToolListRecBinding
import com.melsato.calendar.databinding.ItemToolRecBinding
import com.melsato.calendar.ui.tool.ui.FestivalActivity
import com.melsato.calendar.ui.tool.ui.InterpretationOfDreamsActivity
import com.melsato.calendar.ui.tool.ui.OneSignPerDayActivity
import com.melsato.calendar.ui.tool.ui.SolarTermActivity
import com.melsato.calendar.ui.tool.ui.WebActivity
import com.melsato.calendar.utils.GlideEngine
import org.greenrobot.eventbus.EventBus

class ToolListAdapter(context: Context) :
    BaseQuickAdapter<ToolBean, BaseDataBindingHolder<ItemToolRecBinding>>(R.layout.item_tool_rec, null) {
    /**
     * Used to resolve string resources and to start activities from entry clicks, and handed to
     * every nested adapter.
     */
    var mContext=context
    override fun convert(holder: BaseDataBindingHolder<ItemToolRecBinding>, item: ToolBean) {
        // Both scope functions return the binding, so executePendingBindings applies the new
        // itemBean during this bind pass; a null binding skips all of it.
        holder.dataBinding?.apply {
            itemBean=item
        }?.also { binding ->
            item.apply {
                // Type 1 hides the type view and shows the divider; the textColor change is
                // written onto the entry beans themselves, so it remains on later binds.
                if (type==1){
                    binding.type.visibility=View.GONE
                    binding.line.visibility=View.VISIBLE
                    list.forEach {
                        it.textColor=1
                    }
                }else{
                    binding.type.visibility=View.VISIBLE
                    binding.line.visibility=View.GONE
                }
                // A new inner adapter is made on every bind, so a recycled row never shows the
                // previous group's entries.
                val mAdapter=ToolListInfoAdapter(mContext)
                binding.rec.adapter=mAdapter
                mAdapter.addData(list)
                // The clicked entry's url acts as a key: a match with a tool name string opens
                // that built-in screen, the fixed literal posts a ToSecondEvent, and any other
                // value opens WebActivity with the url and title.
                mAdapter.setOnItemClickListener { adapter, view, position ->
                    val url=(adapter.data[position] as ToolListBean).url
                    //内置工具打开对应页面，其余按链接打开网页
                    if (url== mContext.getString(R.string.solar_term)){
                        mContext.startActivity(Intent(mContext,SolarTermActivity::class.java))
                    }else if (url== mContext.getString(R.string.festival_info)){
                        mContext.startActivity(Intent(mContext,FestivalActivity::class.java))
                    }else if (url=="每日一言"){
                        EventBus.getDefault().post(ToSecondEvent())
                    }else if (url== mContext.getString(R.string.one_sign_per_day)){
                        mContext.startActivity(Intent(mContext,OneSignPerDayActivity::class.java))
                    }else if (url== mContext.getString(R.string.interpretation_of_dreams)){
                        mContext.startActivity(Intent(mContext,InterpretationOfDreamsActivity::class.java))
                    }else{
                        mContext.startActivity(Intent(mContext,WebActivity::class.java).apply {
                            putExtra("url",url)
                            putExtra("title",(adapter.data[position] as ToolListBean).title)
                        })
                    }
                }

            }
        }?.executePendingBindings()


    }

    class ToolListInfoAdapter(context: Context):BaseQuickAdapter<ToolListBean, BaseDataBindingHolder<ItemToolListRecBinding>>(R.layout.item_tool_list_rec,null){
        var mContext=context
        override fun convert(
            holder: BaseDataBindingHolder<ItemToolListRecBinding>,
            item: ToolListBean
        ) {
            holder.dataBinding?.also { binding ->
                item.apply {
                    binding.title.text=this.title
                    // textColor 1 shows img1 with text_color; any other value shows img2 with the
                    // grey text_color_666666, so only one image view is ever visible.
                    if (textColor==1){
                        binding.img1.visibility=View.VISIBLE
                        binding.img2.visibility=View.GONE
                        GlideEngine.createGlideEngine().loadImage(mContext,item.icon,binding.img1)
                        binding.title.setTextColor(ContextCompat.getColor(mContext,R.color.text_color))
                    }else{
                        binding.img1.visibility=View.GONE
                        binding.img2.visibility=View.VISIBLE
                        GlideEngine.createGlideEngine().loadImage(mContext,item.icon,binding.img2)
                        binding.title.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_666666))
                    }

                }
            }?.executePendingBindings()
        }

    }
}
