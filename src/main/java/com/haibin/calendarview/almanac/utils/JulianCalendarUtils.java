/*
 * Converts between Gregorian dates and Julian days through the lunar library's Solar.
 */
package com.haibin.calendarview.almanac.utils;

import com.nlf.calendar.Solar;

/**
 * 儒略日与公历互换
 */
public class JulianCalendarUtils {

    /** Julian day number (noon) of the first of the month. */
    public static int getJulianDayNumber(int year, int month) {
        // Solar at midnight gives a value ending in .5, e.g. 2451544.5 for 2000-01-01; adding 0.5
        // and rounding yields 2451545.
        return (int) Math.round(Solar.fromYmd(year, month, 1).getJulianDay() + 0.5);
    }

    public static Solar julianDaysToGregorianCalendar(double julianDay) {
        return Solar.fromJulianDay(julianDay);
    }
}
