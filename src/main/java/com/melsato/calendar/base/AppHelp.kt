/*
 * Process-wide singleton that keeps the application Context and a SharedPreferencesUtil created by
 * init. It wraps SPUtils reads and writes for the font scale, the login flag, the UUID, the
 * first-launch and agreement flags, and a capped search history. getAppContext and
 * getSharedPreferencesUtils throw until init has run; the SPUtils-backed methods skip that check.
 * Search history is stored under one key as a single Gson JSON array string, newest entry first.
 */
package com.melsato.calendar.base

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melsato.calendar.utils.ComMain
import com.melsato.calendar.utils.SPUtils
import com.melsato.calendar.utils.SharedPreferencesUtil

class AppHelp private constructor() {

    /**
     * Stores the context, builds the preferences helper and initializes ComMain; a second call
     * replaces both stored values.
     */
    open fun init(context: Context) {
        mContext = context
        sharedPreferences = SharedPreferencesUtil(context)
        ComMain.getInstance().init(context)
    }

    /**
     * sharedPreferences serves as the initialization marker because mContext is lateinit and
     * cannot be compared with null.
     */
    private fun checkInit() {
        if (sharedPreferences == null) {
            throw IllegalArgumentException("您需要在Application中初始化AppHelp")
        }
    }

    open fun getAppContext(): Context {
        checkInit()
        return mContext
    }

    open fun getSharedPreferencesUtils(): SharedPreferencesUtil? {
        checkInit()
        return sharedPreferences
    }

    private val mMainHandler: Handler by lazy { Handler(getAppContext().mainLooper) }

    private lateinit var mContext: Context
    private var sharedPreferences: SharedPreferencesUtil? = null

    open fun saveFontScale(fontScale: Float) {
        SPUtils.putFloat("fontScale",fontScale)
    }

    open fun getFontScale(): Float {
        // Falls back to 1f, the unscaled size, when nothing is saved; BaseActivity applies this
        // value in every onCreate.
        return SPUtils.getFloat("fontScale",1f)
    }


    fun logOutAction(){

    }

    private var mToken: String = ""

    /**
     * Prepends the new entry and drops the last one once there are more than ten. For example, ten
     * stored items plus one new item gives eleven, and the oldest is removed. Duplicates are not
     * filtered, so repeating a search stores it again.
     */
    open fun saveHistorySearch(str: String) {
        val list = getHistorySearch()
        list.add(0, str)
        if (list.size > 10) {
            list.removeAt(list.size - 1)
        }
        val json = Gson().toJson(list)
        SPUtils.putString("HISTORY_SEARCH",json)
    }

    open fun clearHistorySearch() {
        // Writes an empty string instead of removing the key, and getHistorySearch reads that as
        // an empty list.
        SPUtils.putString("HISTORY_SEARCH","")
    }

    open fun getHistorySearch(): MutableList<String> {
        val json = SPUtils.getString("HISTORY_SEARCH")
        if (TextUtils.isEmpty(json)) {
            return ArrayList()
        }

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds a list
        // of String.
        return Gson().fromJson(json, object : TypeToken<MutableList<String>>() {

        }.type)
    }
    fun saveIsLogin() {
        SPUtils.putBool("IS_LOGIN",true)
    }
    fun saveUnLogin() {
        SPUtils.putBool("IS_LOGIN",false)
    }

    fun isLogin(): Boolean? {
        return SPUtils.getBool("IS_LOGIN")
    }
    fun saveUUID(uuid:String) {
        SPUtils.putString("UUID",uuid)
    }

    fun getUUID():String{
        return SPUtils.getString("UUID")?:""
    }

    fun saveFirstOpenApp() {
        SPUtils.putBool("IS_FIRST",false)
    }
    fun isFirstOpenApp():Boolean? {
        // With the default of true, the app counts as first-opened until saveFirstOpenApp writes
        // false.
        return SPUtils.getBool("IS_FIRST",true)
    }

    fun saveShowAgreement() {
        SPUtils.putBool("IS_SHOW_AGREEMENT",false)
    }
    fun isShowAgreement():Boolean? {
        return SPUtils.getBool("IS_SHOW_AGREEMENT",true)
    }


    companion object {
        private var instance: AppHelp? = null
        @Synchronized
        @JvmStatic
        fun getInstance(): AppHelp {
            if (instance == null) {
                instance = AppHelp()
            }
            return instance!!

        }
    }

}
