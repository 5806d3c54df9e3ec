/*
 * A process-wide singleton that holds the application context and a SharedPreferencesUtil built
 * from it. init must run before appContext or sharedPreferencesUtils is read. Until then both
 * throw IllegalArgumentException.
 */
package com.melsato.calendar.utils

import android.content.Context

class ComMain private constructor() {
    private var mContext: Context? = null
    private var sharedPreferences: SharedPreferencesUtil? = null

    /**
     * 在Application中初始化
     *
     * @param context Context
     */
    fun init(context: Context) {
        // The application context is kept rather than the given one, so an Activity passed in is
        // not held.
        val appContext = context.applicationContext
        mContext = appContext
        // A second call to init replaces both the context and the preferences helper.
        sharedPreferences = SharedPreferencesUtil(appContext)
    }

    /**
     * 检查初始化是否已经完成
     */
    private fun checkInit() {
        // Both fields must be set. They are only ever assigned together in init.
        if (sharedPreferences == null || mContext == null) {
            throw IllegalArgumentException("您需要在Application中初始化 ComMain")
        }
    }

    /**
     * 获取Application实例
     *
     * @return Context
     */
    val appContext: Context
        get() {
            checkInit()
            return mContext!!
        }


    /**
     * 获取本地值
     *
     * @return SharedPreferencesUtil
     */
    val sharedPreferencesUtils: SharedPreferencesUtil
        get() {
            checkInit()
            return sharedPreferences!!
        }

    companion object {
        /**
         * 是否打印日志
         */
        @JvmStatic
        var DEBUG = false
        private var instance: ComMain? = null

        /**
         * 获取初始化对象
         *
         * @return ComMain
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): ComMain {
            // @Synchronized makes the null check and the creation one step, so callers racing on
            // first use all get the same instance.
            if (instance == null) {
                instance = ComMain()
            }
            return instance!!
        }
    }
}
