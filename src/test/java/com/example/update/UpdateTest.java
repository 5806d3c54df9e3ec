/*
 * Checks the app's update flow against the test server's answers. It covers the info fetched at
 * app start and stored by UpdateSpUtil, and the dialog that checkUpdate shows only for a newer
 * stored version. It also covers DownloadService's handling of a restart without an intent and of
 * a file left by an earlier download. Each test waits for the start-up fetch, which runs in the
 * background while the test begins.
 */
package com.example.update;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.example.update.bean.UpdateData;
import com.google.gson.Gson;
import com.melsato.calendar.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTest {
    /**
     * Looked up on each call, so every read sees what the background fetch has stored by then.
     */
    private static UpdateSpUtil stored() {
        return UpdateSpUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The app start fetches the update info (the stub answers version 101) and stores it. */
    @Test
    public void appStartStoresTheNewerVersion() {
        // The fetch finishes off the main thread, so the test polls until a non-zero version has
        // been stored.
        waitUntil(() -> stored().getNewVersion() != 0);
        assertEquals(101, stored().getNewVersion());
        assertEquals("https://www.baidu.com/update/calendar-1.0.1.apk", stored().getUploadUrl());
        assertEquals("修复已知问题;优化体验", stored().getUploadTitle());
        assertFalse(stored().getUploadIsForce()); // isforce 1: not forced
        UpdateData data = stored().getUpdateInfo();
        assertEquals("发现新版本", data.getTitle());
        assertEquals("1.0.1", data.getVersionname());
    }

    /** Only a stored version above the installed one (100 in the manifest) shows the dialog. */
    @Test
    public void onlyANewerVersionShowsTheDialog() {
        waitUntil(() -> stored().getUpdateInfo() != null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(100, Utils.getVersionCode());
        // The same version and an older one both count as not newer: checkUpdate returns false and
        // no dialog is created.
        for (int version : new int[]{100, 99}) {
            stored().setNewVersion(version);
            assertFalse(UpdateUtil.checkUpdate(activity, "万年历"));
            assertNull(ShadowDialog.getLatestDialog());
        }
        // 101 is above the installed 100, so checkUpdate returns true and shows the dialog.
        stored().setNewVersion(101);
        assertTrue(UpdateUtil.checkUpdate(activity, "万年历"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());
        // The stored description's semicolon-separated items are shown one per line.
        assertEquals("修复已知问题\n优化体验", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_sure).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_install).getVisibility());

        // an update stored without a description still shows its dialog
        stored().setUpdateInfo(new Gson().fromJson("{\"ver\":\"101\",\"title\":\"发现新版本\"}", UpdateData.class));
        // The missing description must not stop the dialog from being built and shown.
        assertTrue(UpdateUtil.checkUpdate(activity, "万年历"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A sticky restart brings the service no intent; a file an interrupted download left is fetched again, not installed. */
    @Test
    public void restartAndInterruptedDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.setupService(DownloadService.class);
        // Must return without throwing, even though there is no intent to read a URL from.
        service.onStartCommand(null, 0, 1);

        String url = "https://www.baidu.com/update/calendar-1.0.1.apk";
        // Md5.md5Decode of the URL plus .apk, in the app's external downloads folder; the deletion
        // below shows the service checks this name.
        File partial = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Md5.md5Decode(url) + ".apk");
        // A 100-byte file of zeros, which the service must treat as unfinished.
        Files.write(partial.toPath(), new byte[100]);
        service.onStartCommand(new Intent(app, DownloadService.class).setData(Uri.parse(url)), 0, 2);
        assertFalse(partial.exists());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one DownloadManager request is queued for the URL.
        assertEquals(1, downloads.getRequestCount());
        // No activity has been started for the partial file.
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(downloads.getRequest(0)).setStatus(DownloadManager.STATUS_FAILED); // ends the service's polling
    }
}
