/*
 * Takes FeedbackActivity through its flows in one test. They are blank text rejected, an image
 * picked through the picture selector and previewed, the leave confirmation popup, the timed
 * submit, and a back-key exit. The picker result is delivered by calling
 * PictureSelectionConfig.listener directly, so no selector screen runs. The main looper's clock is
 * advanced by hand between taps. asked() returns the application's latest popup window, which both
 * times it is used is the leave confirmation.
 */
package com.melsato.calendar.ui.tool;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.melsato.calendar.AppTest;
import com.melsato.calendar.R;
import com.melsato.calendar.ui.tool.ui.FeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The picture selector ignores taps within 800 ms of the last; instrumented, it reads the looper's clock.
@Config(instrumentedPackages = "com.luck.picture.lib.tools")
public class FeedbackTest extends AppTest {
    private static PopupWindow asked() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void blankRejectedPickPreviewAskOnLeaveSubmit() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.content_text);
        // Three spaces count as blank: submit only toasts and the screen stays open.
        content.setText("   ");
        activity.findViewById(R.id.tb_right_tv).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // the add cell opens the picture selector; its result fills the grid before the add cell
        RecyclerView grid = activity.findViewById(R.id.rec);
        // With no images picked, the grid holds only the add cell.
        assertEquals(1, grid.getChildCount());
        // A second of looper time passes before each grid tap, so the selector's 800 ms tap guard
        // does not drop it.
        main.idleFor(Duration.ofSeconds(1));
        grid.getChildAt(0).performClick();
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath("/sdcard/DCIM/a.jpg");
        media.setMimeType("image/jpeg");
        // Once the listener returns a one-item list, the image sits before the add cell, giving
        // the grid two children.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(List.of(media)));
        main.idle();
        assertEquals(2, grid.getChildCount());

        // tapping the image previews the picked list at its position
        main.idleFor(Duration.ofSeconds(1));
        // Child 0 is now the picked image, not the add cell.
        grid.getChildAt(0).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureExternalPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets position 0 and the whole picked list under previewSelectList.
        assertEquals(0, preview.getIntExtra("position", -1));
        List<LocalMedia> shown = preview.getParcelableArrayListExtra("previewSelectList");
        assertEquals("/sdcard/DCIM/a.jpg", shown.get(0).getPath());

        // leaving with input asks first; "继续编辑" stays
        activity.findViewById(R.id.tb_left_layout).performClick();
        // The content still holds spaces and an image is picked, so leaving opens the confirmation
        // popup instead of finishing.
        assertTrue(asked().isShowing());
        assertTrue(texts(asked().getContentView()).contains("反馈尚未提交，确定退出？"));
        // Clicking con dismisses the popup after a second of looper time, and the screen stays.
        asked().getContentView().findViewById(R.id.con).performClick();
        main.idleFor(Duration.ofSeconds(1));
        assertFalse(asked().isShowing());
        assertFalse(activity.isFinishing());

        // submitting shows the upload dialog for 2 s, then thanks and closes
        content.setText("日历很好用");
        activity.findViewById(R.id.tb_right_tv).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("正在上传，请稍后"));
        // At 1.9 s the screen is still open; by 2.1 s the toast has shown and it has finished,
        // which brackets the 2 s upload delay.
        main.idleFor(Duration.ofMillis(1900));
        assertFalse(activity.isFinishing());
        main.idleFor(Duration.ofMillis(200));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // with text typed, back asks too, and "退出" leaves
        FeedbackActivity second = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) second.findViewById(R.id.content_text)).setText("x");
        // With text typed, onKeyDown consumes back by returning true and opens the popup instead
        // of finishing; cancel in the popup then finishes the screen.
        assertTrue(second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(second.isFinishing());
        asked().getContentView().findViewById(R.id.cancel).performClick();
        assertTrue(second.isFinishing());
    }
}
