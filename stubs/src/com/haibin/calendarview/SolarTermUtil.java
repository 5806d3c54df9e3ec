// Stands in for the com.haibin.calendarview library's SolarTermUtil: the year's 24 solar terms, from cn.6tail:lunar.
package com.haibin.calendarview;

import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.List;

public class SolarTermUtil {

    /** "yyyyMMdd" and the term's name, 小寒 to 冬至 of the year. */
    public static List<String> getSolarTermsList(int year) {
        // Entry 1 is the winter solstice before the year, so entries 2 to 25 fall in the year.
        List<Double> julianDays = LunarYear.fromYear(year).getJieQiJulianDays();
        List<String> terms = new ArrayList<>();
        for (int i = 2; i < 26; i++) {
            Solar solar = Solar.fromJulianDay(julianDays.get(i));
            terms.add(solar.toYmd().replace("-", "") + solar.getLunar().getJieQi());
        }
        return terms;
    }
}
