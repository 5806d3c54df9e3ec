/*
 * Captures year, month and day from a Calendar when built and lets the day be replaced. It then
 * rebuilds a Calendar for that date from a copy of the original.
 */
package com.haibin.calendarview.almanac.dto;

import java.util.Calendar;

/**
 * The date a month view is built for; toCalendar keeps the time of day of the given calendar.
 */
public class TimeZoneDTO {
    private final Calendar calendar;
    private final int year;
    private final int month;
    private int day;

    public TimeZoneDTO(Calendar calendar) {
        this.calendar = calendar;
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0; the stored month counts from 1 and is turned back in
        // toCalendar.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public Calendar toCalendar() {
        // Works on a clone, so the captured calendar never changes; by default a lenient calendar
        // rolls a day past month end into the next month.
        Calendar c = (Calendar) calendar.clone();
        c.set(year, month - 1, day);
        return c;
    }
}
