/*
 * Shows a confirm dialog with a message, an optional image and OK/cancel buttons. It is sized to
 * 80% of the screen width once built. Either button closes the dialog first and then calls the
 * matching method on onCustomAlertDialog, if one has been set.
 */
package com.melsato.calendar.widget.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melsato.calendar.R
import com.melsato.calendar.utils.ScreenUtils

class CustomAlertDialog(context: Context) : BaseDialog(context, R.style.alert_dialog) {

    var onCustomAlertDialog:OnCustomAlertDialogClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_custom_alert
    }

    override fun initView() {
        super.initView()
        // On a 1080-pixel-wide screen this gives 864.0, which is truncated to 864. Passing 0 as
        // the height makes it wrap its content.
        val dialogWidth = ScreenUtils.getScreenWidth() * 0.8
        setDialogSize(dialogWidth.toInt(), 0)
        findViewById<TextView>(R.id.tv_btn_cancel).setOnClickListener { onClick(it) }
        findViewById<TextView>(R.id.tv_btn_ok).setOnClickListener { onClick(it) }
    }

    fun setContentMsg(msg:String) {
        findViewById<TextView>(R.id.tv_alert_msg).text = msg
    }

    fun setAlertImgGone(gone:Boolean) {
        if (gone) {
            findViewById<ImageView>(R.id.img_alert).visibility = View.GONE
        }else{
            findViewById<ImageView>(R.id.img_alert).visibility = View.VISIBLE
        }
    }

    /**
     * The vertical divider is hidden or shown together with the cancel button, so a lone OK button
     * does not sit next to a stray divider.
     */
    fun setCancelBtnGone(gone:Boolean) {
        if (gone) {
            findViewById<View>(R.id.div_vertical).visibility = View.GONE
            findViewById<TextView>(R.id.tv_btn_cancel).visibility = View.GONE
        }else{
            findViewById<View>(R.id.div_vertical).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_btn_cancel).visibility = View.VISIBLE
        }
    }

    /**
     * dismiss() runs before the callback, so the dialog is closed even when no listener is set or
     * the listener throws.
     */
    private fun onClick(v:View){
        dismiss()
        when(v.id) {
            R.id.tv_btn_ok -> {
                if (null != onCustomAlertDialog) onCustomAlertDialog!!.onOkClick()
            }
            R.id.tv_btn_cancel -> {
                if (null != onCustomAlertDialog) onCustomAlertDialog!!.onCancelClick()
            }
        }
    }


    /**
     * Both callbacks default to empty bodies, so callers override only the button they care about.
     */
    abstract class OnCustomAlertDialogClickListener {
        open fun onOkClick(){}

        open fun onCancelClick(){}
    }
}
