/*
 * Static helpers that find a downloaded APK in the app's external Downloads folder, tell whether
 * it is complete, hand it to the system installer, and check for or launch installed packages. The
 * file name is built from the URL the same way DownloadService builds it, and completion is read
 * from UpdateSpUtil, so UpdateSdk.init must have run before these helpers are called.
 */
package com.example.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

public class DownManageUtils {
    /**
     * 检查app是否被下载
     */
    public static boolean isDownloadFinish(String url) {
        // This name must match the one DownloadService gives the download, since the lookup relies
        // on it.
        String mCurrentName = Md5.md5Decode(url) + ".apk";
        File apkfile = new File(UpdateSdk.app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), mCurrentName);

        // Both checks must pass. A file left by an interrupted download has no flag, and a flag
        // whose file was deleted has no file, so either case returns false.
        if (!apkfile.exists()) {
            return false;
        }

        return UpdateSpUtil.getInstance(UpdateSdk.app()).getDownloadFinish(url);
    }

    /**
     * 安装app，此操作建议放在线程这样不影响UI操作
     */
    public static boolean installApp(Context context, String url) {
        // True only means the file existed and the installer was asked to open it. A missing file
        // returns false and starts nothing.
        boolean isSuccess = false;
        String mCurrentName = Md5.md5Decode(url) + ".apk";
        File installApkFile = new File(UpdateSdk.app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), mCurrentName);
        if (installApkFile.exists()) {
            isSuccess = true;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //参数：1、上下文，2、Provider主机地址 和配置文件中保持一致，3、共享的文件
                Uri apkUri = FileProvider.getUriForFile(context, UpdateSdk.app().getPackageName() + ".fileprovider", installApkFile);
                // 由于没有在Activity环境下启动Activity,设置下面的标签
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Log.i("updlog", DownloadService.class.getName() + "  -- " + apkUri);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(installApkFile), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Log.i("updlog", DownloadService.class.getName() + "  -- " + installApkFile.getPath());
            }

            // NEW_TASK is set in both branches, which lets a service or a timer thread start the
            // installer.
            context.startActivity(intent);
        }
        return isSuccess;
    }

    /**
     * 检测App是否安装
     */
    public static boolean checkAppInstalled(Context context, String packageName) {
        // Null or empty names return false without querying PackageManager.
        if (packageName == null || packageName.isEmpty())
            return false;

        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // A missing package throws NameNotFoundException, which is caught, so packageInfo
            // stays null and the method returns false.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo == null ? false : true;
    }

    /**
     * 启动一个已安装的app
     */
    public static void startAppByPkName(Context context, String pkName) {
        final PackageManager pm = context.getPackageManager();
        Intent intent = new Intent();
        // The launcher intent replaces the empty Intent built on the previous line.
        intent = pm.getLaunchIntentForPackage(pkName);
        context.startActivity(intent);
    }
}
