/*
 * Small date helpers: two-digit padding, day differences between yyyyMMdd strings, and Chinese
 * weekday names from the lunar library's Solar.
 */
package com.haibin.calendarview.almanac.utils;

import com.nlf.calendar.Solar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DateTimeUtils {

    public static String addZero(int i) {
        // Only values below 10 are padded, so -5 becomes 0-5 and 123 stays 123.
        return i < 10 ? "0" + i : String.valueOf(i);
    }

    /** Days from date1 to date2, both "yyyyMMdd". */
    public static long dateDiff(String date1, String date2) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // UTC days are all 86400000 ms long, so the division is exact: 20240228 to 20240301 gives
        // 2.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return (format.parse(date2).getTime() - format.parse(date1).getTime()) / 86400000L;
    }

    public static String getWeek(int year, int month, int day) {
        return "周" + Solar.fromYmd(year, month, day).getWeekInChinese();
    }
}
