/*
 * Binds one ModernChineseInfoBean line inside the nested lists of ModernChineseAdapter. The title
 * is hidden when its text is empty. Otherwise it is shown and can be recoloured.
 */
package com.melsato.calendar.ui.calendar_y.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.melsato.calendar.R
import com.melsato.calendar.bean.ModernChineseInfoBean
import com.melsato.calendar.databinding.ItemModernChineseInfoBinding

class ModernChineseInfoAdapter(private val mContext: Context) :
    BaseQuickAdapter<ModernChineseInfoBean, BaseDataBindingHolder<ItemModernChineseInfoBinding>>(
        R.layout.item_modern_chinese_info
    ){

    override fun convert(holder: BaseDataBindingHolder<ItemModernChineseInfoBinding>, item: ModernChineseInfoBean) {

        holder.dataBinding?.itemBean = item

        holder.dataBinding?.let {
            // TextUtils.isEmpty treats null and empty text alike, and both hide the title.
            if (TextUtils.isEmpty(item.title)){
                it.title.visibility = View.GONE
            } else {
                it.title.visibility = View.VISIBLE
                // textColor holds a color resource id. A null or 0 value skips the call, so the
                // title keeps the color it already has.
                if (item.textColor != null && item.textColor != 0)
                    it.title.setTextColor(ContextCompat.getColor(mContext, item.textColor!!))
            }
        }
        holder.dataBinding?.executePendingBindings()
    }

}
