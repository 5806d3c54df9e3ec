/*
 * Calls the almanac fragment's private splitJX by reflection and its getCount directly, on a
 * fragment that is never attached. The expected strings spell out how names are folded onto lines:
 * short names go in pairs, long names take a line each, and at most two lines are kept. Names past
 * what fits are dropped.
 */
package com.melsato.calendar.ui.calendar_y;

import com.melsato.calendar.AppTest;
import com.melsato.calendar.ui.calendar_y.ui.CalendarYFragment;

import org.junit.Test;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;

/** How the almanac tab folds the 吉神 / 凶煞 names onto lines, and the count it rests on. */
public class SplitJxTest extends AppTest {
    /**
     * This is a plain instance that is never attached to an activity; both tested methods work on
     * strings alone.
     */
    private final CalendarYFragment fragment = new CalendarYFragment();

    @Test
    public void shortNamesGoInPairsOnTwoLines() throws Exception {
        assertEquals("天德 月德\n天恩 母仓", splitJX("天德 月德 天恩 母仓 玉宇 青龙"));
    }

    @Test
    public void longNamesTakeALineEachTwoAtMost() throws Exception {
        assertEquals("天德合\n月德合", splitJX("天德合 月德合 天恩"));
        assertEquals("四时大吉\n天德", splitJX("四时大吉 天德 月德 天恩"));
        // A short first name still pairs with a long second one on a single line.
        assertEquals("天德 月德合", splitJX("天德 月德合 天恩"));
    }

    @Test
    public void getCountCountsNonOverlappingMatches() {
        assertEquals(2, fragment.getCount("a\nb\nc", "\n"));
        // Matches do not overlap: "aa" is found at 0 and 2 and the last "a" is left over, so the
        // count is 2, not 4.
        assertEquals(2, fragment.getCount("aaaaa", "aa"));
        assertEquals(0, fragment.getCount("abc", "\n"));
    }

    private String splitJX(String names) throws Exception {
        Method m = CalendarYFragment.class.getDeclaredMethod("splitJX", String.class);
        m.setAccessible(true);
        return (String) m.invoke(fragment, names);
    }
}
