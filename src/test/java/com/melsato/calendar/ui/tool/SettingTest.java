/*
 * Checks SettingActivity's cache size and clearing, the version line, the update check and
 * download, and the pages its rows open. The update branch depends on UpdateSpUtil's stored new
 * version. The app fetches that version at start, so the test waits for it to read 101, and later
 * writes 100 to reach the up-to-date branch. The three page rows are each tapped on a new activity
 * through open.
 */
package com.melsato.calendar.ui.tool;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.update.UpdateSpUtil;
import com.melsato.calendar.AppTest;
import com.melsato.calendar.R;
import com.melsato.calendar.ui.tool.ui.FeedbackActivity;
import com.melsato.calendar.ui.tool.ui.SettingActivity;
import com.melsato.calendar.ui.tool.ui.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends AppTest {
    /** Taps a row on a freshly opened settings screen (a screen opens one page per 2 s) and returns the page opened. */
    private static Intent open(int row) {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cacheVersionUpdateAndPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cached = new File(Glide.getPhotoCacheDir(app), "picture");
        // 3072 zero bytes in Glide's photo cache dir are expected to read as 3KB, 3072 / 1024 = 3.
        Files.write(cached.toPath(), new byte[3072]);
        waitUntil(() -> UpdateSpUtil.getInstance(app).getNewVersion() == 101); // fetched at app start

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("3KB\n") && shown.contains("当前版本：1.0.0\n"));

        activity.findViewById(R.id.setting_clear_cache).performClick();
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertEquals("0KB", ((TextView) activity.findViewById(R.id.cache)).getText().toString());
        // The label reads 0KB as soon as the click returns, while the file is only awaited, so its
        // deletion may finish later.
        waitUntil(() -> !cached.exists());

        // version 101 is newer: the update dialog; updating binds the download service, which enqueues the APK
        System.setProperty("robolectric.bindRealServices", "true");
        activity.findViewById(R.id.version).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("发现新版本\n修复已知问题\n优化体验\n"));
        dialog.findViewById(com.example.update.R.id.btn_sure).performClick();
        assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing()); // the stub's update is optional (isforce 1): the dialog closes
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // The enqueue is awaited rather than read at once, since it may come after the click has
        // returned.
        waitUntil(() -> downloads.getRequestCount() == 1);
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals("https://www.baidu.com/update/calendar-1.0.1.apk", shadowOf(request).getUri().toString());
        assertEquals("万年历", shadowOf(request).getTitle().toString());
        // the service polls the download and records it when it completes
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        waitUntil(() -> UpdateSpUtil.getInstance(app).getDownloadFinish("https://www.baidu.com/update/calendar-1.0.1.apk"));

        // the same version as installed: only the toast
        UpdateSpUtil.getInstance(app).setNewVersion(100);
        activity.findViewById(R.id.version).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // Version 100 equals the installed one, so no new dialog: the latest is still the update
        // dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        Intent page = open(R.id.user_agreement);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.example/biaozhun/ua.html", page.getStringExtra("url"));
        assertEquals("用户协议", page.getStringExtra("title"));
        page = open(R.id.privacy_policy);
        assertEquals("https://app.example/biaozhun/privacy.html", page.getStringExtra("url"));
        assertEquals("隐私政策", page.getStringExtra("title"));
        // Feedback is opened by its row too, with no extras checked.
        assertEquals(FeedbackActivity.class.getName(), open(R.id.setting_feedback).getComponent().getClassName());
    }
}
