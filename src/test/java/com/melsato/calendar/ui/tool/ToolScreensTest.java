/*
 * Drives three tool screens under Robolectric and checks what they show against values worked out
 * separately with the com.nlf.calendar lunar library. The solar term and festival expectations are
 * recomputed for the year the test runs in, so they change with the date. The sign test finds the
 * shown lot by matching its verse against the JSON files in src/main/assets/lots. It then clicks
 * draw, explain and back twice, idling the main looper between clicks so the screen's delayed
 * steps can run.
 */
package com.melsato.calendar.ui.tool;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsato.calendar.AppTest;
import com.melsato.calendar.R;
import com.melsato.calendar.ui.tool.ui.FestivalActivity;
import com.melsato.calendar.ui.tool.ui.OneSignPerDayActivity;
import com.melsato.calendar.ui.tool.ui.SolarTermActivity;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.melsato.calendar.ui.tool.Rows.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The tool screens that need no database: solar terms, festivals, one sign per day. */
public class ToolScreensTest extends AppTest {
    /**
     * Taken once for the class, and every expectation below is relative to it, so a run that
     * crosses midnight can meet screens built on the next day.
     */
    private static final LocalDate TODAY = LocalDate.now();

    @Test
    public void solarTermsOfTheCurrentYear() {
        Activity activity = Robolectric.buildActivity(SolarTermActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rec);
        List<String> expected = new ArrayList<>();
        // Walks every day from January 1 until the year number changes, so a leap year takes 366
        // steps.
        for (LocalDate d = TODAY.withDayOfYear(1); d.getYear() == TODAY.getYear(); d = d.plusDays(1)) {
            // getJieQi is empty on days that are not a solar term, which is how the loop picks out
            // the term days in date order.
            String term = Solar.fromYmd(d.getYear(), d.getMonthValue(), d.getDayOfMonth()).getLunar().getJieQi();
            // Builds the text as date, one space, then term, for example "2024年03月05日 " followed
            // by the term; the single space is the split point used below.
            if (!term.isEmpty()) expected.add(String.format("%d年%02d月%02d日 %s", d.getYear(), d.getMonthValue(), d.getDayOfMonth(), term));
        }
        // Checking the count first separates a wrong day-by-day lookup from a wrong screen.
        assertEquals(24, expected.size());
        assertEquals(24, list.getAdapter().getItemCount());
        for (int i = 0; i < 24; i++) {
            String[] dateAndTerm = expected.get(i).split(" ");
            // Rows are compared by position, so the screen must list the terms in the same date
            // order as the loop.
            String shown = texts(row(list, i));
            // The term must be followed by a newline, so a term name that is only a prefix of a
            // longer text does not match; the row text is the failure message.
            assertTrue(shown, shown.contains(dateAndTerm[0]) && shown.contains(dateAndTerm[1] + "\n"));
        }
    }

    @Test
    public void festivalsOfTheYearSortedByDayOffsetWithoutToday() {
        Activity activity = Robolectric.buildActivity(FestivalActivity.class).setup().get();
        // The header must be the bare year number followed by 年.
        assertEquals(TODAY.getYear() + "年", ((TextView) activity.findViewById(R.id.year)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rec);
        Map<String, String> rows = new HashMap<>();
        // Offsets may not decrease from row to row; starting at Long.MIN_VALUE lets the first row
        // pass with any value.
        long last = Long.MIN_VALUE;
        // MULTILINE lets ^ and $ match at line breaks, so this finds a line that holds only a
        // signed day count followed by 天, anywhere in the row's text.
        Pattern offset = Pattern.compile("^(-?\\d+)天$", Pattern.MULTILINE);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String shown = texts(row(list, i));
            Matcher m = offset.matcher(shown);
            assertTrue(shown, m.find());
            long day = Long.parseLong(m.group(1));
            // Zero is rejected because today's festivals must not be listed; equal offsets are
            // allowed, so several festivals may share a day.
            assertTrue(shown, day != 0 && day >= last);
            last = day;
            // Keys each row by its second text line, the date as MM月dd日; rows with the same date
            // overwrite each other, so only the last one is kept.
            rows.put(shown.split("\n")[1], shown);
        }
        // Converts the first day of the first lunar month of this year to its solar date, where
        // the 春节 row must appear.
        Solar spring = Lunar.fromYmd(TODAY.getYear(), 1, 1).getSolar();
        assertFestival(rows, LocalDate.of(spring.getYear(), spring.getMonth(), spring.getDay()), "春节");
        // For October 1 only the row's presence and its offset are checked; the null skips the
        // name check.
        assertFestival(rows, LocalDate.of(TODAY.getYear(), 10, 1), null);
    }

    /**
     * Looks the date up by its MM月dd日 key; if the date is TODAY there must be no row, because
     * today is left out; otherwise the row must exist, must start with the name when one is given,
     * and must hold the day count from TODAY as a line of its own, such as "10天" for ten days
     * ahead or "-3天" for three days past.
     */
    private static void assertFestival(Map<String, String> rows, LocalDate date, String festival) {
        String shown = rows.get(String.format("%02d月%02d日", date.getMonthValue(), date.getDayOfMonth()));
        if (date.equals(TODAY)) {
            assertNull(shown);
            return;
        }
        assertNotNull(date.toString(), shown);
        if (festival != null) assertTrue(shown, shown.startsWith(festival + "\n"));
        assertTrue(shown, shown.contains("\n" + ChronoUnit.DAYS.between(TODAY, date) + "天\n"));
    }

    @Test
    public void oneSignPerDayDrawsALotAndShowsItsVerseAndRows() throws Exception {
        Activity activity = Robolectric.buildActivity(OneSignPerDayActivity.class).setup().get();
        // A second round checks that the back button leaves the screen ready for another draw.
        for (int draw = 0; draw < 2; draw++) {
            // Read before the draw: the draw must reveal the same lot whose verse piwen1 already
            // shows.
            JsonObject lot = shownLot(activity);
            activity.findViewById(R.id.ic_ospd_q_sign).performClick();
            // Advances three seconds of virtual time so the steps the screen posts after the draw
            // run before ll_sign_q is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(View.GONE, activity.findViewById(R.id.ll_sign_q).getVisibility());
            assertNotNull(Rows.find(activity, lot.get("piwen").getAsString()));
            activity.findViewById(R.id.ic_ospd_j_sign).performClick();
            // Two seconds of virtual time let the explain step finish before its text is searched
            // for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNotNull(Rows.find(activity, lot.get("xiangjie").getAsString()));
            // Puts a newline after every character of status, so "ab" becomes "a\nb\n"; both grids
            // are expected to show one character per cell in that order.
            String rows = lot.get("status").getAsString().replaceAll("(.)", "$1\n");
            assertEquals(rows, texts(activity.findViewById(R.id.gt_rec)));
            assertEquals(rows, texts(activity.findViewById(R.id.gt2_rec)));
            // No idling here: the back click must make ll_sign_q visible at once.
            activity.findViewById(R.id.ic_ospd_a_sign).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_sign_q).getVisibility());
        }
    }

    /** The lot file whose verse the screen shows. */
    private static JsonObject shownLot(Activity activity) throws Exception {
        // Returns the lot whose piwen equals the verse already in piwen1; the verse must not be
        // empty, or any lot with an empty piwen could match.
        String verse = ((TextView) activity.findViewById(R.id.piwen1)).getText().toString();
        assertFalse(verse.isEmpty());
        // The path is relative to the working directory, so the test must run from the module
        // root; listFiles gives null when the folder is missing, and the loop then fails with a
        // NullPointerException.
        for (File file : new File("src/main/assets/lots").listFiles()) {
            JsonObject lot = JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject();
            if (lot.get("piwen").getAsString().equals(verse)) return lot;
        }
        // No lot file matched, so the shown verse does not come from the assets.
        throw new AssertionError("no lot shows " + verse);
    }
}
