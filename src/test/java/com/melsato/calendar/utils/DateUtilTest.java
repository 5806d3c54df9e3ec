/*
 * Checks DateUtil against fixed inputs: parsing the date texts that screens show, formatting times
 * given in seconds, and falling back to now when text is unreadable or null.
 */
package com.melsato.calendar.utils;

import com.melsato.calendar.AppTest;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** converToDate reads the date texts the memo and almanac screens show; unreadable text counts as now. */
public class DateUtilTest extends AppTest {
    /**
     * Reduces a Date to its calendar day in the default zone, so the time of day a parse gives
     * does not affect the comparison.
     */
    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    @Test
    public void readsTheShownDateTexts() {
        // Single-digit month and day must still parse under MM and dd, and trailing text after the
        // date, such as a weekday, must be ignored.
        assertEquals("2024-03-05", day(DateUtil.converToDate("yyyy.MM.dd", "2024.3.5 周二")));
        assertEquals("2024-11-25", day(DateUtil.converToDate("yyyy.MM.dd", "2024.11.25 周一")));
        assertEquals("2024-03-05", day(DateUtil.converToDate("yyyy年MM月dd日", "2024年3月5日")));
    }

    @Test
    public void unreadableOrMissingTextGivesNow() {
        // A fallback to now is checked by bracketing: each result must lie between the clock
        // reading taken before the calls and the one taken after.
        long before = System.currentTimeMillis();
        for (Date d : new Date[]{DateUtil.converToDate("yyyy年MM月dd日", "明天"), DateUtil.converToDate(null, "2024.3.5"),
                DateUtil.converToDate("yyyy.MM.dd", null)}) {
            assertTrue(d.getTime() >= before && d.getTime() <= System.currentTimeMillis());
        }
    }

    @Test
    public void secondsFormatAndUnreadableTimesCountAsNow() {
        // The input counts seconds, so "1700000000" must format the same as 1700000000000
        // milliseconds.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1700000000000L)),
                DateUtil.getDateString("1700000000", "yyyy-MM-dd HH:mm"));
        assertFalse(DateUtil.isTimeInNow("明天", "2099-01-01", "yyyy-MM-dd"));
        // An unreadable date counts as now, so its interval to the current time is 0, both here in
        // days and below in years.
        assertEquals(0, DateUtil.getDateAndCurInterval("yyyy-MM-dd", "明天"));
        assertEquals(0, DateUtil.getDateAndCurIntervalYear("yyyy-MM-dd", "明天"));
        assertEquals(1, DateUtil.getDateAndDateInterval("yyyy-MM-dd", "明天", "2024-01-01"));
    }
}
