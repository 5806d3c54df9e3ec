/*
 * Holds one day's Gregorian, lunar and stem-branch fields, set one by one, and derives almanac
 * strings from them on request. getHuangLi joins the year, month and day stem-branch texts. The
 * other derived getters take the second character of the month or day text, the branch, and pass
 * it to AlmanacUtils, adding the weekday number for the mansion. The era fields must therefore be
 * set before any derived getter runs.
 */
package com.haibin.calendarview.almanac.dto;

import com.haibin.calendarview.almanac.entity.CalendarHourEntity;
import com.haibin.calendarview.almanac.utils.AlmanacUtils;

import java.util.List;

/**
 * One day's almanac fields as AlmanacUtils.monthCalendar fills them.
 */
public class AlmanacDTO {
    private String week;
    private int julianDays;
    private int gregorianDayIndexForMonth;
    private int gregorianYear;
    private int gregorianMonth;
    private int gregorianDay;
    private int gregorianWeekFirstForMonth;
    /**
     * Passed together with the day branch to AlmanacUtils.getXingXiu.
     */
    private int gregorianWeek;
    private int gregorianWeekIndexForMonth;
    private int lunarMonth;
    private String lunarDateMonthDay;
    private int lunarPeriodOfYears;
    private int lunarPeriodOfMonths;
    private int kingChronology;
    private String chineseEraYear;
    private String chineseEraMonth;
    /**
     * Two characters, stem then branch, e.g. 戊午. The derived getters rely on substring(1), and an
     * unset value makes them throw NullPointerException.
     */
    private String chineseEraDay;
    private String chineseEraTime;
    private String zodiac;
    private String constellation;
    /**
     * One entry per 时辰.
     */
    private List<CalendarHourEntity> lunarHourTime;

    /** 干支纪日（true 时只有年） */
    public String getHuangLi(boolean yearOnly) {
        // For example, 甲辰, 丙寅 and 戊午 give 甲辰年 丙寅月 戊午日, and with yearOnly the result is just 甲辰年.
        // When yearOnly is false, an unset month or day prints as null.
        return chineseEraYear + "年" + (yearOnly ? "" : " " + chineseEraMonth + "月 " + chineseEraDay + "日");
    }

    public String getChongSha() {
        // Only the day branch decides the result, e.g. 午 for 戊午.
        return AlmanacUtils.getChongSha(chineseEraDay.substring(1));
    }

    public String getJianChuShen() {
        // Uses the month branch and day branch together, e.g. 寅 and 午 for month 丙寅 and day 戊午.
        return AlmanacUtils.getJianChuShen(chineseEraMonth.substring(1), chineseEraDay.substring(1));
    }

    public String getZhiShen() {
        // Takes the same two inputs as getJianChuShen and passes them to a different lookup.
        return AlmanacUtils.getZhiShen(chineseEraMonth.substring(1), chineseEraDay.substring(1));
    }

    public String getXingXiu() {
        // Needs the day branch and gregorianWeek, so both must be set for the same day.
        return AlmanacUtils.getXingXiu(chineseEraDay.substring(1), gregorianWeek);
    }

    /** 农历月，取自 LunarUtil.solarToLunar */
    public int getLunarMonthInt() {
        return lunarMonth;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getJulianDays() {
        return julianDays;
    }

    public void setJulianDays(int julianDays) {
        this.julianDays = julianDays;
    }

    public void setGregorianDayIndexForMonth(int gregorianDayIndexForMonth) {
        this.gregorianDayIndexForMonth = gregorianDayIndexForMonth;
    }

    public void setGregorianYear(int gregorianYear) {
        this.gregorianYear = gregorianYear;
    }

    public void setGregorianMonth(int gregorianMonth) {
        this.gregorianMonth = gregorianMonth;
    }

    public void setGregorianDay(int gregorianDay) {
        this.gregorianDay = gregorianDay;
    }

    public void setGregorianWeekFirstForMonth(int gregorianWeekFirstForMonth) {
        this.gregorianWeekFirstForMonth = gregorianWeekFirstForMonth;
    }

    public void setGregorianWeek(int gregorianWeek) {
        this.gregorianWeek = gregorianWeek;
    }

    public void setGregorianWeekIndexForMonth(int gregorianWeekIndexForMonth) {
        this.gregorianWeekIndexForMonth = gregorianWeekIndexForMonth;
    }

    public void setLunarMonth(int lunarMonth) {
        this.lunarMonth = lunarMonth;
    }

    public String getLunarDateMonthDay() {
        return lunarDateMonthDay;
    }

    public void setLunarDateMonthDay(String lunarDateMonthDay) {
        this.lunarDateMonthDay = lunarDateMonthDay;
    }

    public int getLunarPeriodOfYears() {
        return lunarPeriodOfYears;
    }

    public void setLunarPeriodOfYears(int lunarPeriodOfYears) {
        this.lunarPeriodOfYears = lunarPeriodOfYears;
    }

    public void setLunarPeriodOfMonths(int lunarPeriodOfMonths) {
        this.lunarPeriodOfMonths = lunarPeriodOfMonths;
    }

    public void setKingChronology(int kingChronology) {
        this.kingChronology = kingChronology;
    }

    public void setChineseEraYear(String chineseEraYear) {
        this.chineseEraYear = chineseEraYear;
    }

    public void setChineseEraMonth(String chineseEraMonth) {
        this.chineseEraMonth = chineseEraMonth;
    }

    public String getChineseEraDay() {
        return chineseEraDay;
    }

    public void setChineseEraDay(String chineseEraDay) {
        this.chineseEraDay = chineseEraDay;
    }

    public void setChineseEraTime(String chineseEraTime) {
        this.chineseEraTime = chineseEraTime;
    }

    public String getZodiac() {
        return zodiac;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public List<CalendarHourEntity> getLunarHourTime() {
        return lunarHourTime;
    }

    public void setLunarHourTime(List<CalendarHourEntity> lunarHourTime) {
        // Keeps the caller's list itself, so later changes to that list show through
        // getLunarHourTime.
        this.lunarHourTime = lunarHourTime;
    }
}
