/*
 * Reads and writes typed values in a named preference file. Objects are stored as JSON text
 * through Gson.
 */
package com.melsato.calendar.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Reads and writes values in the named preference file given with each call.
 */
class SharedPreferencesUtil(context: Context) {
    /**
     * Keeps the application context so the helper never holds on to an Activity.
     */
    private val context: Context = context.applicationContext

    /**
     * The file is looked up by name on each call, so one instance serves many files; MODE_PRIVATE
     * keeps it to this app.
     */
    private fun sp(fileName: String): SharedPreferences =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    fun putString(fileName: String, key: String, value: String?) =
        sp(fileName).edit().putString(key, value).apply()

    fun getString(fileName: String, key: String, defaultValue: String?): String? =
        sp(fileName).getString(key, defaultValue)

    fun putInt(fileName: String, key: String, value: Int) = sp(fileName).edit().putInt(key, value).apply()

    /**
     * The default is returned when the key is missing. A key stored under a different type makes
     * SharedPreferences throw ClassCastException.
     */
    fun getInt(fileName: String, key: String, defaultValue: Int): Int = sp(fileName).getInt(key, defaultValue)

    fun putFloat(fileName: String, key: String, value: Float) =
        sp(fileName).edit().putFloat(key, value).apply()

    fun getFloat(fileName: String, key: String, defaultValue: Float): Float = sp(fileName).getFloat(key, defaultValue)

    fun putBoolean(fileName: String, key: String, value: Boolean) =
        sp(fileName).edit().putBoolean(key, value).apply()

    fun getBoolean(fileName: String, key: String, defaultValue: Boolean): Boolean =
        sp(fileName).getBoolean(key, defaultValue)

    /** Stored as its Gson JSON text. */
    fun putObject(fileName: String, key: String, value: Any) = putString(fileName, key, Gson().toJson(value))

    /**
     * A missing key gives null; stored text that is not valid JSON for clazz makes Gson throw
     * instead.
     */
    fun <T> getObject(fileName: String, key: String, clazz: Class<T>): T? =
        getString(fileName, key, null)?.let { Gson().fromJson(it, clazz) }
}
