/*
 * A static registry for the update module. init stores the Context that every other class reads
 * through app(), and http() and cloud() create their implementations on first use, then reuse
 * them.
 */
package com.example.update;

import android.content.Context;

import com.example.update.http.HttpManager;
import com.example.update.http.HttpManagerImpl;

public class UpdateSdk {
    private static Context mContext;
    private static HttpManagerImpl mHttpImpl;
    private static UpdateImpl mCloudImpl;

    public static String uuid;
    public static boolean isEnabled;

    /**
     * 入口函数
     */
    public static void init(Context context) {
        // This must run before any other call, since app() returns null until it does.
        mContext = context;
    }


    public static Context app() {
        return mContext;
    }

    /**
     * 网络请求
     */
    public static HttpManager http() {
        if (mHttpImpl == null) {
            mHttpImpl = new HttpManagerImpl();
        }
        return mHttpImpl;
    }


    /**
     * 业务逻辑
     */
    public static CloudManager cloud(String uuid) {
        // The uuid is replaced on every call, even when the existing UpdateImpl is reused.
        UpdateSdk.uuid = uuid;
        if (mCloudImpl == null) {
            mCloudImpl = new UpdateImpl();
        }
        return mCloudImpl;
    }


}
