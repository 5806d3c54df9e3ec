/*
 * Startup screen that either shows a consent dialog first or goes straight to SDK setup, and every
 * completed path ends by opening MainActivity through toMain. Consent is stored through AppHelp,
 * so the dialog appears only while isShowAgreement() reports true. Declining closes the screen
 * without any SDK setup. The permission request and result handler are a second route to toMain,
 * matched by request code 1024.
 */
package com.melsato.calendar.ui.main.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast

import androidx.databinding.ViewDataBinding

import com.example.update.UpdateSdk
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.melsato.calendar.R
import com.melsato.calendar.base.AppHelp
import com.melsato.calendar.base.BaseActivity
import com.melsato.calendar.nomodel.NoViewModel
import com.melsato.calendar.ui.tool.ui.WebActivity
import com.melsato.calendar.utils.AppUtils

class SplashActivity : BaseActivity<NoViewModel, ViewDataBinding>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initView(paddingTop: Boolean) {
        // Comparing with == true means a null result from isShowAgreement() skips the dialog, the
        // same as false.
        if (AppHelp.getInstance().isShowAgreement() == true){
            showAgreement()
        }else{
            initConfig()
        }
    }

    private fun showAgreement() {
        val dialog = AgreementDialog(this)
        dialog.setOnDialogClickListener(object: AgreementDialog.OnDialogClickListener{
            // Type 1 opens the user agreement page and type 2 the privacy page in WebActivity
            // through the "url" extra; any other type does nothing.
            override fun onServicePrivateClick(type: Int) {
                when (type) {
                    1 -> {
                        val intent = Intent(dialog.context,WebActivity::class.java)
                        intent.putExtra("url","https://docs.example/biaozhun/ua.html")
                        dialog.context.startActivity(intent)
                    }
                    2 -> {
                        val intent = Intent(dialog.context,WebActivity::class.java)
                        intent.putExtra("url","https://docs.example/biaozhun/privacy.html")
                        dialog.context.startActivity(intent)
                    }
                }
            }

            override fun onOkClick() {
                // The flag is saved before initConfig, so the dialog is not offered again on later
                // launches.
                AppHelp.getInstance().saveShowAgreement()
                initConfig()
            }

            override fun onCancelClick() {
                // Cancel finishes the screen without calling initConfig, so neither SDK is set up.
                finishAct()
            }

        })
        dialog.show()
    }

    /**
     * SDK setup has to run before toMain, because toMain ends with finishAct.
     */
    fun initConfig() {
        UpdateSdk.init(this)
        // 友盟初始化
        UMConfigure.init(this, "", AppUtils.getChannel(""), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        toMain()
    }

    /**
     * Every branch ends in toMain, so the app goes on even when permissions are denied. The toast
     * appears when the request code is not 1024 or any permission was refused. Any Throwable from
     * this block is caught and dropped.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
                if (hasAllPermissionsGranted(grantResults)) {
                    toMain()
                } else {
                    toMain()
                }
            } else {
                Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show()
                toMain()
            }
        } catch (ex: Throwable) {
        }
    }

    /**
     * An empty grantResults array returns true; [GRANTED, DENIED] returns false at the second
     * entry.
     */
    private fun hasAllPermissionsGranted(grantResults: IntArray): Boolean {
        for (grantResult in grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    private fun requestPermission() {
        // Below SDK 23 this method takes no action.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                // Code 1024 is the value onRequestPermissionsResult checks for.
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), 1024
                )
            } else{
                toMain()
            }
        }
    }

    private fun toMain() {
        toActivity(MainActivity::class.java)
        finishAct()
    }

    private fun showAd(){

    }

}
