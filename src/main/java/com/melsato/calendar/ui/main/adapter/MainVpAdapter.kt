/*
 * Binds each ImageListBean into the fragment_image layout. It shows the day and the year-month in
 * an asset font, the text in content, and the image loaded through GlideEngine, then flushes the
 * bindings. The field mapping matches ImageFragment, so list rows and standalone pages look the
 * same.
 */
package com.melsato.calendar.ui.main.adapter

import android.content.Context
import android.graphics.Typeface

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.haibin.calendarview.almanac.utils.DateTimeUtils
import com.melsato.calendar.R
import com.melsato.calendar.bean.ImageListBean
import com.melsato.calendar.databinding.FragmentImageBinding
import com.melsato.calendar.utils.GlideEngine

class MainVpAdapter(context: Context) :
    BaseQuickAdapter<ImageListBean, BaseDataBindingHolder<FragmentImageBinding>>(
        R.layout.fragment_image
    ) {
    private var mContext = context
    override fun convert(
        holder: BaseDataBindingHolder<FragmentImageBinding>,
        item: ImageListBean
    ) {
        // A holder with no data binding is skipped entirely, and neither fonts nor text are set.
        when (val dataBinding = holder.dataBinding) {
            null -> {
            }
            else -> {
                // The same asset font is created again for each date view on every bind.
                dataBinding.d.typeface =
                    Typeface.createFromAsset(mContext.assets, "fonts/calendar_date_font.ttf")
                dataBinding.ym.typeface =
                    Typeface.createFromAsset(mContext.assets, "fonts/calendar_date_font.ttf")
                dataBinding.d.text = DateTimeUtils.addZero(item.calendar.day)
                // The month is appended without zero padding, so month 3 shows as 3 followed by 月.
                dataBinding.ym.text = item.calendar.year.toString() + "年" + item.calendar.month + "月"
                dataBinding.content.text = item.takl
                GlideEngine.createGlideEngine().loadImage(mContext, item.url, dataBinding.img)
            }
        }

        when (val dataBinding = holder.dataBinding) {
            null -> {
            }
            else -> {
                // Forces the values just set into the views right away instead of waiting for the
                // next frame.
                dataBinding.executePendingBindings()
            }
        }
    }
}
