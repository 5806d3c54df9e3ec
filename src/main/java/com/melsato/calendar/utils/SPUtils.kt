/*
 * A static facade that stores every value in the one preferences file named by fileName, through a
 * SharedPreferencesUtil taken from AppHelp. The helper is fetched once, when SPUtils is first
 * initialized. If it is null, puts do nothing and every getter returns null, except getFloat,
 * which returns its default. Members without @JvmStatic are reached from Java through
 * SPUtils.INSTANCE.
 */
package com.melsato.calendar.utils

import com.melsato.calendar.base.AppHelp

/**
 * SharedPreferences工具类
 */
object SPUtils {
    private const val fileName = "OPERA_MUCH_share_file"
    /**
     * Captured once. AppHelp must be set up before SPUtils is first touched, and a null captured
     * here stays null for the life of the process.
     */
    private val sharedPreferencesUtil = AppHelp.getInstance().getSharedPreferencesUtils()

    @JvmStatic
    fun putString(key: String, value: String) {
        if (sharedPreferencesUtil != null) {
            sharedPreferencesUtil.putString(fileName, key, value)
        }
    }

    @JvmStatic
    fun getString(key: String): String? {   //尽量少使用此方法,该方法没有有效判断null的情况发生。
        // A missing key gives "", but a missing helper still gives null.
        return getString(key, "")
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? {
        return sharedPreferencesUtil?.getString(fileName, key, defaultValue)
    }

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int? {
        // Returns null only when the helper is missing. Otherwise it returns the stored int or the
        // default.
        return sharedPreferencesUtil?.getInt(fileName, key, defaultValue)
    }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        if (sharedPreferencesUtil != null) {
            sharedPreferencesUtil.putInt(fileName, key, value)
        }
    }

    @JvmStatic
    fun getFloat(key: String, defaultValue: Float): Float {
        // Unlike the other getters, this never returns null.
        return if (sharedPreferencesUtil != null) {
            sharedPreferencesUtil.getFloat(fileName, key, defaultValue)
        } else defaultValue
    }

    @JvmStatic
    fun putFloat(key: String, value: Float) {
        if (sharedPreferencesUtil != null) {
            sharedPreferencesUtil.putFloat(fileName, key, value)
        }
    }

    /**
     * The serialized form depends on the helper's putObject. getObject must be given the same key
     * and a matching class.
     */
    fun putObject(key: String, objects: Any) {
        if (sharedPreferencesUtil != null) {
            sharedPreferencesUtil.putObject(fileName, key, objects)
        }
    }

    fun <T> getObject(key: String, clazz: Class<T>): T? {
        return sharedPreferencesUtil?.getObject(fileName, key, clazz)
    }

    fun putBool(key: String, value: Boolean) {
        if (sharedPreferencesUtil != null) {
            sharedPreferencesUtil.putBoolean(fileName, key, value)
        }
    }

    fun getBool(key: String): Boolean? {
        // A missing key reads as false.
        return getBool(key, false)
    }

    fun getBool(key: String, defaultValue: Boolean): Boolean? {
        return sharedPreferencesUtil?.getBoolean(fileName, key, defaultValue)
    }
}
