/*
 * Drives MainActivity under Robolectric to check the daily-image pager in the two-level pull-down
 * header and the ways that header opens. The test waits for the pager to hold seven pages, then
 * walks them from the last page back to the first, reading three text lines from each page. It
 * then checks that a pull on the refresh layout opens the second level only once the calendar tab
 * is selected. Last, it closes the header with finishTwoLevel and reopens it by tapping the 每日一言
 * row. pull and find are local helpers for synthetic touch input and a text lookup in the view
 * tree.
 */
package com.melsato.calendar.ui.main;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melsato.calendar.AppTest;
import com.melsato.calendar.R;
import com.melsato.calendar.ui.main.ui.MainActivity;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The daily images fill the two-level header's pager, one page a day ending today; pull-down on the calendar tab or the daily-words tool opens it. */
public class DailyImagesTest extends AppTest {
    /** The texts of the stub server's image list, in order. */
    private static final String[] TEXTS = {"千里之行，始于足下。", "学而时习之，不亦说乎。", "知之为知之，不知为不知，是知也。",
            "不积跬步，无以至千里。", "三人行，必有我师焉。", "天行健，君子以自强不息。", "少壮不努力，老大徒伤悲。"};

    @Test
    public void dailyImagesPager() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = main.findViewById(R.id.vp);
        // Waiting on a count of seven, not just a non-null adapter, keeps the page walk from
        // starting before the list has filled it; seven matches the length of TEXTS.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 7);
        // The pager opens on its last page, index 6, which is today.
        assertEquals(6, pager.getCurrentItem());
        LocalDate today = LocalDate.now();
        Set<String> shown = new HashSet<>();
        for (int page = 6; page >= 0; page--) {
            pager.setCurrentItem(page, false);
            waitUntil(() -> true);
            // ViewPager2 keeps its pages in an inner RecyclerView at child 0, so each page's item
            // view is fetched by adapter position; its lines are day of month, year and month,
            // then the quote.
            String[] lines = texts(((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(page).itemView).split("\n");
            // Page p shows today minus (6 - p) days: page 6 is today, page 0 is six days earlier.
            LocalDate day = today.minusDays(6 - page);
            assertEquals(String.format("%02d", day.getDayOfMonth()), lines[0]);
            assertEquals(day.getYear() + "年" + day.getMonthValue() + "月", lines[1]);
            // Only today's quote is fixed: it is TEXTS at day of month minus one, capped at the
            // seventh entry, so on the 3rd it is TEXTS[2] and from the 7th on it is TEXTS[6].
            if (page == 6) assertEquals(TEXTS[Math.min(today.getDayOfMonth(), 7) - 1], lines[2]);
            shown.add(lines[2]);
        }
        // Across the seven pages every entry of TEXTS must appear once, whatever order the earlier
        // days get them in.
        assertEquals(new HashSet<>(Arrays.asList(TEXTS)), shown);

        SmartRefreshLayout refresh = main.findViewById(R.id.smartRefresh);
        pull(refresh);
        // On the weather tab, the tab shown first, the same pull leaves the layout idle.
        assertEquals(RefreshState.None, refresh.getState());
        // Switching to the calendar tab and waiting for its 每日一言 row is what lets the next pull
        // reach the second level.
        main.findViewById(R.id.tab_calendar).performClick();
        waitUntil(() -> texts(main.findViewById(R.id.fl)).contains("每日一言"));
        pull(refresh);
        assertEquals(RefreshState.TwoLevel, refresh.getState());

        ((TwoLevelHeader) main.findViewById(R.id.header)).finishTwoLevel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(RefreshState.None, refresh.getState());
        View row = find(main.findViewById(R.id.fl), "每日一言");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The climb stops at the RecyclerView's direct child, the row item, so the click goes to
        // the row rather than to the inner text view.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(RefreshState.TwoLevel, refresh.getState());
    }

    /** Drags a finger down the view and lets go. */
    private static void pull(View view) {
        // The drag runs straight down the horizontal middle: down at y 100, sixty moves of 30 px
        // every 16 ms up to y 1900, then up at 1000 ms, an 1800 px pull.
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
        for (int i = 1; i <= 60; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 16, MotionEvent.ACTION_MOVE, x, 100 + i * 30, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, 1900, 0));
        // The caller reads the state only after the main looper has run the work that falls due
        // within three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the string, or null;
     * unlike Rows.find it does not skip hidden views.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
