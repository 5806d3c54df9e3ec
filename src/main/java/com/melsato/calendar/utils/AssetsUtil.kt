/*
 * Reads a whole text asset into a String.
 */
package com.melsato.calendar.utils

import android.content.Context

/**
 * open throws IOException for a missing asset, and use closes the reader on success and on
 * failure.
 */
object AssetsUtil {
    /** The whole text of an asset file, read as UTF-8. */
    fun getFromAssets(context: Context, fileName: String): String =
        context.assets.open(fileName).bufferedReader().use { it.readText() }
}
