/*
 * Shows a web page in a web view whose address and toolbar title come from the starting intent's
 * "url" and "title" extras. initView installs a client that cancels loads on certificate errors
 * and sends every link the page tries to load to a new WebActivity through the same "url" extra. A
 * chrome client drives the progress bar. initView then loads the url, sets and reports the title,
 * and configures zoom, scripting, caching and storage, with default zoom picked from the screen
 * density.
 */
package com.melsato.calendar.ui.tool.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.http.SslError
import android.util.DisplayMetrics
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.umeng.analytics.MobclickAgent
import com.melsato.calendar.R
import com.melsato.calendar.base.BaseActivity
import com.melsato.calendar.databinding.ActivityWebBinding
import com.melsato.calendar.nomodel.NoViewModel
import com.melsato.calendar.utils.ImmersionModeUtil
import kotlinx.android.synthetic.main.activity_web.*

/**
 * <p>描述：加载网页</p>
 */
class WebActivity : BaseActivity<NoViewModel, ActivityWebBinding>() {


    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(paddingTop: Boolean) {
        super.initView(paddingTop)

        ImmersionModeUtil.setStatusBar(this, false, false)
        webView.webViewClient = object : WebViewClient() {
            //证书校验失败时中止加载
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {

                // cancel() stops the load, so a page with a certificate error stays unloaded
                // rather than shown.
                handler.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                //获取当前要加载的url，逻辑自己来控制
                //在新的WebActivity中打开链接
                val intent = Intent()
                intent.putExtra("url", url)
                toActivity(WebActivity::class.java, intent)
                // Returning true keeps this web view from navigating itself, so the current page
                // stays and the link goes to the new activity, which reads the same "url" key when
                // it starts.
                return true
            }
        }
        //设置进度条
        webView.webChromeClient = object : WebChromeClient() {
            //newProgress 1-100 之间的整数
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The max is fixed at 100 to match the 0 to 100 range of newProgress, so progress
                // maps straight across: a value of 40 fills 40 percent of the bar.
                progressBar.max = 100
                // Only exactly 100 hides the bar; any lower value shows it again.
                if (newProgress == 100) {
                    //网页加载完毕,关闭ProgressBar
                    progressBar.visibility = View.GONE
                } else {
                    //网页正在加载,打开ProgressBar
                    progressBar.visibility = View.VISIBLE
                    //设置ProgressBar的当前进度
                    progressBar.progress = newProgress
                }
            }
        }

        //webview字体处理
        webView.settings.textZoom = 100

        // Both extras are optional: with no "url" nothing is loaded, and with no "title" the
        // toolbar title is left as it is.
        val url = intent.getStringExtra("url")
        if (url != null) {
            webView.loadUrl(url)
        }
        val title = intent.getStringExtra("title")
        if (title != null) {
            toolbar.setTitle(title)
            // The title is sent as the value of an analytics event keyed "title", once each time
            // the activity opens with a title.
            MobclickAgent.onEvent(this,"title",title)
        }

        toolbar.setLeftLayoutClickListener {
            finishAct()
        }

        val webSetting = webView.settings
        //允许JavaScript自动打开窗口
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        //支持viewport
        webSetting.useWideViewPort = true
        //算法布局
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //去掉放大缩小按钮
        webSetting.displayZoomControls = false
        //设置使用JavaScript脚本
        webSetting.javaScriptEnabled = true
        //允许访问文件
        webSetting.allowFileAccess = true
        //使用内置缩放控件
        webSetting.builtInZoomControls = true
        //支持缩放
        webSetting.setSupportZoom(true)
        //调整到适合webvieW大小
        webSetting.loadWithOverviewMode = true

        val mDisplayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(mDisplayMetrics)
        // For example, a 320 dpi screen matches DENSITY_XHIGH and gets FAR, while an unlisted
        // density such as 480 falls to MEDIUM.
        when (mDisplayMetrics.densityDpi) {
            DisplayMetrics.DENSITY_DEFAULT -> webSetting.defaultZoom =
                WebSettings.ZoomDensity.MEDIUM
            DisplayMetrics.DENSITY_LOW -> webSetting.defaultZoom = WebSettings.ZoomDensity.CLOSE
            DisplayMetrics.DENSITY_HIGH -> webSetting.defaultZoom = WebSettings.ZoomDensity.FAR
            DisplayMetrics.DENSITY_XHIGH -> webSetting.defaultZoom = WebSettings.ZoomDensity.FAR
            DisplayMetrics.DENSITY_TV -> webSetting.defaultZoom = WebSettings.ZoomDensity.FAR
            else -> webSetting.defaultZoom = WebSettings.ZoomDensity.MEDIUM
        }
        webSetting.loadWithOverviewMode = true // 缩放至屏幕的大小
        // A cached copy is used whenever one exists, even if it is stale, and the network is used
        // only when nothing is cached.
        webSetting.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK //设置可以使用缓存
        webSetting.domStorageEnabled = true //设置可以使用localStorage
        webSetting.databaseEnabled = true //启用数据库存储

        webSetting.javaScriptCanOpenWindowsAutomatically = true


    }

    override fun getLayoutId() = R.layout.activity_web

}
