/*
 * Binds each MemorandumEntity to one item_memorandum_list row through data binding.
 */
package com.melsato.calendar.ui.calendar.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.melsato.calendar.R
import com.melsato.calendar.bean.MemorandumEntity
import com.melsato.calendar.databinding.ItemMemorandumListBinding

class MemorandumListAdapter(context: Context) :
        BaseQuickAdapter<MemorandumEntity, BaseDataBindingHolder<ItemMemorandumListBinding>>(R.layout.item_memorandum_list) {
    private var mContext: Context = context
    /**
     * Sets the row's itemBean and runs the pending bindings at once, so a reused holder shows the
     * new item before it is drawn. If the holder has no binding, both calls are skipped.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemMemorandumListBinding>, item: MemorandumEntity) {
        holder.dataBinding?.itemBean = item
        holder.dataBinding?.executePendingBindings()
    }

}
