/*
 * Sets how an activity's content relates to the status bar and which icon color the bar uses,
 * working through StatusBarUtil.
 */
package com.melsato.calendar.utils

import android.app.Activity
import android.view.View

object ImmersionModeUtil {

    /**
     * statusBar true lays the content out below the status bar, false under it (immersive);
     * dark gives dark status bar icons.
     */
    fun setStatusBar(activity: Activity, statusBar: Boolean, dark: Boolean) {
        if (statusBar) {
            val decor = activity.window.decorView
            // Clearing only LAYOUT_FULLSCREEN keeps every other UI flag, including one set earlier
            // by immersive.
            decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv()
        } else {
            StatusBarUtil.immersive(activity)
        }
        // Runs in both branches, so the icon color is always set to match dark.
        StatusBarUtil.darkMode(activity, dark)
    }
}
