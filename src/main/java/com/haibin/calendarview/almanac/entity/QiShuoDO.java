/*
 * calcY takes a day count on the same scale as ZQ and HS and fills the tables for the lunar year
 * around it. It stores 25 solar terms from the lunar library and 15 new moons starting on or
 * before the first winter solstice. It then finds the leap month and names all 14 months.
 */
package com.haibin.calendarview.almanac.entity;

import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.ShouXingUtil;

import java.util.List;

/**
 * 气朔：一年的二十四节气与朔日，以距儒略日2451545的天数（北京时间）计
 */
public class QiShuoDO {
    private static final String[] YMC = {"十一", "十二", "正", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    /** 中气表，ZQ[0] 为所在年前的冬至，ZQ[24] 为下一个冬至 */
    public int[] ZQ = new int[25];
    /** 朔日表，HS[0] 为冬至当天或之前的朔日 */
    public int[] HS = new int[15];
    /** 各月名称 */
    public String[] ym = new String[14];
    /** 闰月位置，0 为无闰月 */
    public int leap;

    public void calcY(int jd) {
        int year = Solar.fromJulianDay(jd + 2451545).getYear();
        // Entry 1 is the winter solstice before the year and entry 25 the one that ends it.
        List<Double> qi = LunarYear.fromYear(year).getJieQiJulianDays();
        if (jd >= day(qi.get(25))) {
            qi = LunarYear.fromYear(year + 1).getJieQiJulianDays();
        }
        for (int i = 0; i < 25; i++) {
            ZQ[i] = day(qi.get(i + 1));
        }
        double w = ShouXingUtil.calcShuo(ZQ[0]);
        // If the new moon found falls after the solstice, step back 29.53 days so that HS[0] is on
        // or before ZQ[0].
        if (w > ZQ[0]) {
            w -= 29.53;
        }
        for (int i = 0; i < 15; i++) {
            HS[i] = (int) ShouXingUtil.calcShuo(w + 29.5306 * i);
        }
        int[] month = new int[14];
        for (int i = 0; i < 14; i++) {
            month[i] = i;
        }
        leap = 0;
        // Thirteen months before the next solstice: the first one without its principal term is leap.
        if (HS[13] <= ZQ[24]) {
            int i = 1;
            // Stops at the first month i whose next new moon comes on or before ZQ[2i]. For
            // example, leap = 5 makes month[5] = 4, so ym[5] repeats 三 as the leap month.
            while (i < 13 && HS[i + 1] > ZQ[2 * i]) {
                i++;
            }
            leap = i;
            for (; i < 14; i++) {
                month[i]--;
            }
        }
        for (int i = 0; i < 14; i++) {
            // % 12 wraps months 12 and 13 back to 十一 and 十二.
            ym[i] = YMC[month[i] % 12];
        }
    }

    private static int day(double julianDay) {
        // floor(x + 0.5) rounds to the nearest whole day.
        return (int) Math.floor(julianDay + 0.5) - 2451545;
    }
}
