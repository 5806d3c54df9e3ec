/*
 * Binds ModernChineseBean rows to item_dream_info, each row holding a nested list of the item's
 * bottomInfos.
 */
package com.melsato.calendar.ui.tool.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.melsato.calendar.R
import com.melsato.calendar.bean.ModernChineseBean
import com.melsato.calendar.databinding.ItemDreamInfoBinding
import com.melsato.calendar.ui.calendar_y.adapter.ModernChineseInfoAdapter

class DreamInfoAdapter(context: Context) : BaseQuickAdapter<ModernChineseBean, BaseDataBindingHolder<ItemDreamInfoBinding>>(
    R.layout.item_dream_info) {

    private var mContext: Context = context

    override fun convert(holder: BaseDataBindingHolder<ItemDreamInfoBinding>, item: ModernChineseBean) {
        holder.dataBinding?.setItemBean(item)
        holder.dataBinding?.apply {
            // A new nested adapter is made on every bind, so a recycled row never keeps the
            // previous item's bottomInfos.
            var adapter = ModernChineseInfoAdapter(mContext)
            bottomRec.adapter = adapter
            adapter.addData(item.bottomInfos)
        }
        // Pending binding changes are applied now instead of on the next frame, so the row shows
        // the new item at once.
        holder.dataBinding?.executePendingBindings()
    }

}
