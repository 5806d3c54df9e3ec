/*
 * Binds each ModernChineseBean row to its layout. It passes the bean to the generated binding and
 * applies an asset font to the title. It shows or hides the two icons by isYJ. It fills two nested
 * lists with new ModernChineseInfoAdapter instances built from topInfos and bottomInfos.
 */
package com.melsato.calendar.ui.calendar_y.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.melsato.calendar.R
import com.melsato.calendar.bean.ModernChineseBean
import com.melsato.calendar.databinding.ItemModernChineseBinding

class ModernChineseAdapter(private val mContext: Context) :
    BaseQuickAdapter<ModernChineseBean, BaseDataBindingHolder<ItemModernChineseBinding>>(
        R.layout.item_modern_chinese
    ) {

    override fun convert(holder: BaseDataBindingHolder<ItemModernChineseBinding>, item: ModernChineseBean) {

        holder.dataBinding?.itemBean = item

        holder.dataBinding?.let {
            it.title.typeface = Typeface.createFromAsset(mContext.assets, "fonts/calendar_tv_font.ttf")//设置自定义字体给TextView 特殊显示

            // Both icons follow one flag, so they are always shown or hidden together, and GONE
            // also frees their layout space.
            if (item.isYJ) {
                it.icYi.visibility = View.VISIBLE
                it.icJi.visibility = View.VISIBLE
            } else {
                it.icYi.visibility = View.GONE
                it.icJi.visibility = View.GONE
            }

            // New adapters are created on every bind, so a recycled row never shows the previous
            // item's lists.
            val topAdapter = ModernChineseInfoAdapter(mContext)
            val bottomAdapter = ModernChineseInfoAdapter(mContext)
            it.topRec.adapter = topAdapter
            it.bottomRec.adapter = bottomAdapter

            //添加上下的内容
            topAdapter.addData(item.topInfos)
            bottomAdapter.addData(item.bottomInfos)
        }
        // Applies the binding now, so the row's views are updated before it is measured.
        holder.dataBinding?.executePendingBindings()
    }

}
