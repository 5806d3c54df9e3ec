/*
 * Shows one dated image page. newInstance packs a Calendar, the text and an image URL into the
 * fragment arguments. initView applies the asset font to the day and year-month views, then fills
 * all views from those arguments. It uses the same layout and field mapping as MainVpAdapter.
 */
package com.melsato.calendar.ui.main.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.almanac.utils.DateTimeUtils
import com.melsato.calendar.R
import com.melsato.calendar.base.BaseFragment
import com.melsato.calendar.databinding.FragmentImageBinding
import com.melsato.calendar.nomodel.NoViewModel
import com.melsato.calendar.utils.GlideEngine

class ImageFragment : BaseFragment<NoViewModel, FragmentImageBinding>() {
    override fun initView(view: View) {
        super.initView(view)
        view.findViewById<TextView>(R.id.d)
            .setTypeface(
                Typeface.createFromAsset(
                    mContext.assets,
                    "fonts/calendar_date_font.ttf"
                )
            )
        view.findViewById<TextView>(R.id.ym)
            .setTypeface(
                Typeface.createFromAsset(
                    mContext.assets,
                    "fonts/calendar_date_font.ttf"
                )
            )
        // Without arguments, only the fonts are applied and the views keep their layout defaults.
        val bundle = arguments
        if (bundle != null) {
            // The cast throws if the calendar entry is missing, so the fragment depends on
            // arguments built by newInstance.
            val calendar: Calendar = bundle.getSerializable("calendar") as Calendar
            view.findViewById<TextView>(R.id.d).text = DateTimeUtils.addZero(calendar.day)
            // The month is not padded, so month 3 appears as 3 before 月.
            view.findViewById<TextView>(R.id.ym).text = calendar.year.toString() + "年" + calendar.month + "月"
            view.findViewById<TextView>(R.id.content).text = bundle.getString("content")
            val image = bundle.getString("image")
            // A missing image skips Glide and leaves the ImageView as it was laid out.
            if (image != null) {
                GlideEngine.createGlideEngine().loadImage(mContext, image, view.findViewById<ImageView>(R.id.img))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_image
    }
    companion object {
        /**
         * JvmStatic lets Java callers call ImageFragment.newInstance directly.
         */
        @JvmStatic
        fun newInstance(calendar: Calendar, content: String, image: String): ImageFragment {
            val fragment = ImageFragment()
            val bundle = Bundle()
            bundle.putSerializable("calendar", calendar)
            bundle.putString("content", content)
            bundle.putString("image", image)
            fragment.arguments = bundle
            return fragment
        }
    }
}
