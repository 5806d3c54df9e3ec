package com.example.update;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.example.update.bean.UpdateData;
import com.melsato.calendar.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UpdateTest extends AppTest {
    private static UpdateSpUtil stored() {
        return UpdateSpUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The app start fetches the update info (the stub answers version 101) and stores it. */
    @Test
    public void appStartStoresTheNewerVersion() {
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
        for (int version : new int[]{100, 99}) {
            stored().setNewVersion(version);
            assertFalse(UpdateUtil.checkUpdate(activity, "万年历"));
            assertNull(ShadowDialog.getLatestDialog());
        }
        stored().setNewVersion(101);
        assertTrue(UpdateUtil.checkUpdate(activity, "万年历"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());
        assertEquals("修复已知问题\n优化体验", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_sure).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_install).getVisibility());
    }
}
