/*
 * Binds each DreamsEntity to the item_more_dreams_list layout through data binding. The conversion
 * itself is handled by the base adapter.
 */
package com.melsato.calendar.ui.tool.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.melsato.calendar.R
import com.melsato.calendar.bean.DreamsEntity
import com.melsato.calendar.databinding.ItemMoreDreamsListBinding

class MoreDreamsListAdapter(context: Context):
    BaseQuickAdapter<DreamsEntity, BaseDataBindingHolder<ItemMoreDreamsListBinding>>(R.layout.item_more_dreams_list){

    var mContext: Context
    override fun convert(
        holder: BaseDataBindingHolder<ItemMoreDreamsListBinding>,
        item: DreamsEntity
    ) {
        // Hands the whole entity to the layout's variable, then flushes it at once so the row
        // shows the current item before it is drawn.
        holder.dataBinding?.setItemBean(item)
        holder.dataBinding?.executePendingBindings()
    }

    init {
        this.mContext = context
    }


}
