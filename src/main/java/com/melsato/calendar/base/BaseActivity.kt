/*
 * Base screen that wraps each subclass layout in a shared frame. onCreate inflates getLayoutId
 * through data binding into the root FrameLayout. It then builds the ViewModel named by the first
 * generic argument and wires that ViewModel's loading and toast LiveData to a LoadingDialog and
 * ToastUtil. Finally it calls initView and then initData. The class also applies the stored font
 * scale, registers with ActivityUtils and sends back and finish through ActivityUtils. Helpers
 * cover permission requests with a settings fallback, throttled activity launches, refresh-layout
 * completion and double-press-to-exit.
 */
package com.melsato.calendar.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import com.melsato.calendar.R
import com.melsato.calendar.utils.ActivityUtils
import com.melsato.calendar.utils.StatusBarUtil
import com.melsato.calendar.utils.ToastUtil
import com.melsato.calendar.widget.CustomToolBar
import com.melsato.calendar.widget.dialog.CustomAlertDialog
import com.melsato.calendar.widget.dialog.LoadingDialog
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VM : BaseViewModel<*>, VDB : ViewDataBinding> :
    AppCompatActivity() {

    private var loadDialog: LoadingDialog? = null
    protected var mViewModel: VM? = null
    protected var mViewDataBinding: VDB? = null
    lateinit var mContext: Context
    private var mToolBar: CustomToolBar? = null


    private var mRxPermissions: RxPermissions? = null

    /**
     * beforeAddContent runs before setContentView. Binding and ViewModel setup both finish before
     * initView and initData, so subclasses can use mViewDataBinding and mViewModel there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this@BaseActivity
        beforeAddContent()
        setContentView(R.layout.activity_base)
        checkAppFontScale()
        StatusBarUtil.immersive(this)
        setStatusBarDarkMode(true)
        ActivityUtils.getInstance().addActivity(this)
        val mRootContainer: FrameLayout = findViewById(R.id.frame_layout_root)
        // 自定义activity使用xml文件生成content view
        val layoutId = getLayoutId()
        // A layoutId of zero or less adds no content, leaves mViewDataBinding null and skips the
        // toolbar lookup.
        creatRootView(
            mRootContainer,
            if (layoutId > 0) {
                mViewDataBinding = DataBindingUtil.inflate(
                    layoutInflater, layoutId, null, false
                )
                mViewDataBinding?.root
            } else {
                null
            }
        )
        createViewModel()
        mViewModel?.let {
            registorUiChange(it)
        }
        initView(true)
        initData()

    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel() {
        // Reads only the direct superclass's type arguments. A subclass whose superclass is not
        // parameterized gets a null mViewModel. A first argument that is not a plain Class falls
        // back to BaseViewModel. NewInstanceFactory needs a public no-argument constructor.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val tp = type.actualTypeArguments[0]
            val tClass = if (tp is Class<*>) tp else BaseViewModel::class.java
            mViewModel = ViewModelProvider(
                this,
                ViewModelProvider.NewInstanceFactory()
            )[tClass as Class<BaseViewModel<*>>] as VM
        }
    }

    private fun creatRootView(mRootContainer: FrameLayout, view: View?) {
        view?.let {
            mRootContainer.addView(
                it,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            // The toolbar is looked up inside the inflated content by id toolbar; if it is
            // missing, mToolBar stays null and initView adds no padding.
            mToolBar = it.findViewById(com.tq.baiozhun.R.id.toolbar)

        }
    }

    abstract fun getLayoutId(): Int

    @CallSuper
    open fun initData() {}

    open fun beforeAddContent() {}


    @CallSuper
    open fun initView(paddingTop: Boolean) {
        //顶部padding
        if (paddingTop) {
            mToolBar?.let {
                setTopPadding(it)
            }
        }

    }

    open fun setTopPadding(view: View) {
        StatusBarUtil.setPaddingSmart(mContext, view)
    }

    open fun setStatusBarDarkMode(dark: Boolean) {
        StatusBarUtil.darkMode(this, dark)
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        // Checking isFinishing here notifies fragments as soon as the activity is leaving for
        // good, and never on an ordinary pause.
        if (isFinishing) {
            on_Destroy()
        }
    }

    /**
     * 主要给Fragment回调，告诉他们Activity回收了
     */
    @CallSuper
    open fun on_Destroy() {
        // Only top-level fragments that extend BaseFragment are notified; child fragments are not
        // reached here.
        val fragments = supportFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            for (fragment in fragments) {
                if (fragment is BaseFragment<*, *>) {
                    fragment.on_Destroy()
                }
            }
        }
    }

    /**
     * The observers follow this activity's lifecycle. The showDialog payload is ignored, so the
     * loading dialog opens with an empty message.
     */
    private fun registorUiChange(viewModel: VM) {
        //显示弹窗
        viewModel.defUI.showDialog.observe(this, Observer<String> { s ->
            showLoading()
        })
        //关闭弹窗
        viewModel.defUI.dismissDialog.observe(this, Observer<Void> { aVoid -> dismissLoading() })

        //收到弹窗消息
        viewModel.defUI.toastEvent.observe(this, Observer<String> { s -> showToast(s) })


    }


    @JvmOverloads
    fun showLoading(msg: String = "") {
        // The dialog is created lazily and reused. setMessage runs even while the dialog is
        // showing, so a repeat call only updates the text. The dialog is not shown on a destroyed
        // or finishing activity.
        if (loadDialog == null) {
            loadDialog = LoadingDialog(this)
        }
        loadDialog?.run {
            setMessage(msg)
            if (!isShowing && !isDestroyed && !isFinishing) {
                showLoad()
            }
        }
    }

    fun dismissLoading() {
        loadDialog?.takeIf { it.isShowing }?.dismissLoad()
        // Clearing the reference makes the next showLoading build a fresh dialog.
        loadDialog = null
    }

    fun showToast(msg: String) {
        // Empty messages are dropped, so a ViewModel can post an empty string without a toast
        // appearing.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg)
        }
    }

    open fun back(view: View) {
        onBackPressed()

    }

    open fun finishAct() {
        finishAct(null)
    }

    open fun finishAct(intent: Intent?) {
        ActivityUtils.getInstance().finishActivity(this, intent)
    }


    /**
     * Back goes through ActivityUtils.finishActivity instead of the default handling, which keeps
     * the stack held there in step.
     */
    override fun onBackPressed() {
        finishAct()
    }

    /*
     *字体大小更改
     */
    private fun checkAppFontScale() {
        //apk设置的字体大小
        setAppFontScale(AppHelp.getInstance().getFontScale())
    }

    fun setAppFontScale(fontScale: Float) {
        // Updates the configuration only when the stored scale differs. For example, a stored 1.2f
        // against a system 1.0f sets 1.2f. This runs after activity_base is set but before the
        // getLayoutId layout is inflated.
        if (resources != null && resources.configuration.fontScale != fontScale) {
            val configuration = resources.configuration
            configuration.fontScale = fontScale
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }


    open fun finishRefreshOrLoadMore(
        refresh_layout: RefreshLayout,
        headRefreshFlag: Boolean,
        canLoadMore: Boolean,
        success: Boolean
    ) {
        // When canLoadMore is false, the footer switches to no-more-data and neither finish call
        // runs. Otherwise headRefreshFlag chooses between ending a refresh and ending a load-more.
        if (canLoadMore) {
            if (headRefreshFlag) {
                refresh_layout.finishRefresh(success)
            } else {
                refresh_layout.finishLoadMore(success)
            }
        } else {
            refresh_layout.setNoMoreData(true);
        }
    }

    fun requestRxPermissions(
        msgHint: String,
        isMust: Boolean,
        onResultOKListener: OnResultOKListener,
        vararg permissions: String
    ) {
        if (mRxPermissions == null) {
            mRxPermissions = RxPermissions(this)
        }
        // requestEachCombined emits one combined result, so granted means every requested
        // permission was granted.
        mRxPermissions?.requestEachCombined(*permissions)?.subscribe { permission ->
            if (permission.granted) {
                //允许操作权限
                onResultOKListener.onResultOK()
            } else {
                // With isMust false, a denial does nothing.
                if (isMust) {
                    val dialog = CustomAlertDialog(mContext)
                    dialog.setContentMsg(msgHint)
                    dialog.setAlertImgGone(true)
                    dialog.onCustomAlertDialog = (object : CustomAlertDialog.OnCustomAlertDialogClickListener() {
                        override fun onOkClick() {
                            super.onOkClick()
                            // If the rationale flag is still true, the system can prompt again, so
                            // the request repeats. Otherwise the user is sent to this app's system
                            // settings page.
                            if (permission.shouldShowRequestPermissionRationale) {
                                requestRxPermissions(
                                    msgHint,
                                    isMust,
                                    onResultOKListener,
                                    *permissions
                                )
                            } else {
                                val intent = Intent(
                                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + packageName)
                                )
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                            }
                        }
                    })
                    dialog.show()
                }
            }
        }
    }

    interface OnResultOKListener {
        fun onResultOK()
    }


    private var lastTime: Long = 0
    /**
     * Minimum gap in milliseconds between launches, shared by toActivity and toActivityForResult
     * through lastTime. For example, after a launch at 1000 ms, a call at 2500 ms is dropped
     * because 1500 is not over 2000, while a call at 3100 ms goes through.
     */
    val TARGET_TIME: Long = 2000;
    fun toActivity(tClass: Class<*>, intent: Intent? = null) {
        val curTime = System.currentTimeMillis()
        if (curTime - lastTime > TARGET_TIME) {
            lastTime = curTime
            startActivity(createIntent(tClass, intent))
        }

    }


    fun toActivityForResult(
        tClass: Class<*>,
        requestCode: Int,
        intent: Intent? = null
    ) {
        val curTime = System.currentTimeMillis()
        if (curTime - lastTime > TARGET_TIME) {
            lastTime = curTime
            startActivityForResult(createIntent(tClass, intent), requestCode)
        }

    }

    private fun createIntent(tClass: Class<*>, intent: Intent?): Intent {
        // A supplied intent keeps its extras and flags and only gets its target class set;
        // otherwise a new intent is built.
        return intent?.setClass(getContext(), tClass) ?: Intent(getContext(), tClass)
    }

    open fun getContext(): Context {
        return this
    }

    /*
      *检查是否应该回到已存在的某个Activity只有singleInstance下起作用 后进人前
     */
    open fun checkInstanceActivity() {
        // Returns early when there is no top activity, when the top activity is this class, or
        // when the single-instance stack is empty. Otherwise it scans the stack from newest to
        // oldest and relaunches the top activity's class if found, subject to the 2000 ms
        // throttle.
        if (ActivityUtils.getInstance().topActivity == null) {
            return
        }
        if (ActivityUtils.getInstance().topActivity.javaClass.name == javaClass.name) {
            return//在当前栈类本身
        }
        if (ActivityUtils.getInstance().getmSingleInstanceStack().size <= 0) {
            return
        }
        for (i in ActivityUtils.getInstance().getmSingleInstanceStack().indices.reversed()) {
            if (ActivityUtils.getInstance().getmSingleInstanceStack()[i].javaClass.name == ActivityUtils.getInstance().topActivity.javaClass.name) {
                toActivity(ActivityUtils.getInstance().topActivity.javaClass)
                break
            }
        }

    }

    /*
      *是否按两次返回键退出APP
     */
    private var isBackState: Boolean = false

    open fun setBackState(backState: Boolean) {
        isBackState = backState
    }

    private var firstTime: Long = 0
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When enabled, the back key is always consumed. The first press shows a toast and records
        // the time, and a second press within 2000 ms finishes the activity. For example, presses
        // at 0 and 1500 ms finish, while presses at 0 and 2500 ms show the toast again. Other
        // keys, or the flag off, use the default handling.
        if (isBackState) {
            val second = System.currentTimeMillis()
            if (keyCode == KeyEvent.KEYCODE_BACK) { //返回键
                if ((second - firstTime) < 2000) {
                    finishAct()
                } else {
                    showToast("再按一次退出程序")
                    firstTime = System.currentTimeMillis()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
