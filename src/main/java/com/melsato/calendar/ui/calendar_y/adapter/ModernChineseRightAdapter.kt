/*
 * Shows a list of ModernChineseRightBean entries. A tapped entry becomes fully opaque and all the
 * others dim to half opacity. The tapped position is then passed to a ScrollRecListener, so
 * another list can scroll to match.
 */
package com.melsato.calendar.ui.calendar_y.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.melsato.calendar.R
import com.melsato.calendar.bean.ModernChineseRightBean
import com.melsato.calendar.databinding.ItemModernChineseRightBinding

//Modern右side
class ModernChineseRightAdapter(private val mContext: Context, private val mScrollRecListener: ScrollRecListener) :
    BaseQuickAdapter<ModernChineseRightBean, BaseDataBindingHolder<ItemModernChineseRightBinding>>(
        R.layout.item_modern_chinese_right
    ){

    override fun convert(holder: BaseDataBindingHolder<ItemModernChineseRightBinding>, item: ModernChineseRightBean) {

        holder.dataBinding?.itemBean = item

        holder.dataBinding?.let {
            // alpha is a dimmed flag, not an opacity value: true gives 0.5 and false gives 1.
            if (item.alpha)
                it.ll.alpha = 0.5f
            else
                it.ll.alpha = 1f

            it.ll.setOnClickListener {
                // Marks every entry as dimmed, clears only the tapped one, then redraws all rows,
                // so exactly one entry stays opaque.
                for (bean in data) {
                    bean.alpha = true
                }
                val p = holder.position
                data[p].alpha = false
                notifyDataSetChanged()

                // The listener receives the same position that was used for the selection.
                mScrollRecListener.scroll(p)
            }
        }
        holder.dataBinding?.executePendingBindings()
    }

}
