/*
 * Binds DreamsEntity items to item_dreams_type_list rows. Setting itemBean is the only per-row
 * work, so the layout's bindings decide what each row shows.
 */
package com.melsato.calendar.ui.tool.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.melsato.calendar.R
import com.melsato.calendar.bean.DreamsEntity
import com.melsato.calendar.databinding.ItemDreamsTypeListBinding

class DreamsTypeListAdapter(context: Context) : BaseQuickAdapter<DreamsEntity, BaseDataBindingHolder<ItemDreamsTypeListBinding>>(
    R.layout.item_dreams_type_list) {

    var mContext: Context = context

    override fun convert(holder: BaseDataBindingHolder<ItemDreamsTypeListBinding>, item: DreamsEntity) {
        holder.dataBinding?.setItemBean(item)
        // Applies the new bean at once, so a recycled row does not show the old entity before the
        // next frame.
        holder.dataBinding?.executePendingBindings()
    }
}
