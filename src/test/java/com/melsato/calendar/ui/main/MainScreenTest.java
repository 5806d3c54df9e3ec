/*
 * Checks MainActivity's bottom bar: one visible fragment per tab, each tab's text color and top
 * icon, and the double-back exit. Tabs are clicked in the order 3, 1, 2, 0, so each is selected
 * coming from a different tab, and the walk ends back on weather. assertSelected checks the screen
 * against the TABS table. Its columns are the tab id, the fragment class, the selected icon and
 * the unselected icon.
 */
package com.melsato.calendar.ui.main;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.melsato.calendar.AppTest;
import com.melsato.calendar.R;
import com.melsato.calendar.ui.calendar.ui.CalendarFragment;
import com.melsato.calendar.ui.calendar_y.ui.CalendarYFragment;
import com.melsato.calendar.ui.main.ui.MainActivity;
import com.melsato.calendar.ui.tool.ui.ToolFragment;
import com.melsato.calendar.ui.weather.ui.WeatherFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Four tabs, weather first; a tab shows its fragment alone and restyles the bar; back twice exits. */
public class MainScreenTest extends AppTest {
    /** Tab, its fragment, its selected and unselected icons. */
    private static final Object[][] TABS = {
            {R.id.tab_weather, WeatherFragment.class, R.mipmap.ic_tab_weather_select, R.mipmap.ic_tab_weather_unselect},
            {R.id.tab_calendar, CalendarFragment.class, R.mipmap.ic_tab_calendar_select, R.mipmap.ic_tab_calendar_unselect},
            {R.id.tab_calendar_y, CalendarYFragment.class, R.mipmap.ic_tab_calendar_y_select, R.mipmap.ic_tab_calendar_y_unselect},
            {R.id.tab_tool, ToolFragment.class, R.mipmap.ic_tab_tool_select, R.mipmap.ic_tab_tool_unselect}};

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> true);
        // Weather, index 0, uses cl_0088FF when selected; the other tabs use tab_color, and every
        // unselected tab uses tab_color_un.
        assertSelected(main, 0, R.color.cl_0088FF);
        for (int tab : new int[]{3, 1, 2, 0}) {
            main.findViewById((int) TABS[tab][0]).performClick();
            waitUntil(() -> true);
            assertSelected(main, tab, tab == 0 ? R.color.cl_0088FF : R.color.tab_color);
        }
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the toast and keeps the activity; a second press right
        // after finishes it.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    private static void assertSelected(MainActivity main, int selected, int color) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Each fragment the manager holds must be visible exactly when it is the selected
            // tab's class; a tab never opened may have no fragment yet and so is not checked.
            assertEquals(f.getClass().getSimpleName(), f.getClass() == TABS[selected][1], f.isVisible());
        }
        for (int i = 0; i < TABS.length; i++) {
            TextView tab = main.findViewById((int) TABS[i][0]);
            assertEquals(ContextCompat.getColor(main, i == selected ? color : R.color.tab_color_un), tab.getCurrentTextColor());
            // getCompoundDrawables()[1] is the top drawable; its resource id must be column 2 of
            // TABS when the tab is selected and column 3 otherwise.
            assertEquals(TABS[i][i == selected ? 2 : 3], shadowOf(tab.getCompoundDrawables()[1]).getCreatedFromResId());
        }
    }
}
