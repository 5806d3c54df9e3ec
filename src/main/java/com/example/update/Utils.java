/*
 * Shared constants and device-information helpers. The first five constants are the broadcast
 * actions and extra keys that DownloadService sends; a receiver must use the same strings. The
 * remaining methods read Build fields, the screen size and the installed versionCode through the
 * Context stored in UpdateSdk.
 */
package com.example.update;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

public class Utils {
    /**
     * Broadcasts with this action carry the sizes under DOWNLOAD_CURRENT_SIZE and
     * DOWNLOAD_TOTAL_SIZE.
     */
    public static final String DOWNLOAD_PROGRESS_ACTION = "intent_action_DOWNLOAD_PROGRESS_ACTION";

    public static final String DOWNLOAD_SUCCESS = "intent_action_DOWNLOAD_SUCCESS_ACTION";

    public static final String DOWNLOAD_FAILE = "intent_action_DOWNLOAD_FAILE_ACTION";

    public static final String DOWNLOAD_CURRENT_SIZE = "DOWNLOAD_CURRENT_SIZE";

    public static final String DOWNLOAD_TOTAL_SIZE = "DOWNLOAD_TOTAL_SIZE";


    /**
     * 获取设备品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取安卓版本号数值
     */
    public static int getDeviceSdk() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取设备型号
     */
    public static String getPhoneType() {
        return Build.MODEL;
    }

    /**
     * 获取安卓版本号
     */
    public static String getDeviceRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机宽高
     */
    public static String getPhoneWoH() {
        // This needs UpdateSdk.init to have run first.
        WindowManager wm = (WindowManager) UpdateSdk.app().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int x = size.x;
        int y = size.y;
        // The result takes the form width*height, for example "1080*2340".
        return x + "*" + y;
    }


    /**
     * 获取版本
     */
    public static int getVersionCode() {
        PackageManager pm = UpdateSdk.app().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(UpdateSdk.app().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A lookup failure returns 0, so checkUpdate treats any stored version above 0 as
            // newer.
            return 0;
        }
        return packageInfo.versionCode;
    }

    /**
     * 读取渠道号，但始终返回 "default"
     */
    public static String getChannel() {
        try {
            Context context = UpdateSdk.app();
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    String channels = "" + appInfo.metaData.get("UMENG_CHANNEL");
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // The same constant is returned even when the metadata read throws, since the exception is
        // only printed.
        return "default";
    }


}
