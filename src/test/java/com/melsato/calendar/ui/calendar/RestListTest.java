/*
 * Seeds the current year's restList cache with three lists and checks the marks the calendar tab
 * builds from it, with the cache left unchanged. The first list gives 休 in green and every later
 * list gives 班 in red. 20251001 appears in both the first and the third list, and the later list
 * wins, so it becomes 班. The test takes the caching of calendarList as the sign that the tab has
 * finished loading.
 */
package com.melsato.calendar.ui.calendar;

import com.haibin.calendarview.Calendar;
import com.melsato.calendar.AppTest;
import com.melsato.calendar.R;
import com.melsato.calendar.ui.main.ui.MainActivity;
import com.melsato.calendar.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.Map;

import static com.melsato.calendar.ui.calendar.CalendarMarksTest.assertMark;
import static com.melsato.calendar.ui.calendar.CalendarMarksTest.marks;
import static org.junit.Assert.*;

/** The rest-day list from the year's "restList" cache: list 0 rest days, every later list work days (a later list wins); no fetch. */
public class RestListTest extends AppTest {
    @Test
    public void cachedRestListParsed() throws Exception {
        String cache = "[[\"20250501\",\"20251001\"],[\"20250928\"],[\"20251011\",\"20251001\"]]";
        String key = "restList" + LocalDate.now().getYear();
        SPUtils.putString(key, cache);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_calendar).performClick();
        waitUntil(() -> !SPUtils.getString("calendarList").isEmpty());
        Map<String, Calendar> marks = marks(main.findViewById(R.id.calendarView));
        // Five dates across the lists make four distinct days, since the duplicate yields a single
        // mark.
        assertEquals(4, marks.size());
        assertMark(main, marks, "20250501", "休", R.color.green);
        assertMark(main, marks, "20250928", "班", R.color.red);
        assertMark(main, marks, "20251011", "班", R.color.red);
        assertMark(main, marks, "20251001", "班", R.color.red);
        assertEquals(cache, SPUtils.getString(key));
    }
}
