/*
 * Opens the dream list for type 9 and checks its rows against the dreams.db rows of that type. It
 * then follows the last row into DreamInfoActivity. The expected rows come straight from the
 * copied database in cursor order, so the list must keep that order. The intent captured from the
 * list is passed to a new DreamInfoActivity to check the question and answer it shows.
 */
package com.melsato.calendar.ui.tool;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import com.melsato.calendar.AppTest;
import com.melsato.calendar.R;
import com.melsato.calendar.ui.tool.ui.DreamInfoActivity;
import com.melsato.calendar.ui.tool.ui.MoreDreamsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static com.melsato.calendar.ui.tool.Rows.clickRow;
import static com.melsato.calendar.ui.tool.Rows.next;
import static com.melsato.calendar.ui.tool.Rows.row;
import static org.junit.Assert.*;

public class DreamInfoTest extends AppTest {
    @Test
    public void categoryListOpensTheDreamWithItsAnswer() {
        Activity more = Robolectric.buildActivity(MoreDreamsListActivity.class, new Intent().putExtra("type", 9)).setup().get();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(more.getDatabasePath("dreams.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String[]> dreams = new ArrayList<>();
        try (Cursor c = db.rawQuery("select question, answer from dreams where type = ?", new String[]{"9"})) {
            while (c.moveToNext()) dreams.add(new String[]{c.getString(0), c.getString(1)});
        }
        // Type 9 carries the 动物 title in the toolbar, here and on the info screen.
        assertTrue(texts(more.findViewById(R.id.toolbar)).contains("动物\n"));
        RecyclerView list = more.findViewById(R.id.rec);
        assertEquals(dreams.size(), list.getAdapter().getItemCount());
        // Each row's text must be the question alone, followed by a newline.
        for (int i = 0; i < dreams.size(); i++) assertEquals(dreams.get(i)[0] + "\n", texts(row(list, i)));

        String[] dream = dreams.get(dreams.size() - 1);
        clickRow(more, dream[0]);
        Intent intent = next(more);
        assertEquals(DreamInfoActivity.class.getName(), intent.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(DreamInfoActivity.class, intent).setup().get();
        assertTrue(texts(info.findViewById(R.id.toolbar)).contains("动物\n"));
        // The info list shows the question, the 解析 heading, then the answer, in that order.
        assertEquals(dream[0] + "\n解析\n" + dream[1] + "\n", texts(info.findViewById(R.id.rec)));
    }
}
