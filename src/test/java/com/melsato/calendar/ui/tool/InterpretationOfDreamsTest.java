/*
 * Exercises the dream home list, whose 13 rows include a hot-tag row, a category grid and
 * per-category short lists, and checks each against dreams.db. db is opened after the activity is
 * set up, and assertDream uses it to find a question's type. Every tap that should open a screen
 * is checked through the next started intent, not by building the target activity.
 */
package com.melsato.calendar.ui.tool;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.calendar.AppTest;
import com.melsato.calendar.R;
import com.melsato.calendar.ui.tool.ui.DreamInfoActivity;
import com.melsato.calendar.ui.tool.ui.InterpretationOfDreamsActivity;
import com.melsato.calendar.ui.tool.ui.MoreDreamsListActivity;
import com.melsato.calendar.ui.tool.ui.SearchDreamsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static com.melsato.calendar.ui.tool.Rows.clickRow;
import static com.melsato.calendar.ui.tool.Rows.find;
import static com.melsato.calendar.ui.tool.Rows.next;
import static com.melsato.calendar.ui.tool.Rows.row;
import static org.junit.Assert.*;

public class InterpretationOfDreamsTest extends AppTest {
    /**
     * The ten category names shown while the grid is folded; unfolding adds 其他类 after them.
     */
    private static final String TYPES = "人物类\n动物类\n植物类\n物品类\n活动类\n生活类\n自然类\n建筑类\n身体类\n鬼神类\n";

    private SQLiteDatabase db;

    @Test
    public void hotDreamsCategoryGridAndShortListsOpenTheirDreams() {
        Activity activity = Robolectric.buildActivity(InterpretationOfDreamsActivity.class).setup().get();
        db = SQLiteDatabase.openDatabase(activity.getDatabasePath("dreams.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        RecyclerView list = activity.findViewById(R.id.rec);
        assertEquals(13, list.getAdapter().getItemCount());

        View tags = row(list, 0).findViewById(R.id.flowlayout);
        String hot = texts(tags);
        // The hot row must show eight tags, each of at most four characters.
        assertEquals(hot, 8, hot.split("\n").length);
        for (String question : hot.split("\n")) assertTrue(question, question.length() <= 4);
        activity.findViewById(R.id.tvChange).performClick();
        // tvChange must change the joined text, so a refresh that gives back the same eight tags
        // in the same order would fail.
        assertNotEquals(hot, texts(tags));
        String question = texts(tags).split("\n")[0];
        find(tags, question).performClick();
        assertDream(next(activity), question);

        View grid = row(list, 1);
        View types = grid.findViewById(R.id.rec);
        assertEquals(TYPES, texts(types));
        find(grid, "展开").performClick();
        waitUntil(() -> texts(types).equals(TYPES + "其他类\n"));
        find(grid, "折叠").performClick();
        waitUntil(() -> texts(types).equals(TYPES));
        assertNotNull(find(grid, "展开"));
        clickRow(types, "动物类");
        // 动物类 must open the list with type 9, the type DreamInfoTest's list uses.
        assertEquals(9, next(activity).getIntExtra("type", -1));

        View people = row(list, 2);
        List<String> shortList = new ArrayList<>();
        try (Cursor c = db.rawQuery("select question from dreams where type = ?", new String[]{"10"})) {
            // The expected list takes, in cursor order, the first nine type-10 questions of at
            // most six characters; longer ones are skipped, not cut short, so rows of length 3, 8
            // and 5 give the first and third.
            while (c.moveToNext() && shortList.size() < 9) {
                if (c.getString(0).length() <= 6) shortList.add(c.getString(0) + "\n");
            }
        }
        // Row 2 shows the 人物类 title, then 更多, then the short list.
        assertEquals("人物类\n更多\n" + String.join("", shortList), texts(people));
        clickRow(people, shortList.get(1).trim());
        assertDream(next(activity), shortList.get(1).trim());
        find(people, "更多").performClick();
        Intent more = next(activity);
        assertEquals(MoreDreamsListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(10, more.getIntExtra("type", -1));

        activity.findViewById(R.id.search).performClick();
        assertEquals(SearchDreamsActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    private void assertDream(Intent intent, String question) {
        assertEquals(DreamInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(question, intent.getStringExtra("question"));
        try (Cursor c = db.rawQuery("select type from dreams where question = ?", new String[]{question})) {
            assertTrue(c.moveToNext());
            // The intent's type must equal that of the first dreams row holding this question.
            assertEquals(c.getInt(0), intent.getIntExtra("type", -1));
        }
    }
}
