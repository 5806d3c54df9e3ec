/*
 * An Android service that downloads an APK through the system DownloadManager and reports
 * progress, success and failure as broadcasts using the action names in Utils. Work arrives by one
 * of two routes: onStartCommand when the service is started, or onBind, which stores the intent
 * that startDownload reads later. startDownLoad either reuses a file already recorded as complete
 * or enqueues a request. queryStatus then polls that request every 500 ms on a Timer thread,
 * records completion in UpdateSpUtil and, when installing is wanted, opens the installer.
 */
package com.example.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class DownloadService extends Service {
    private String TAG = DownloadService.class.getSimpleName();
    // 通知
    public static final String BROADCAST_ACTION = "com.example.android.threadsample.BROADCAST";
    public static final String EXTENDED_DATA_STATUS = "com.example.android.threadsample.STATUS";
    /**
     * This holds the URL of the latest startDownLoad call; queryStatus copies it so each poller
     * keeps its own URL.
     */
    private String urlPath;
    /**
     * Each downloadAction overwrites this value, falling back to true when the intent has no
     * extra.
     */
    private boolean isInstall = true;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the system killed the service brings no intent.
        if (intent != null) {
            downloadAction(intent);
        }
        // Service's default return value asks the system to restart the service after it is
        // killed, which is why the null-intent check above is needed.
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * This is set only by onBind, so startDownload works only after a bind has delivered an
     * intent.
     */
    private Intent mIntent;
    private IBinder mBinder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        // Android calls onBind once for each distinct intent, comparing action, data, type,
        // component and categories but ignoring extras. It then caches the binder, so a later bind
        // with the same URL and other extras leaves this field unchanged.
        mIntent = intent;
        return mBinder;
    }

    public class LocalBinder extends Binder {
        DownloadService getService() {

            return DownloadService.this;
        }
    }

    /**
     * This local urlPath shadows the field; startDownLoad assigns the field.
     */
    private void downloadAction(Intent intent) {
        String urlPath = intent.getDataString();
        String title = intent.getStringExtra("title");
        isInstall = intent.getBooleanExtra("isInstall", true);
        startDownLoad(urlPath, title, 0);
    }

    /**
     * 启动下载
     */
    public void startDownload() {
        downloadAction(mIntent);
    }


    /**
     * @param count   重试下载次数
     */
    private void startDownLoad(String urlPath, String title, int count) {
        // Calls with a count of 2 or more return at once; downloadAction always passes 0.
        if (count > 1) {
            return;
        }

        Log.i(TAG, urlPath);
        this.urlPath = urlPath;
        // 获取DownloadManager
        android.app.DownloadManager downloadManager = (android.app.DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // 创建下载请求
        android.app.DownloadManager.Request down = new android.app.DownloadManager.Request(Uri.parse(urlPath));

        // This name must match the one DownManageUtils looks up, because completion checks and
        // installs find the file by it.
        String mCurrentName = Md5.md5Decode(urlPath) + ".apk";
        File apkfile = new File(UpdateSdk.app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                mCurrentName);
        // Only a download that was recorded as finished counts; a file left by an interrupted one
        // is removed and downloaded again.
        if (DownManageUtils.isDownloadFinish(urlPath)) {
            setDownloadSuccess();
            if (isInstall) {
                DownManageUtils.installApp(DownloadService.this, urlPath);
            }
            return;
        }
        // Leftover data at the target path is removed before the new request writes there.
        apkfile.delete();
        down.setDestinationInExternalFilesDir(DownloadService.this, Environment.DIRECTORY_DOWNLOADS, mCurrentName);
        // Downloads are allowed over both mobile data and Wi-Fi.
        down.setAllowedNetworkTypes(android.app.DownloadManager.Request.NETWORK_MOBILE | android.app.DownloadManager.Request.NETWORK_WIFI);
        // A visible notification with the given title, and a ban on roaming, apply only to
        // downloads that will be installed. Silent downloads keep the Request defaults.
        if (isInstall) {
            down.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE);
            down.setTitle(title);
            down.setDescription("应用正在下载");
            down.setAllowedOverRoaming(false);
        }
        long requestId = downloadManager.enqueue(down);
        Intent intent = new Intent(BROADCAST_ACTION);
        intent.putExtra(EXTENDED_DATA_STATUS, requestId);

        // The query is filtered to this request's id, so each poll reads only this download's row.
        android.app.DownloadManager.Query query = new android.app.DownloadManager.Query();
        query.setFilterById(requestId);
        queryStatus(DownloadService.this, downloadManager, query);
    }

    /**
     * 查询任务执行情况
     */
    private void queryStatus(final Context context, final android.app.DownloadManager downloadManager, final android.app.DownloadManager.Query query) {
        // This download's own address and install flag, kept apart from a later download's.
        final String urlPath = this.urlPath;
        final boolean isInstall = this.isInstall;
        // Each download gets its own Timer, which runs the task on its own background thread.
        // Broadcasts and the installer call therefore happen off the main thread.
        final Timer myTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Cursor cursor = null;
                try {
                    cursor = downloadManager.query(query);
                    // A null cursor or an empty one, such as when the download has been removed,
                    // does nothing on this tick, and polling goes on.
                    if (cursor != null && cursor.moveToFirst()) {
                        int status = cursor.getInt(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_STATUS));
                        int currentSize = cursor.getInt(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int totalSize = cursor.getInt(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        // Paused, pending and running only fall through to the progress broadcast,
                        // so the timer keeps polling until a final state or an exception.
                        switch (status) {
                            case android.app.DownloadManager.STATUS_PAUSED:
                            case android.app.DownloadManager.STATUS_PENDING:
                            case android.app.DownloadManager.STATUS_RUNNING:
                                break;
                            case android.app.DownloadManager.STATUS_SUCCESSFUL:
                                // Cancelling first prevents later ticks; the current run still
                                // completes. Without it, every tick would repeat the success
                                // broadcast and the install.
                                myTimer.cancel();
                                setDownloadSuccess();
                                Log.i("updlog", DownloadService.class.getName() + "  " + "STATUS_SUCCESSFUL ");
                                // The flag is stored under the URL itself, and isDownloadFinish
                                // checks it. A later request for the same URL then installs the
                                // saved file without downloading again.
                                UpdateSpUtil.getInstance(UpdateSdk.app()).setDownloadFinish(urlPath);
                                // A silent download returns here, so it sends no last progress
                                // broadcast; downloads that are installed, and failed ones, still
                                // send one.
                                if (!isInstall) {
                                    cursor.close();
                                    return;
                                }
                                DownManageUtils.installApp(context, urlPath);
                                break;
                            case android.app.DownloadManager.STATUS_FAILED:
                                myTimer.cancel();
                                setDownloadFaile();
                                break;
                            case android.app.DownloadManager.ERROR_CANNOT_RESUME:
                                myTimer.cancel();
                                setDownloadFaile();
                                break;
                        }
                        // The cursor is closed before the progress broadcast. The size values were
                        // already read into locals.
                        cursor.close();
                        setDownloadSize(currentSize, totalSize);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    myTimer.cancel();
                }
            }
        };
        // The first poll runs at once, and then every 500 ms.
        myTimer.schedule(task, 0, 500);
    }


    /**
     * 设置下载进度值
     */
    private void setDownloadSize(int currentSize, int totalSize) {
        // A total of zero or less, as happens before the size is known, sends nothing. For
        // example, 512000 of 1024000 bytes broadcasts both numbers, and a receiver can show 50%.
        if (totalSize > 0) {
            Intent intent = new Intent(Utils.DOWNLOAD_PROGRESS_ACTION);
            intent.putExtra(Utils.DOWNLOAD_CURRENT_SIZE, currentSize);
            intent.putExtra(Utils.DOWNLOAD_TOTAL_SIZE, totalSize);
            sendBroadcast(intent);
        }
    }

    /**
     * 下载成功
     */
    private void setDownloadSuccess() {
        Intent intent = new Intent(Utils.DOWNLOAD_SUCCESS);
        sendBroadcast(intent);
    }

    /**
     * 下载失败
     */
    private void setDownloadFaile() {
        Intent intent = new Intent(Utils.DOWNLOAD_FAILE);
        sendBroadcast(intent);
    }
}
