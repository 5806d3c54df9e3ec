// Stands in for the com.haibin.calendarview library's Calendar: one day of the calendar view, with its mark.
package com.haibin.calendarview;

import com.nlf.calendar.I18n;
import com.nlf.calendar.Solar;

import java.io.Serializable;

public class Calendar implements Serializable {
    static {
        // Puts the Chinese names into cn.6tail:lunar's tables, as LunarCalendar does.
        I18n.init();
    }

    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getLunarDate() {
        int[] lunar = LunarUtil.solarToLunar(year, month, day);
        return LunarCalendar.numToChineseMonthDay(lunar[1], lunar[2], lunar[3]);
    }

    public String getWeekStr() {
        return "周" + Solar.fromYmd(year, month, day).getWeekInChinese();
    }

    public int getDayInYearWeek() {
        return CalendarUtil.getDayInYearWeek(this);
    }

    /** The day's festivals, space separated; a leap month has no traditional festival. */
    public String getFestival() {
        int[] lunar = LunarUtil.solarToLunar(year, month, day);
        String festival = (lunar[3] == 1 ? "" : LunarCalendar.getTraditionFestival(lunar[0], lunar[1], lunar[2]))
                + " " + LunarCalendar.gregorianFestival(month, day) + " " + LunarCalendar.getSpecialFestival(year, month, day);
        return festival.trim().replaceAll(" +", " ");
    }

    /** The mark key, "yyyyMMdd". */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
