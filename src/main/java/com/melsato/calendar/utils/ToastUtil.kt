/*
 * Shows a short toast from anywhere, through the application context.
 */
package com.melsato.calendar.utils

import android.widget.Toast
import com.melsato.calendar.base.AppHelp

object ToastUtil {
    fun showToast(msg: String) {
        // The application context means no activity is needed, but Toast still needs a thread with
        // a Looper.
        Toast.makeText(AppHelp.getInstance().getAppContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
