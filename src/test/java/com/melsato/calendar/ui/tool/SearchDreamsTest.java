/*
 * Types into SearchDreamsActivity's box and checks which of its two lists shows and what the
 * results hold. A term with no match gives a single no_have_dream row that starts nothing when
 * tapped. For 老, the results must equal, in order, the questions a LIKE '%老%' query returns from
 * dreams.db. The second of them must open with its question and type. Clearing the box brings the
 * default list back.
 */
package com.melsato.calendar.ui.tool;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.calendar.AppTest;
import com.melsato.calendar.R;
import com.melsato.calendar.ui.tool.ui.DreamInfoActivity;
import com.melsato.calendar.ui.tool.ui.SearchDreamsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static com.melsato.calendar.ui.tool.Rows.clickRow;
import static com.melsato.calendar.ui.tool.Rows.next;
import static org.junit.Assert.*;

public class SearchDreamsTest extends AppTest {
    @Test
    public void searchShowsMatchesAndANoMatchRowThatOpensNothing() {
        Activity activity = Robolectric.buildActivity(SearchDreamsActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.search_text);
        RecyclerView defaults = activity.findViewById(R.id.rec);
        RecyclerView results = activity.findViewById(R.id.search_rec);
        assertTrue(texts(defaults).contains("热门解梦"));

        text.setText("无此梦境之词");
        waitUntil(() -> true);
        // Any text in the box hides the default list.
        assertEquals(View.GONE, defaults.getVisibility());
        String noMatch = activity.getString(R.string.no_have_dream);
        assertEquals(noMatch + "\n", texts(results));
        clickRow(results, noMatch);
        // A null next intent shows that tapping the no-match row started no screen.
        assertNull(next(activity));

        StringBuilder questions = new StringBuilder();
        List<Integer> types = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("dreams.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("select question, type from dreams where question like ?", new String[]{"%老%"})) {
            while (c.moveToNext()) {
                questions.append(c.getString(0)).append('\n');
                types.add(c.getInt(1));
            }
        }
        text.setText("老");
        waitUntil(() -> true);
        // At least two matches are needed, since the second row is the one tapped.
        assertTrue(types.size() > 1);
        assertEquals(questions.toString(), texts(results));
        String second = questions.toString().split("\n")[1];
        clickRow(results, second);
        Intent dream = next(activity);
        assertEquals(DreamInfoActivity.class.getName(), dream.getComponent().getClassName());
        assertEquals(second, dream.getStringExtra("question"));
        // types.get(1) is the cursor's type for that same second question, so the result list must
        // keep the query's order.
        assertEquals((int) types.get(1), dream.getIntExtra("type", -1));

        text.setText("");
        waitUntil(() -> true);
        assertEquals(View.VISIBLE, defaults.getVisibility());
        // An empty box swaps back: the defaults show and the results are gone.
        assertEquals(View.GONE, results.getVisibility());
    }
}
