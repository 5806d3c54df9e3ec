/*
 * Walks one memo through its screens, starting from the bell icon on the calendar tab, which opens
 * MemorandumActivity with its empty view. Each started activity is taken from the Robolectric
 * shadow and built by hand, so every screen is a separate controller the test drives. Along the
 * way it checks the empty-content toast, the date popup's lunar/solar switch, saving, backing out
 * of unsaved edits, editing and deleting. It also checks that the add screen's static popup fields
 * are null once the screen is destroyed. MemorandumDB is read directly to confirm what was stored.
 */
package com.melsato.calendar.ui.calendar;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsato.calendar.AppTest;
import com.melsato.calendar.R;
import com.melsato.calendar.bean.MemorandumEntity;
import com.melsato.calendar.ui.calendar.ui.AddMemorandumActivity;
import com.melsato.calendar.ui.calendar.ui.MemorandumActivity;
import com.melsato.calendar.ui.main.ui.MainActivity;
import com.melsato.calendar.db.memorandum.MemorandumDB;
import com.nlf.calendar.Solar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Memos, from the empty list through add (date popup), edit, leaving unsaved, delete. */
public class MemoTest extends AppTest {
    @Test
    public void memoStory() throws Exception {
        LocalDate today = LocalDate.now();
        // This is the weekday suffix as the screen writes it: a space, 周, and a Sunday-first
        // character indexed by getValue() % 7.
        String week = " 周" + "日一二三四五六".charAt(today.getDayOfWeek().getValue() % 7);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_calendar).performClick();
        main.get().findViewById(R.id.ic_bell).performClick();
        Intent start = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<MemorandumActivity> list = Robolectric.buildActivity(MemorandumActivity.class, start).setup();
        View empty = list.get().findViewById(R.id.ll_no_data);
        // The list loads asynchronously, so the test waits for the empty view.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);

        empty.performClick();
        AddMemorandumActivity add = open(list, AddMemorandumActivity.class);
        TextView time = add.findViewById(R.id.time);
        // Before the popup is used, the date shows without zero padding, e.g. 2025.3.9 plus the
        // weekday; after the popup is confirmed it becomes padded yyyy.MM.dd.
        assertEquals(today.getYear() + "." + today.getMonthValue() + "." + today.getDayOfMonth() + week, time.getText().toString());
        // A new memo has no delete button.
        assertEquals(View.GONE, add.findViewById(R.id.del).getVisibility());
        add.findViewById(R.id.tb_right_tv).performClick();
        assertEquals("请输入记事内容", ShadowToast.getTextOfLatestToast());
        // Saving with empty content only shows the toast and keeps the screen open.
        assertFalse(add.isFinishing());

        time.performClick();
        // The popup's view is added into the activity's own hierarchy, so it is found there, and
        // it is gone after confirming.
        View popup = add.findViewById(R.id.popup_bg);
        NumberPicker dayWheel = popup.findViewById(R.id.day);
        assertEquals(today.getDayOfMonth(), dayWheel.getValue());
        // Switching to lunar relabels the wheel to show the lunar day name for the same date;
        // switching back restores the plain number.
        popup.findViewById(R.id.popup_timing_cb_lc).performClick();
        assertEquals("农历", ((TextView) popup.findViewById(R.id.popup_timing_tv_gc)).getText().toString());
        assertEquals(Solar.fromYmd(today.getYear(), today.getMonthValue(), today.getDayOfMonth()).getLunar().getDayInChinese(), shown(dayWheel));
        popup.findViewById(R.id.popup_timing_cb_gc).performClick();
        assertEquals("" + today.getDayOfMonth(), shown(dayWheel));
        popup.findViewById(R.id.popup_timing_btn_confirm).performClick();
        String date = today.format(DateTimeFormatter.ofPattern("yyyy.MM.dd")) + week;
        assertEquals(date, time.getText().toString());
        assertNull(add.findViewById(R.id.popup_bg));

        ((EditText) add.findViewById(R.id.content)).setText("买菜");
        add.findViewById(R.id.tb_right_tv).performClick();
        // Saving finishes the add screen asynchronously.
        waitUntil(add::isFinishing);
        // The list reloads on resume, so a pause and resume shows the new row: the content, a
        // newline, then the date.
        list.pause().resume();
        View rec = list.get().findViewById(R.id.rec);
        waitUntil(() -> texts(rec).contains("买菜\n" + date));
        assertEquals(View.GONE, empty.getVisibility());

        // Each edit goes through a newly built list screen, for the reason given on openRow.
        AddMemorandumActivity edit = openRow(start);
        EditText content = edit.findViewById(R.id.content);
        assertEquals("买菜", content.getText().toString());
        content.setText("买菜和米");
        // With changed content, back is consumed and a popup window asks instead of closing. Its
        // con button then closes the screen without saving, as the stored content shows.
        assertTrue(edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ask.isShowing());
        ask.getContentView().findViewById(R.id.con).performClick();
        assertTrue(edit.isFinishing());
        assertEquals("买菜", stored().get(0).getContent());

        edit = openRow(start);
        ((EditText) edit.findViewById(R.id.content)).setText("买米");
        edit.findViewById(R.id.tb_right_tv).performClick();
        waitUntil(edit::isFinishing);
        // Saving an opened memo updates it in place instead of adding a second one.
        assertEquals(1, stored().size());
        assertEquals("买米", stored().get(0).getContent());

        edit = openRow(start);
        edit.findViewById(R.id.del).performClick();
        waitUntil(edit::isFinishing);
        assertTrue(stored().isEmpty());
        list.pause().resume();
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);

        // a closed add screen lets go of its date popup and picker
        Robolectric.buildActivity(AddMemorandumActivity.class, start).setup().pause().stop().destroy();
        // These fields are static, hence field.get(null); each must be null once the screen is
        // destroyed.
        for (String name : new String[]{"pvTime", "mPopupUtil", "mTimingView", "lunarView"}) {
            Field field = AddMemorandumActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            assertNull(name, field.get(null));
        }
    }

    private static String shown(NumberPicker p) {
        // Displayed values are indexed from the minimum, so value minus minimum picks the label on
        // screen.
        return p.getDisplayedValues()[p.getValue() - p.getMinValue()];
    }

    private static List<MemorandumEntity> stored() {
        return MemorandumDB.getInstance().getMemorandumLists();
    }

    /** A fresh list each time: a screen opens no second screen within 2 s of the last. */
    private AddMemorandumActivity openRow(Intent start) {
        // The new list loads on its own; the test waits for the single stored row, clicks it, and
        // returns the screen that the click started.
        ActivityController<MemorandumActivity> list = Robolectric.buildActivity(MemorandumActivity.class, start).setup();
        ViewGroup rec = list.get().findViewById(R.id.rec);
        waitUntil(() -> rec.getChildCount() == 1);
        rec.getChildAt(0).performClick();
        return open(list, AddMemorandumActivity.class);
    }

    private static <T extends android.app.Activity> T open(ActivityController<?> from, Class<T> type) {
        Intent next = shadowOf(from.get()).getNextStartedActivity();
        // This fails if the last start was a different screen; otherwise that screen is built from
        // the same intent, so its extras arrive.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
