// Stands in for the com.haibin.calendarview library's CalendarUtil: day steps and week of year.
package com.haibin.calendarview;

import java.util.GregorianCalendar;

public class CalendarUtil {

    public static Calendar getPreCalendar(Calendar calendar) {
        return of(calendar.getYear(), calendar.getMonth(), calendar.getDay() - 1);
    }

    public static Calendar getNextCalendar(Calendar calendar) {
        return of(calendar.getYear(), calendar.getMonth(), calendar.getDay() + 1);
    }

    /** Week of the year, weeks starting on Sunday; the week of January 1 is 1. */
    public static int getDayInYearWeek(Calendar calendar) {
        GregorianCalendar date = new GregorianCalendar(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        return (date.get(GregorianCalendar.DAY_OF_YEAR) - date.get(GregorianCalendar.DAY_OF_WEEK) + 6) / 7 + 1;
    }

    /** The day, with a day or month out of range rolled over. */
    static Calendar of(int year, int month, int day) {
        GregorianCalendar date = new GregorianCalendar(year, month - 1, day);
        Calendar calendar = new Calendar();
        calendar.setYear(date.get(GregorianCalendar.YEAR));
        calendar.setMonth(date.get(GregorianCalendar.MONTH) + 1);
        calendar.setDay(date.get(GregorianCalendar.DAY_OF_MONTH));
        return calendar;
    }
}
