/*
 * Drives the calendar tab and checks the day marks it puts in CalendarView's private schemes map,
 * keyed by yyyyMMdd: a memo's day gets 事 in red and a rest day gets 休 in green. The test adds a
 * memo and waits for both kinds of mark. It then changes the database and the year's restList
 * cache, switches tabs away and back, and expects only the new marks. Last, it picks next year's
 * January in the year picker and, after another resume, expects that year's rest days marked and
 * cached. The map is read once and reused, so the view must keep the same map object across
 * rebuilds.
 */
package com.melsato.calendar.ui.calendar;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.melsato.calendar.AppTest;
import com.melsato.calendar.R;
import com.melsato.calendar.bean.MemorandumEntity;
import com.melsato.calendar.db.memorandum.MemorandumDB;
import com.melsato.calendar.ui.main.ui.MainActivity;
import com.melsato.calendar.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Map;

import static com.melsato.calendar.ui.calendar.CalendarTabTest.tap;
import static org.junit.Assert.*;

/** Memo days get 事, rest days from the rest-day address 休 (cached per year); the marks are rebuilt on each resume. */
public class CalendarMarksTest extends AppTest {
    @Test
    public void marksRebuiltOnResume() throws Exception {
        int year = LocalDate.now().getYear();
        // The memo stores its date string as given; the mark key asserted below is the same day
        // written as yyyyMMdd.
        MemorandumEntity memo = new MemorandumEntity(null, "开会", year + ".03.10 周二");
        MemorandumDB.getInstance().addMemorandum(memo);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_calendar).performClick();
        Map<String, Calendar> marks = marks(main.findViewById(R.id.calendarView));
        waitUntil(() -> marks.containsKey(year + "0310"));
        waitUntil(() -> marks.containsKey(year + "0101"));
        assertMark(main, marks, year + "0310", "事", R.color.red);
        assertMark(main, marks, year + "0101", "休", R.color.green);
        // The year's rest-day list is cached under "restList" plus the year and must already hold
        // January 1st.
        assertTrue(SPUtils.getString("restList" + year).contains(year + "0101"));

        MemorandumDB.getInstance().deleteMemorandum(memo.getId());
        MemorandumDB.getInstance().addMemorandum(new MemorandumEntity(null, "复诊", year + ".03.11 周三"));
        // The replaced cache's first inner list holds only 0601. Because 0101 then disappears, the
        // resume must read the cached year rather than load it again.
        SPUtils.putString("restList" + year, "[[\"" + year + "0601\"],[]]");
        // Leaving the tab and coming back is what triggers the rebuild; until then no mark
        // changes.
        main.findViewById(R.id.tab_weather).performClick();
        main.findViewById(R.id.tab_calendar).performClick();
        waitUntil(() -> marks.containsKey(year + "0311"));
        assertMark(main, marks, year + "0601", "休", R.color.green);
        assertFalse(marks.containsKey(year + "0310"));
        assertFalse(marks.containsKey(year + "0101"));

        // with a day of the next year picked, the next resume fetches that year's rest days
        View month = main.findViewById(R.id.calendarView);
        // One cell is a seventh of the view width. In the year view, the tap near the top-right
        // corner moves to the next year and the tap at one cell from the origin opens that year's
        // January, the same geometry CalendarTabTest asserts.
        float size = month.getWidth() / 7f;
        main.findViewById(R.id.tv_month_day).performClick();
        tap(month, size * 6.5f, size / 4);
        tap(month, size, size);
        main.findViewById(R.id.tab_weather).performClick();
        main.findViewById(R.id.tab_calendar).performClick();
        waitUntil(() -> marks.containsKey((year + 1) + "0101"));
        assertMark(main, marks, (year + 1) + "0101", "休", R.color.green);
        assertTrue(SPUtils.getString("restList" + (year + 1)).contains((year + 1) + "0101"));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Calendar> marks(CalendarView view) throws Exception {
        // The returned reference is the view's own map, not a copy, so marks added after this call
        // show in it unless the view swaps in a new map.
        Field field = CalendarView.class.getDeclaredField("schemes");
        field.setAccessible(true);
        return (Map<String, Calendar>) field.get(view);
    }

    static void assertMark(MainActivity main, Map<String, Calendar> marks, String day, String mark, int color) {
        // The day key is the assert message, so a wrong mark names its day; a missing key fails
        // with a NullPointerException instead.
        assertEquals(day, mark, marks.get(day).getScheme());
        assertEquals(ContextCompat.getColor(main, color), marks.get(day).getSchemeColor());
    }
}
