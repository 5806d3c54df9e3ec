/*
 * Checks AppHelp's search history and font scale on the one shared instance, so each history test
 * clears it before relying on its contents. The history keeps the ten newest entries, newest
 * first.
 */
package com.melsato.calendar.base;

import com.melsato.calendar.AppTest;
import com.melsato.calendar.utils.SPUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class AppHelpTest extends AppTest {
    private final AppHelp help = AppHelp.getInstance();

    @Test
    public void searchHistoryKeepsTheTenNewestNewestFirst() {
        help.clearHistorySearch();
        List<String> expected = new ArrayList<>();
        // Eleven saves leave ten entries, 梦11 down to 梦2, with 梦1 dropped.
        for (int i = 1; i <= 11; i++) {
            help.saveHistorySearch("梦" + i);
            expected.add(0, "梦" + i);
        }
        assertEquals(expected.subList(0, 10), help.getHistorySearch());
        // A repeated search is stored again rather than moved: the list starts with 梦11 twice and
        // now ends at 梦3.
        help.saveHistorySearch("梦11");
        expected.add(0, "梦11");
        assertEquals(expected.subList(0, 10), help.getHistorySearch());
    }

    @Test
    public void clearedHistoryReadsEmptyAndFillsAgain() {
        help.saveHistorySearch("蛇");
        help.clearHistorySearch();
        assertEquals(new ArrayList<String>(), help.getHistorySearch());
        help.saveHistorySearch("狗");
        assertEquals(Arrays.asList("狗"), help.getHistorySearch());
    }

    @Test
    public void aFloatNeverStoredReadsAsTheCallersDefault() {
        // A font scale that was never stored reads as 1.
        assertEquals(1f, help.getFontScale(), 0f);
        assertEquals(2f, SPUtils.getFloat("neverStored", 2f), 0f);
    }
}
