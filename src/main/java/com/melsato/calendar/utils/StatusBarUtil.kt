/*
 * Status bar helpers for an activity: one draws the content under a transparent bar, one picks the
 * bar's icon color, and one pads a view down by the bar's height. They read and change the decor
 * view's UI flags with or and and-not, so flags set by other calls are kept.
 */
package com.melsato.calendar.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object StatusBarUtil {

    /** The content is laid out under a transparent status bar. */
    fun immersive(activity: Activity) {
        val window = activity.window
        // A translucent status flag would override statusBarColor, so it is cleared before the
        // color is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // statusBarColor takes effect only while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        val decor = window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or
                // LAYOUT_STABLE keeps the reported insets the same when the bars show or hide.
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** dark gives dark status bar icons, for a light bar; otherwise they are light. */
    fun darkMode(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (dark) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /** Moves the view's content below the status bar; a fixed height grows by the same amount. */
    fun setPaddingSmart(context: Context, view: View) {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // If the platform has no status_bar_height dimen, height is 0 and the view is unchanged.
        val height = if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        val lp = view.layoutParams
        // Only a fixed height grows: with a 72px bar, a height of 168 becomes 240. match_parent
        // and wrap_content are negative and stay as they are. Each call adds the bar height again.
        if (lp != null && lp.height > 0) lp.height += height
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }
}
