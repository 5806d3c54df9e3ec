// Stands in for the com.haibin.calendarview library's LunarCalendar: lunar names and festivals, from cn.6tail:lunar.
package com.haibin.calendarview;

import com.nlf.calendar.I18n;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.SolarUtil;

import java.util.List;

public class LunarCalendar {
    static {
        // Puts the Chinese names into cn.6tail:lunar's tables.
        I18n.init();
    }

    /** e.g. "闰二月十一", "冬月初一" */
    public static String numToChineseMonthDay(int month, int day, int leap) {
        return (leap == 1 ? "闰" : "") + com.nlf.calendar.util.LunarUtil.MONTH[month] + "月"
                + com.nlf.calendar.util.LunarUtil.DAY[day];
    }

    public static String gregorianFestival(int month, int day) {
        String festival = SolarUtil.FESTIVAL.get(month + "-" + day);
        return festival == null ? "" : festival;
    }

    /** By lunar year, month and day; 除夕 is the last day of the twelfth month. */
    public static String getTraditionFestival(int year, int month, int day) {
        String festival = com.nlf.calendar.util.LunarUtil.FESTIVAL.get(month + "-" + day);
        if (festival != null) {
            return festival;
        }
        return month == 12 && day == LunarYear.fromYear(year).getMonth(12).getDayCount() ? "除夕" : "";
    }

    /** Festivals on a weekday of a week, such as 母亲节. */
    public static String getSpecialFestival(int year, int month, int day) {
        List<String> festivals = Solar.fromYmd(year, month, day).getFestivals();
        festivals.remove(gregorianFestival(month, day));
        return String.join(" ", festivals);
    }
}
