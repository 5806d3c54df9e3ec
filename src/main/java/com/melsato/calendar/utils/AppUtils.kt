/*
 * Reads facts about the running app from the package manager: meta-data values, package name,
 * version, icon, label and channel. It also checks phone number format, tests for an active
 * network and relaunches the app through its launch intent. Every member except getAppMetaData
 * uses the application context held by ComMain, so ComMain.init must have run before their first
 * use. Most lookups catch their exceptions and fall back to "", null, 0 or "default". restartApp
 * and isNetWorkAvailable catch nothing.
 */
package com.melsato.calendar.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.text.TextUtils
import java.util.regex.Pattern

object AppUtils {
    /**
     * ComMain's appContext throws IllegalArgumentException until init has run. Kotlin's lazy does
     * not keep a failed result, so a later access tries again.
     */
    private val context: Context by lazy { ComMain.getInstance().appContext }


    /**
     * 读取ApplicationInfo中meta-data节点中的数值，转换为字符串
     *
     * @param context [Context]
     * @param key     meta-data中对应的key
     * @return [String]
     */
    fun getAppMetaData(context: Context, key: String?): String {
        // A null or empty key returns "" without asking the package manager.
        if (TextUtils.isEmpty(key)) {
            return ""
        }
        var resultData = ""
        try {
            val packageManager = context.packageManager
            if (packageManager != null) {
                val applicationInfo =
                    packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Bundle.getString gives null for a missing key or a non-string value, and
                        // the concatenation turns that null into the text "null", not "".
                        resultData = "" + applicationInfo.metaData.getString(key)
                    }
                }
            }
        } catch (e: Throwable) {
        }
        // Any Throwable above leaves the value as "".
        return resultData
    }


    /*获取app包名*/
    val appPackageName: String
        get() {
            var packageName = ""
            try {
                // On failure the empty string is returned instead of the package name.
                packageName = context.packageManager.getPackageInfo(context.packageName, 0).packageName
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return packageName
        }

    /*获取版本名称*/
    @JvmStatic
    val appVersionName: String
        get() {
            var version = ""
            try {
                version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return version
        }

    /*获取应用程序图标*/
    val appIcon: Drawable?
        get() {
            var icon: Drawable? = null
            try {
                // Returns null if the package manager cannot supply an icon.
                icon = context.packageManager.getApplicationIcon(context.packageName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return icon
        }

    /*获取应用程序名称*/
    val appName: String?
        get() {
            var name: String? = null
            try {
                val packageManager = context.packageManager
                val applicationInfo = packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                // The label comes from the ApplicationInfo fetched just above. Any failure returns
                // null.
                name = packageManager.getApplicationLabel(applicationInfo).toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return name
        }

    /*获取版本号*/
    @JvmStatic
    val appVersionCode: Int
        get() {
            var version = 0
            try {
                // Reads the int versionCode field. It returns 0 if the lookup fails.
                version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return version
        }

    /*重启程序*/
    fun restartApp() {
        var intent = context.packageManager
            .getLaunchIntentForPackage(context.packageName)
        if (intent != null) {
            // NEW_TASK lets the application context start an activity. CLEAR_TASK empties the
            // existing task so the launch activity starts fresh.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        context.startActivity(intent)
    }

    /*校验手机号*/
    fun checkPhoneNum(num: String): Boolean {
        // A 13x–19x prefix plus 8 digits gives 11 digits, as in "13812345678".
        val reg = "^((13[0-9])|(15[0-9])|(16[0-9])|(18[0-9])|(17[0-9])|(14[0-9])|(19[0-9]))\\d{8}$"
        // The pattern is compiled on every call. matches() needs the whole string to fit, so
        // "12812345678" (prefix 12) and "1381234567" (10 digits) both fail.
        val pattern = Pattern.compile(reg)
        val matcher = pattern.matcher(num)
        return matcher.matches()
    }

    @JvmStatic
    fun getChannel(channelKey: String? = null): String {
        var resultData = ""
        val packageManager: PackageManager?
        val mKey = if (TextUtils.isEmpty(channelKey)) "UMENG_CHANNEL" else channelKey
        try {
            packageManager = context.packageManager
            if (packageManager != null) {
                val applicationInfo =
                    packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // get() accepts values of any type, so a numeric channel becomes its text.
                        // A missing key leaves it empty.
                        resultData = applicationInfo.metaData.get(mKey)?.toString() ?: ""
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Only NameNotFoundException is caught here. Other exceptions reach the caller.
            e.printStackTrace()
        }
        // "default" is returned when nothing was read, for example when metaData is null or lacks
        // the key.
        return if (resultData.length == 0) "default" else resultData

    }

    /**
     * 判断是否有网络
     */
    fun isNetWorkAvailable(): Boolean {
        // API 23 and later check the active network's transports. Older versions check the type of
        // the active NetworkInfo. Both report that a transport exists, not that the internet can
        // be reached.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (connectivityManager == null) {
                return false
            }
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?: return false
            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            )
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } else {
            if (connectivityManager == null) {
                return false
            }
            val networkInfo = connectivityManager.activeNetworkInfo
            // On the older path only WIFI or MOBILE count, so an ethernet connection returns false
            // there, while it returns true on the newer path.
            if (networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_MOBILE)) {
                return true
            } else {
                return false
            }
        }
    }
}
