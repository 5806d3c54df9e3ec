/*
 * Sets up the fragment's WebView and loads the weather page into it. Scripts, DOM storage,
 * database storage, file access, zoom and overview layout are turned on first. The default zoom is
 * picked from the screen density, and only then is the fixed page address from Cons loaded. The
 * fragment has no view model. initView reads the view through `view!!`, so it throws if it runs
 * before the fragment's view exists.
 */
package com.melsato.calendar.ui.weather.ui

import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.melsato.calendar.R
import com.melsato.calendar.base.BaseFragment
import com.melsato.calendar.cons.Cons
import com.melsato.calendar.databinding.FragmentWeatherBinding
import com.melsato.calendar.nomodel.NoViewModel

/**
 * 天气预报
 */
class WeatherFragment: BaseFragment<NoViewModel,FragmentWeatherBinding>() {
    companion object {
        /**
         * Takes no arguments, so a new fragment carries no bundle.
         */
        fun newInstance(): WeatherFragment {
            return WeatherFragment( )
        }
    }

    override fun getLayoutId() = R.layout.fragment_weather

    override fun initView(view: View) {
        // The same WebView is looked up again before loading, so both lookups must point at
        // R.id.webView.
        val setting = this.view!!.findViewById<WebView>(R.id.webView).settings
        setting.javaScriptCanOpenWindowsAutomatically = true
        setting.useWideViewPort = true
        setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        setting.displayZoomControls = false
        setting.javaScriptEnabled = true // 设置支持javascript脚本
        setting.allowFileAccess = true
        setting.builtInZoomControls = true
        setting.setSupportZoom(true)
        setting.loadWithOverviewMode = true

        val metrics = DisplayMetrics()
        mActivity.windowManager.defaultDisplay.getMetrics(metrics)
        // The density bucket picks the zoom. For example, 240 dpi (DENSITY_HIGH) gives FAR. Any
        // bucket not listed, such as 480 dpi, falls to MEDIUM.
        when (metrics.densityDpi) {
            DisplayMetrics.DENSITY_LOW -> setting.defaultZoom = WebSettings.ZoomDensity.CLOSE
            DisplayMetrics.DENSITY_MEDIUM -> setting.defaultZoom = WebSettings.ZoomDensity.MEDIUM
            DisplayMetrics.DENSITY_TV -> setting.defaultZoom = WebSettings.ZoomDensity.FAR
            DisplayMetrics.DENSITY_HIGH -> setting.defaultZoom = WebSettings.ZoomDensity.FAR
            DisplayMetrics.DENSITY_XHIGH -> setting.defaultZoom = WebSettings.ZoomDensity.FAR
            else -> setting.defaultZoom = WebSettings.ZoomDensity.MEDIUM
        }
        setting.loadWithOverviewMode = true
        // The page's own cache headers decide whether a cached copy is still fresh.
        setting.cacheMode = WebSettings.LOAD_DEFAULT // 设置缓存模式
        setting.domStorageEnabled = true // 开启DOM storage API 功能
        setting.databaseEnabled = true // 开启 database storage API 功能

        setting.javaScriptCanOpenWindowsAutomatically = true

        // The page loads only after every setting above is applied.
        this.view!!.findViewById<WebView>(R.id.webView)
            .loadUrl(Cons.URL_WEATHER_H5)
        Log.e("CalendarLog", "加载中.................")
    }


}
