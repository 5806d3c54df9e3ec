/*
 * Binds DreamsEntity items to item_dreams_type rows, showing the bound fields and the entity's
 * icon.
 */
package com.melsato.calendar.ui.tool.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.melsato.calendar.R
import com.melsato.calendar.bean.DreamsEntity
import com.melsato.calendar.databinding.ItemDreamsTypeBinding

class DreamsTypeAdapter(context: Context) : BaseQuickAdapter<DreamsEntity, BaseDataBindingHolder<ItemDreamsTypeBinding>>(
    R.layout.item_dreams_type) {

    var mContext: Context = context

    override fun convert(holder: BaseDataBindingHolder<ItemDreamsTypeBinding>, item: DreamsEntity) {
        holder.dataBinding?.setItemBean(item)
        // item.icon is used as a drawable resource id, so it must refer to an existing resource.
        holder.dataBinding?.img?.setImageResource(item.icon)
        // Applies the bean and the icon change before the row is drawn.
        holder.dataBinding?.executePendingBindings()
    }
}
