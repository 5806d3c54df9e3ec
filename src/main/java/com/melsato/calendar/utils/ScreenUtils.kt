/*
 * Gives the device screen width in pixels.
 */
package com.melsato.calendar.utils

import android.content.res.Resources

object ScreenUtils {
    /** Width of the screen in pixels. */
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
