/*
 * Checks, through a Robolectric MainActivity, that each of the two tabs fills its toolRec list and
 * stores that list in SPUtils under the tab's key. On a later launch the cached list must show at
 * once, while the fresh load only rewrites the cache and leaves the shown list alone. The first
 * loop waits for the loaded list, then seeds each key with a one-item list. The second launch must
 * show that seed.
 */
package com.melsato.calendar.ui.calendar;

import android.view.View;

import com.melsato.calendar.AppTest;
import com.melsato.calendar.R;
import com.melsato.calendar.ui.calendar.ui.CalendarFragment;
import com.melsato.calendar.ui.calendar_y.ui.CalendarYFragment;
import com.melsato.calendar.ui.main.ui.MainActivity;
import com.melsato.calendar.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

/** The calendar and almanac tabs' bottom lists come from their addresses and are cached; a cached list shows first. */
public class BottomListsTest extends AppTest {
    /**
     * Each row holds the tab button id, the fragment class (its name is the fragment tag), the
     * cache key, and the exact expected list text with one title per line. The third title is the
     * one searched for in the cache.
     */
    private static final Object[][] TABS = {
            {R.id.tab_calendar, CalendarFragment.class, "calendarList", "一日一签\n周公解梦\n每日一言\n"},
            {R.id.tab_calendar_y, CalendarYFragment.class, "calendarYList", "二十四节气\n节日大全\n使用帮助\n"}};

    @Test
    public void listsCacheFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Object[] tab : TABS) {
            View list = open(main, tab);
            waitUntil(() -> texts(list).equals(tab[3]));
            assertTrue(SPUtils.getString((String) tab[2]).contains(((String) tab[3]).split("\n")[2]));
            SPUtils.putString((String) tab[2], "[{\"icon\":\"\",\"title\":\"缓存\",\"url\":\"x\"}]");
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Object[] tab : TABS) {
            View list = open(main, tab);
            assertEquals("缓存\n", texts(list));
            // The cache is refreshed in the background, but the shown list stays the cached one;
            // the assert after the wait shows the refresh does not redraw it.
            waitUntil(() -> SPUtils.getString((String) tab[2]).contains(((String) tab[3]).split("\n")[2]));
            assertEquals("缓存\n", texts(list));
        }
    }

    private static View open(MainActivity main, Object[] tab) {
        main.findViewById((int) tab[0]).performClick();
        // With an always-true condition, waitUntil only gets one pass of whatever it runs before
        // checking, which gives the tab switch its chance to commit before the fragment lookup.
        waitUntil(() -> true);
        return main.getSupportFragmentManager().findFragmentByTag(((Class<?>) tab[1]).getName()).requireView().findViewById(R.id.toolRec);
    }
}
