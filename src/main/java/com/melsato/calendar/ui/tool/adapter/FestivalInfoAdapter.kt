/*
 * Fills item_festiva_info rows from FestivalBean. The date is formatted from fixed positions in
 * the date string, one festival name is picked by priority, and the day count, week and lunar date
 * are copied across.
 */
package com.melsato.calendar.ui.tool.adapter

import android.content.Context
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.melsato.calendar.R
import com.melsato.calendar.bean.FestivalBean
import com.melsato.calendar.databinding.ItemFestivaInfoBinding

class FestivalInfoAdapter(context: Context) : BaseQuickAdapter<FestivalBean, BaseDataBindingHolder<ItemFestivaInfoBinding>>(
    R.layout.item_festiva_info) {

    var mContext: Context = context

    override fun convert(holder: BaseDataBindingHolder<ItemFestivaInfoBinding>, item: FestivalBean) {
        holder.dataBinding?.setItemBean(item)
        holder.dataBinding?.apply {
            // item.date must hold at least 6 characters. Characters 4–5 are read as the month and
            // everything after them as the day, so "xxxx0915" is shown as "09月15日".
            val month = item.date.substring(4, 6)
            val dayOfMonth = item.date.substring(6, item.date.length)
            date.text = month + "月" + dayOfMonth + "日"
            // The checks run in order and each one overwrites the last, so traditionFestival wins
            // over specialFestivals, which wins over gregorianFestival. If all three are empty,
            // festival keeps whatever text it already had.
            if (!TextUtils.isEmpty(item.gregorianFestival)){
                festival.text = item.gregorianFestival
            }
            if (!TextUtils.isEmpty(item.specialFestivals)){
                festival.text = item.specialFestivals
            }
            if (!TextUtils.isEmpty(item.traditionFestival)){
                festival.text = item.traditionFestival
            }
            // The day count is shown with a "天" suffix, for example 12 becomes "12天".
            day.text = item.day.toString()+"天"
            week.text = item.week
            lunarDate.text = item.lunarDate
        }
        holder.dataBinding?.executePendingBindings()
    }
}
