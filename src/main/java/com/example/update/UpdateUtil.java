/*
 * Shows the update dialog when stored update data names a version newer than the installed one.
 * From the dialog, the user can download the APK, install a file already downloaded, or dismiss
 * when the update is not forced.
 */
package com.example.update;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.update.bean.UpdateData;
import com.example.update.dialog.CustomDialog;

public class UpdateUtil {
    /**
     * 检查更新
     */
    public static boolean checkUpdate(Activity activity, String title) {
        // Without stored details, which UpdateImpl saves, nothing is shown and the method returns
        // false.
        UpdateData data = UpdateSpUtil.getInstance(activity).getUpdateInfo();
        if (data == null) {
            return false;
        }

        int newVersionCode = UpdateSpUtil.getInstance(activity).getNewVersion();
        // For example, a stored version of 12 against an installed versionCode of 10 shows the
        // dialog, and an equal value returns false.
        if (newVersionCode > Utils.getVersionCode()) {
            boolean isForceUpdate = UpdateSpUtil.getInstance(activity).getUploadIsForce();
            // Semicolons in the notes become line breaks. When the update is forced, the left
            // button gets no text. The right button falls back to a string resource, and the
            // sub-text action installs a file already downloaded.
            CustomDialog dialog =
                    new CustomDialog.Builder(activity)
                            .setTitle(data.getTitle())
                            .setMessage(data.getUpdateVersionInfo() == null ? null : data.getUpdateVersionInfo().replaceAll(";", "\n"))
                            .setLeftBtnText(isForceUpdate ? null : "取消")
                            .setMustUpdate(isForceUpdate)
                            .setCancleButtonListener(dialog1 -> dialog1.dismiss())
                            .setRightBtnText(TextUtils.isEmpty(data.getRightButton()) ? activity.getString(R.string.btn_imm_sure) : data.getRightButton())
                            .setSubTextListener(dialog1 -> DownManageUtils.installApp(activity, UpdateSpUtil.getInstance(activity).getUploadUrl()))
                            .setSureButtonListener(dialog1 -> {
                                // The URL is read from preferences again at tap time, not captured
                                // when the dialog is built.
                                if (!TextUtils.isEmpty(UpdateSpUtil.getInstance(activity).getUploadUrl())) {
                                    Toast.makeText(activity, "开始下载...", Toast.LENGTH_SHORT).show();
                                    // Installation and binding are both on, so the download starts
                                    // through onServiceConnected and installs when complete.
                                    DownloadManager.downloadApk(
                                            activity,
                                            UpdateSpUtil.getInstance(activity).getUploadUrl(),
                                            title,
                                            true,
                                            true);
                                } else {
                                    Toast.makeText(activity, "下载链接错误，请稍后重试", Toast.LENGTH_SHORT).show();
                                }

                                // A forced dialog stays open after the tap, so the user cannot
                                // continue past it.
                                if (!dialog1.isMustUpdate()) {
                                    dialog1.dismiss();
                                }
                            })
                            .createUpdateVersion();

            dialog.show();

        } else {
            return false;
        }

        // True means the dialog was shown.
        return true;
    }
}
