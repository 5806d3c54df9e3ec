/*
 * A singleton wrapper around one private SharedPreferences file that keeps the latest update data
 * and per-URL download-complete flags. Every setter writes with apply, so the value is in memory
 * at once and written to disk in the background.
 */
package com.example.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.update.bean.UpdateData;
import com.google.gson.Gson;

public class UpdateSpUtil {
    private static UpdateSpUtil sInstance;
    private Context mContext;
    private SharedPreferences mSharedPref;
    private final String CONFIG_NAME = "c_l_o_u_d";
    private static Object mLock = new Object();


    private UpdateSpUtil(Context mContext) {
        this.mContext = mContext;
        this.mSharedPref = mContext.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context is used, and it is reduced to the application context;
     * contexts passed to later calls are ignored.
     */
    public static UpdateSpUtil getInstance(Context context) {
        if (sInstance == null) {
            synchronized (mLock) {
                if (sInstance == null) {
                    sInstance = new UpdateSpUtil(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }


    private int newVersion;

    /**
     * 最新的版本号
     */
    public int getNewVersion() {
        // This returns 0 when nothing is stored, which never exceeds a real versionCode.
        return mSharedPref.getInt("newVersion", 0);
    }

    public void setNewVersion(int newVersion) {
        mSharedPref.edit().putInt("newVersion", newVersion).apply();
    }


    /**
     * 如果需要更新则保存下最新的apk包地址
     * 点击更新的时候，先下载文件，然后安装升级
     */
    private String uploadUrl;


    public String getUploadUrl() {
        return mSharedPref.getString("uploadUrl", "");
    }

    public void setUploadUrl(String uploadUrl) {
        mSharedPref.edit().putString("uploadUrl", uploadUrl).apply();
    }

    /**
     * 更新标题
     */
    public String getUploadTitle() {
        return mSharedPref.getString("uploadTitle", "");
    }

    public void setUploadTitle(String uploadTitle) {
        mSharedPref.edit().putString("uploadTitle", uploadTitle).apply();
    }


    /**
     * 是否强制升级
     */
    public boolean getUploadIsForce() {
        return mSharedPref.getBoolean("isforce", false);
    }

    public void setUploadIsForce(boolean isForce) {
        mSharedPref.edit().putBoolean("isforce", isForce).apply();
    }

    /**
     * 保存更新详情
     */
    public void setUpdateInfo(UpdateData data) {
        // The whole UpdateData is stored as one JSON string under "UpdateData", next to the single
        // fields above.
        String modelString = new Gson().toJson(data);
        mSharedPref.edit().putString("UpdateData", modelString).apply();
    }

    public UpdateData getUpdateInfo() {
        // A missing or empty entry yields null, and checkUpdate treats that as no update.
        String modelString = mSharedPref.getString("UpdateData", "");
        if (!TextUtils.isEmpty(modelString)) {
            return new Gson().fromJson(modelString, UpdateData.class);
        }
        return null;
    }


    /**
     * 存放下载完成的app
     */
    public void setDownloadFinish(String url) {
        // The URL itself is the key, in the same file as fields such as "newVersion". No shown
        // code clears this flag.
        mSharedPref.edit().putBoolean(url, true).apply();
    }


    /**
     * getBoolean returns a primitive, which is boxed here, so the result is never null.
     */
    public Boolean getDownloadFinish(String url) {
        return mSharedPref.getBoolean(url, false);
    }
}
