/*
 * Pairs the two strings takl and url with a mutable calendar-view Calendar.
 */
package com.melsato.calendar.bean

import com.haibin.calendarview.Calendar

data class ImageListBean(
    val takl: String,
    val url: String,
    var calendar: Calendar,
)
