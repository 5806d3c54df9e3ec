/*
 * Holds data for one festival day; every field is mutable and starts at 0, empty or null, so
 * callers set only what applies.
 */
package com.melsato.calendar.bean

/**
 * One festival date of the year: date as yyyyMMdd, day the offset in days from today.
 */
class FestivalBean {
    var day: Int = 0
    var date: String = ""
    var gregorianFestival: String? = null
    var traditionFestival: String? = null
    var specialFestivals: String? = null
    var week: String? = null
    var lunarDate: String? = null
}
