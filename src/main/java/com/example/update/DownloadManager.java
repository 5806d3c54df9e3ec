/*
 * Starts DownloadService for an APK URL. It either starts the service directly, or binds to it and
 * has the connection callback tell the service to begin. All bind calls share one static
 * ServiceConnection.
 */
package com.example.update;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

public class DownloadManager {
    /**
     * Defines and instantiates an object for handling status updates from the
     * service (绑定服务回调)
     */
    private static ServiceConnection bindService = new ServiceConnection() {

        // Disconnection is ignored. Any download already enqueued carries on in the system
        // DownloadManager.
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds because DownloadService runs in this process and returns its
            // LocalBinder from onBind.
            DownloadService.LocalBinder binder = (DownloadService.LocalBinder) service;
            DownloadService mService = binder.getService();
            // 调用服务里的方法 开始下载
            mService.startDownload();
        }
    };

    /**
     * 下载app 开启服务
     *
     * @param title              通知栏标题
     */
    public static void downloadApk(Context applicationContext, String url, String title) {
        // This overload sends no isInstall extra, so the service falls back to true and installs
        // once the download finishes.
        Intent intent = new Intent(applicationContext, DownloadService.class);
        intent.putExtra("title", title);
        intent.setData(Uri.parse(url));
        applicationContext.startService(intent);
    }


    /**
     * 下载app 开启服务
     *
     * @param isInstall          是否需要安装
     */
    public static void downloadApk(Context applicationContext, String url, String title, boolean isInstall, boolean isBind) {
        // Only this overload drops a null or empty URL; the other passes it to Uri.parse as given.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(applicationContext, DownloadService.class);
        intent.putExtra("title", title);
        intent.putExtra("isInstall", isInstall);
        intent.setData(Uri.parse(url));

        // When binding, nothing is downloaded here. onBind keeps the intent, and
        // onServiceConnected then calls startDownload, which reads it.
        if (isBind) {
            // 绑定下载服务 服务销毁 下载不搭及
            applicationContext.bindService(intent, bindService, Context.BIND_AUTO_CREATE);
        } else {
            // 开始现在服务 服务销毁 下载不停止
            applicationContext.startService(intent);
        }
    }


}
