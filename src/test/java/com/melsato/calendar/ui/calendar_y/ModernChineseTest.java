/*
 * Opens ModernChineseActivity for a fixed date with section 4 selected and checks its ten cards
 * and the ten-row index beside them. The list must start on the selected card, and the 吉神 card
 * must list the day's names. Scrolling to the end must highlight the last index row, and clicking
 * an index row must scroll to its card. The highlighted row must always be a card on screen. The
 * index stays visible for about three seconds idle, then turns invisible until the cards scroll
 * again; the h640dp qualifier fixes the screen height the visible range depends on.
 */
package com.melsato.calendar.ui.calendar_y;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsato.calendar.AppTest;
import com.melsato.calendar.R;
import com.melsato.calendar.ui.calendar_y.ui.ModernChineseActivity;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The explanations open on the tapped section; the right-hand index follows, scrolls, hides. */
@Config(qualifiers = "h640dp")
public class ModernChineseTest extends AppTest {
    @Test
    public void explanationsWithIndex() {
        // 2024-01-08: eleventh lunar month, twelfth solar-term month; its 吉神 go by the lunar month.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModernChineseActivity.class)
                .putExtra("year", 2024).putExtra("month", 1).putExtra("day", 8).putExtra("select", 4);
        // The activity is built through setup, so the card list already starts at the position
        // given by the select extra.
        ModernChineseActivity activity = Robolectric.buildActivity(ModernChineseActivity.class, intent).setup().get();
        RecyclerView cards = activity.findViewById(R.id.rec);
        ViewGroup index = activity.findViewById(R.id.rightRec);
        // The index fills asynchronously, with one row per card.
        waitUntil(() -> index.getChildCount() == 10);
        LinearLayoutManager layout = (LinearLayoutManager) cards.getLayoutManager();
        assertEquals(10, cards.getAdapter().getItemCount());
        assertEquals(4, layout.findFirstVisibleItemPosition());

        Lunar lunar = Solar.fromYmd(2024, 1, 8).getLunar();
        String card = texts(layout.findViewByPosition(4));
        assertTrue(card, card.startsWith("吉神宜趋\n"));
        for (String name : lunar.getDayJiShen()) assertTrue(card, card.contains("\n" + name + "\n"));
        // The placeholder text must not appear, so every name on this card has an explanation.
        assertFalse(card, card.contains("暂无现代文"));
        assertEquals("吉神\n", texts(index.getChildAt(4)));
        assertHighlightsVisible(index, layout);

        // Scrolling far past the end lands on the last card, position 9.
        cards.scrollBy(0, 100_000);
        waitUntil(() -> highlighted(index) == 9);
        String last = texts(layout.findViewByPosition(9));
        assertTrue(last, last.contains(lunar.getXiu()));

        // Clicking an index row brings its card to the top of the list.
        index.getChildAt(1).performClick();
        waitUntil(() -> layout.findFirstVisibleItemPosition() == 1);
        assertTrue(texts(layout.findViewByPosition(1)).contains("冲煞\n" + lunar.getDayShengXiao() + "日冲" + lunar.getDayChongShengXiao()));
        assertHighlightsVisible(index, layout);

        assertEquals(View.VISIBLE, index.getVisibility());
        // The index is still shown after 2.9 s idle and hidden after 3.1 s, so the hide delay lies
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.VISIBLE, index.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.INVISIBLE, index.getVisibility());
        cards.scrollBy(0, -100_000);
        // Scrolling the cards brings the index back.
        waitUntil(() -> index.getVisibility() == View.VISIBLE);
    }

    /** The one index row drawn at full opacity. */
    private static int highlighted(ViewGroup index) {
        int found = -1;
        for (int i = 0; i < index.getChildCount(); i++) {
            // Highlighted means alpha exactly 1, with the other rows drawn fainter. A second match
            // fails the test, and -1 means no row is highlighted.
            if (index.getChildAt(i).getAlpha() == 1f) {
                assertEquals("one highlighted row", -1, found);
                found = i;
            }
        }
        return found;
    }

    private static void assertHighlightsVisible(ViewGroup index, LinearLayoutManager cards) {
        waitUntil(() -> true);
        int row = highlighted(index);
        // The row is an item position; lying between the first and last visible items means the
        // index points at a card on screen.
        assertTrue("row " + row, row >= cards.findFirstVisibleItemPosition() && row <= cards.findLastVisibleItemPosition());
    }
}
