/*
 * Shows a list of solar terms. Each item string is split into a date and a term name, and the date
 * is written in Chinese year, month and day form.
 */
package com.melsato.calendar.ui.tool.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.melsato.calendar.R
import com.melsato.calendar.databinding.ItemSolarTermBinding

class SolarTermAdapter(context: Context):BaseQuickAdapter<String,BaseDataBindingHolder<ItemSolarTermBinding>>(R.layout.item_solar_term){

    var mContext: Context
    override fun convert(holder: BaseDataBindingHolder<ItemSolarTermBinding>, item: String) {
        // The bound variable is set first, then the two TextViews are overwritten directly with
        // the parsed parts.
        holder.dataBinding?.setItemBean(item)
        holder.dataBinding?.let {
            // The item must begin with eight digits in year, month, day order, otherwise substring
            // throws. Characters from index 8 to the end are the term name.
            val year = item.substring(0, 4)
            val month = item.substring(4, 6)
            val day = item.substring(6, 8)
            val termName = item.substring(8,item.length)

            holder.dataBinding?.date?.text = year + "年" + month + "月" + day + "日"
            holder.dataBinding?.solarTerm?.text = termName
        }
        holder.dataBinding?.executePendingBindings()
    }

    init {
        this.mContext = context
    }
}
