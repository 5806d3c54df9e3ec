/*
 * Custom title bar that inflates its own layout into this frame. The back area, title and optional
 * right text or image are set up from XML attributes. Setters change the title later or replace
 * the click handlers.
 */
package com.melsato.calendar.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.melsato.calendar.R

/**
 * Title bar: back on the left (it presses back in the host activity until a listener is set),
 * the title, and an optional right text or right image from tb_right_text / tb_right_img.
 */
class CustomToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val leftLayout: View
    private val title: TextView
    private val rightTv: TextView
    private val rightImg: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_custom_toolbar, this)
        // FrameLayout's constructor has already applied any android:background, so the default red
        // is used only when none was given.
        if (background == null) setBackgroundColor(0xFFE53935.toInt())
        leftLayout = findViewById<View>(R.id.tb_left_layout)
        title = findViewById<TextView>(R.id.tb_title)
        rightTv = findViewById<TextView>(R.id.tb_right_tv)
        rightImg = findViewById<ImageView>(R.id.tb_right_img)
        // Only an Activity context gets the back press; inside any other context wrapper the click
        // does nothing until a listener replaces this one.
        leftLayout.setOnClickListener { (context as? Activity)?.onBackPressed() }
        // The TypedArray must be recycled, which happens once all attributes are read.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomToolBar)
        // With no tb_title the title is null, which a TextView shows as empty.
        title.text = a.getString(R.styleable.CustomToolBar_tb_title)
        // The right text is set and shown only when the attribute is present.
        a.getString(R.styleable.CustomToolBar_tb_right_text)?.let {
            rightTv.text = it
            rightTv.visibility = VISIBLE
        }
        // The right image likewise appears only when tb_right_img gives a drawable.
        a.getDrawable(R.styleable.CustomToolBar_tb_right_img)?.let {
            rightImg.setImageDrawable(it)
            rightImg.visibility = VISIBLE
        }
        a.recycle()
    }

    fun setTitle(text: String?) {
        title.text = text
    }

    /**
     * Replaces the default back action.
     */
    fun setLeftLayoutClickListener(listener: OnClickListener) = leftLayout.setOnClickListener(listener)

    fun setRightTvClickListener(listener: OnClickListener) = rightTv.setOnClickListener(listener)

    fun setRightImgClickListener(listener: OnClickListener) = rightImg.setOnClickListener(listener)
}
