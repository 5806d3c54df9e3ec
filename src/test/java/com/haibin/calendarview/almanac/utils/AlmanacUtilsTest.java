/*
 * Runs seven dates through AlmanacUtils.dayCalendar. For each, it compares the lunar month and day
 * text, the day's stem-branch, the zodiac and the year line with what the lunar library computes
 * for the same solar date.
 */
package com.haibin.calendarview.almanac.utils;

import com.haibin.calendarview.almanac.dto.AlmanacDTO;
import com.melsato.calendar.AppTest;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** dayCalendar against cn.6tail:lunar; its year, and the zodiac with it, changes at 立春. */
public class AlmanacUtilsTest extends AppTest {
    @Test
    public void dayCalendarMatchesTheLunarLibrary() {
        // Ordinary days, a leap month (2020 闰四月, 2023 闰二月), a new year's day (2026-02-17) and a
        // day before 立春, still in the old year.
        int[][] days = {{2024, 3, 5}, {2021, 12, 31}, {2020, 5, 23}, {2023, 4, 1}, {2026, 2, 17}, {2049, 10, 1}, {2026, 1, 20}};
        for (int[] d : days) {
            Lunar l = Solar.fromYmd(d[0], d[1], d[2]).getLunar();
            AlmanacDTO dto = AlmanacUtils.dayCalendar(d[0], d[1], d[2]);
            // Each assertion carries the date as its message, so a failure names the day.
            String at = d[0] + "-" + d[1] + "-" + d[2];
            assertEquals(at, l.getMonthInChinese() + "月" + l.getDayInChinese(), dto.getLunarDateMonthDay());
            assertEquals(at, l.getDayInGanZhi(), dto.getChineseEraDay());
            assertEquals(at, l.getYearShengXiaoByLiChun(), dto.getZodiac());
            // getHuangLi(true) must give the year's stem-branch name by 立春, followed by 年.
            assertEquals(at, l.getYearInGanZhiByLiChun() + "年", dto.getHuangLi(true));
        }
    }
}
