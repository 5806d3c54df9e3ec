/*
 * Holds one 时辰 text and a flag; the one-argument constructor leaves isNow at 0, and no setter
 * exists.
 */
package com.haibin.calendarview.almanac.entity;

/**
 * 时辰：干支与吉凶，isNow 为 1 表示当前时辰
 */
public class CalendarHourEntity {
    private int isNow;
    private String hour;

    public CalendarHourEntity(String hour) {
        this.hour = hour;
    }

    public CalendarHourEntity(int isNow, String hour) {
        this.isNow = isNow;
        this.hour = hour;
    }

    public int getIsNow() {
        return isNow;
    }

    public String getHour() {
        return hour;
    }
}
