/*
 * Logs a message at error level under the given tag.
 */
package com.melsato.calendar.utils

import android.util.Log

object LogUtils {
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
