/*
 * Checks the main screen's tool tab end to end: the list it loads, what each entry opens, and how
 * a cached list is used. The first half waits for the loaded list, checks that it was stored under
 * the toolList key, and then clicks each entry and checks the intent it starts. The second half
 * seeds toolList with a different list and opens a fresh MainActivity. It waits until the cache
 * holds the loaded list again. It expects the screen to still show the seeded tool, so the cached
 * copy is what gets drawn and the loaded one only replaces the cache.
 */
package com.melsato.calendar.ui.tool;

import android.content.Intent;
import android.os.Looper;

import com.melsato.calendar.AppTest;
import com.melsato.calendar.R;
import com.melsato.calendar.ui.main.ui.MainActivity;
import com.melsato.calendar.ui.tool.ui.FestivalActivity;
import com.melsato.calendar.ui.tool.ui.InterpretationOfDreamsActivity;
import com.melsato.calendar.ui.tool.ui.OneSignPerDayActivity;
import com.melsato.calendar.ui.tool.ui.SettingActivity;
import com.melsato.calendar.ui.tool.ui.SolarTermActivity;
import com.melsato.calendar.ui.tool.ui.WebActivity;
import com.melsato.calendar.utils.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static com.melsato.calendar.ui.tool.Rows.clickRow;
import static com.melsato.calendar.ui.tool.Rows.find;
import static com.melsato.calendar.ui.tool.Rows.next;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ToolTabTest extends AppTest {
    @Test
    public void toolListFromItsAddressCacheFirstAndEachEntryOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_tool).performClick();
        // The list arrives asynchronously, so the test polls for a known entry rather than
        // asserting right after the click.
        waitUntil(() -> find(main, "使用帮助") != null);
        assertNull(find(main, "常用工具"));
        assertNotNull(find(main, "更多"));
        // The second half of the test depends on this stored copy.
        assertTrue(SPUtils.INSTANCE.getString("toolList").contains("使用帮助"));

        String[][] tools = {{"二十四节气", SolarTermActivity.class.getName()},
                {"节日大全", FestivalActivity.class.getName()},
                {"一日一签", OneSignPerDayActivity.class.getName()},
                {"周公解梦", InterpretationOfDreamsActivity.class.getName()}};
        // One click per table entry, each expected to start exactly the mapped activity.
        for (String[] tool : tools) {
            clickRow(main, tool[0]);
            assertEquals(tool[1], next(main).getComponent().getClassName());
        }
        clickRow(main, "使用帮助");
        Intent web = next(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The help entry passes its page address and its own title to WebActivity as the url and
        // title extras.
        assertEquals("https://calendar-api.example/page/help.html", web.getStringExtra("url"));
        assertEquals("使用帮助", web.getStringExtra("title"));
        clickRow(main, "每日一言");
        // This entry starts no screen; after a second of idling, the refresh layout must instead
        // be in its TwoLevel state.
        assertNull(next(main));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RefreshState.TwoLevel, ((SmartRefreshLayout) main.findViewById(R.id.smartRefresh)).getState());
        main.findViewById(R.id.ic_setting).performClick();
        assertEquals(SettingActivity.class.getName(), next(main).getComponent().getClassName());

        // Seeds the cache with one group holding one tool, in the JSON shape the screen reads:
        // title, type, and a list of icon, title and url.
        SPUtils.INSTANCE.putString("toolList", "[{\"title\":\"旧\",\"type\":2,\"list\":[{\"icon\":\"\",\"title\":\"旧工具\",\"url\":\"x\"}]}]");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.tab_tool).performClick();
        // Waits until the loaded list has overwritten the seeded cache.
        waitUntil(() -> SPUtils.INSTANCE.getString("toolList").contains("使用帮助"));
        // Even after the cache is replaced, the screen must still show the seeded tool and not the
        // loaded one.
        assertNotNull(find(again, "旧工具"));
        assertNull(find(again, "使用帮助"));
    }
}
