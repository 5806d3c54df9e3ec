// Stands in for the com.haibin.calendarview library's LunarUtil: solar to lunar dates, by cn.6tail:lunar.
package com.haibin.calendarview;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

public class LunarUtil {

    /** {lunar year, month, day, 1 if the month is leap else 0} */
    public static int[] solarToLunar(int year, int month, int day) {
        Lunar lunar = Solar.fromYmd(year, month, day).getLunar();
        return new int[]{lunar.getYear(), Math.abs(lunar.getMonth()), lunar.getDay(), lunar.getMonth() < 0 ? 1 : 0};
    }
}
