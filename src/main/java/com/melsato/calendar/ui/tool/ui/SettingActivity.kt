/*
 * Builds the settings screen: it shows the image cache size and the app version, then wires each
 * row to an action. Tapping the version runs an update check, and tapping the cache row clears the
 * Glide image cache. The agreement and privacy rows open WebActivity with a url and a title, and
 * the feedback row opens FeedbackActivity. The displayed cache size is measured once here and
 * changed afterwards only by cleanCache.
 */
package com.melsato.calendar.ui.tool.ui

import android.content.Intent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.update.UpdateUtil
import com.umeng.analytics.MobclickAgent
import com.melsato.calendar.R
import com.melsato.calendar.base.BaseActivity
import com.melsato.calendar.databinding.ActivitySettingBinding
import com.melsato.calendar.nomodel.NoViewModel
import com.melsato.calendar.utils.AppUtils
import com.melsato.calendar.utils.GlideEngine
import com.melsato.calendar.utils.ImmersionModeUtil
import com.melsato.calendar.utils.ToastUtil

class SettingActivity : BaseActivity<NoViewModel, ActivitySettingBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initView(paddingTop: Boolean) {
        super.initView(paddingTop)
        // Logs the "setting" analytics event each time this view is set up.
        MobclickAgent.onEvent(this, "setting")
        ImmersionModeUtil.setStatusBar(this, false, false)
        findViewById<TextView>(R.id.cache).text = GlideEngine.createGlideEngine().getCacheSize(this)

        findViewById<TextView>(R.id.version).text =
                String.format(getString(R.string.version), AppUtils.appVersionName)

        findViewById<TextView>(R.id.version).setOnClickListener {
            // A toast appears only when checkUpdate returns false; what happens on true is left to
            // UpdateUtil.
            if (!UpdateUtil.checkUpdate(this, getString(R.string.app_name))) {
                showToast(getString(R.string.update_last_version_message))
            }
        }
        findViewById<ConstraintLayout>(R.id.setting_clear_cache)
                .setOnClickListener { cleanCache() }
        findViewById<ConstraintLayout>(R.id.user_agreement).setOnClickListener {
            val intent = Intent()
            intent.putExtra("url", "https://app.example/biaozhun/ua.html")
            // WebActivity reads the "url" and "title" extras; both web rows pass the same pair of
            // keys.
            intent.putExtra("title", "用户协议")
            toActivity(WebActivity::class.java, intent)
        }

        findViewById<ConstraintLayout>(R.id.privacy_policy).setOnClickListener {
            val intent = Intent()
            intent.putExtra("url", "https://app.example/biaozhun/privacy.html")
            intent.putExtra("title", "隐私政策")
            toActivity(WebActivity::class.java, intent)
        }

        findViewById<ConstraintLayout>(R.id.setting_feedback).setOnClickListener {
            toActivity(FeedbackActivity::class.java)
        }
    }

    /**
     * Sets the label to the cache_0 string instead of measuring the cache again after clearing.
     */
    private fun cleanCache() {
        GlideEngine.createGlideEngine().clearImageAllCache(this)
        ToastUtil.showToast(getString(R.string.success_clean_cache))
        findViewById<TextView>(R.id.cache).text = getString(R.string.cache_0)
    }
}
