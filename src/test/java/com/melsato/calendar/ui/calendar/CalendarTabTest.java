/*
 * Checks the calendar tab's header texts for today, for a tapped grid cell, and for next year's
 * January 1st reached through the year picker. It then checks the today button and the shortcut to
 * the almanac tab. assertDay builds every expected string from the same lunar and almanac
 * libraries, so the checks hold on any run date. The static tap helper is also used by
 * CalendarMarksTest.
 */
package com.melsato.calendar.ui.calendar;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.haibin.calendarview.almanac.dto.AlmanacDTO;
import com.haibin.calendarview.almanac.utils.AlmanacUtils;
import com.melsato.calendar.AppTest;
import com.melsato.calendar.R;
import com.melsato.calendar.ui.calendar_y.ui.CalendarYFragment;
import com.melsato.calendar.ui.main.ui.MainActivity;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.temporal.WeekFields;

import static org.junit.Assert.*;

/** The calendar tab shows the chosen day's details; tap a day, the year picker, today, the almanac shortcut. */
public class CalendarTabTest extends AppTest {
    @Test
    public void chosenDayDetails() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_calendar).performClick();
        waitUntil(() -> true);
        View root = main.findViewById(R.id.cons).getRootView();
        View month = main.findViewById(R.id.calendarView);
        LocalDate today = LocalDate.now();
        assertDay(root, today);

        float size = month.getWidth() / 7f;
        // The month grid starts on the Sunday on or before the 1st. getValue() runs from 1 for
        // Monday to 7 for Sunday, so % 7 gives the days back to Sunday: a month starting on
        // Wednesday (3) has a grid starting 3 days earlier.
        LocalDate first = today.withDayOfMonth(1), gridStart = first.minusDays(first.getDayOfWeek().getValue() % 7);
        // Cell 17 is row 2, column 3. If that cell is today, tapping it would not change the
        // chosen day, so cell 24, one week later, is used instead.
        int cell = gridStart.plusDays(17).equals(today) ? 24 : 17;
        // x is the column centre and y is (row + 1) cell sizes; for cell 17, x is 3.5 and y is 3
        // cell sizes.
        tap(month, size * (cell % 7 + 0.5f), size * (cell / 7 + 1));
        assertDay(root, gridStart.plusDays(cell));

        main.findViewById(R.id.tv_month_day).performClick();
        // In year mode the header shows only the year, and the today and bell icons are hidden.
        assertEquals(String.valueOf(today.getYear()), text(root, R.id.tv_month_day));
        assertEquals(View.GONE, main.findViewById(R.id.ic_current).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ic_bell).getVisibility());
        tap(month, size * 6.5f, size / 4);
        assertEquals(String.valueOf(today.getYear() + 1), text(root, R.id.tv_month_day));
        // The first cell of the year view opens January 1st of the shown year.
        tap(month, size, size);
        assertDay(root, LocalDate.of(today.getYear() + 1, 1, 1));
        assertTrue(text(root, R.id.tv_festival).contains("元旦"));
        // Once the chosen day is not today, the today button shows again.
        assertTrue(main.findViewById(R.id.ic_current).isShown());

        main.findViewById(R.id.ic_current).performClick();
        assertDay(root, today);

        main.findViewById(R.id.to_yc).performClick();
        waitUntil(() -> true);
        // After the shortcut only the almanac fragment is visible; every other fragment must be
        // hidden.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            assertEquals(f instanceof CalendarYFragment, f.isVisible());
        }
    }

    static void tap(View view, float x, float y) {
        // Both events have time zero; a DOWN followed by an UP at the same point is what the view
        // takes as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertDay(View root, LocalDate day) {
        int y = day.getYear(), m = day.getMonthValue(), d = day.getDayOfMonth();
        Lunar lunar = Solar.fromYmd(y, m, d).getLunar();
        AlmanacDTO dto = AlmanacUtils.dayCalendar(y, m, d);
        assertEquals(y + "年" + m + "月", text(root, R.id.tv_month_day));
        assertEquals(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(), text(root, R.id.yc_lunar_date));
        assertEquals(dto.getConstellation() + "  " + dto.getHuangLi(true) + " 【" + dto.getZodiac() + "】", text(root, R.id.tv_astro));
        // Week numbers count with Sunday as the first day and a possibly partial week 1. The
        // weekday character is indexed Sunday-first by getValue() % 7, so Sunday (7) maps to index
        // 0.
        assertEquals("第" + day.get(WeekFields.SUNDAY_START.weekOfYear()) + "周 周" + "日一二三四五六".charAt(day.getDayOfWeek().getValue() % 7) + "   宜忌",
                text(root, R.id.tv_week));
    }
}
