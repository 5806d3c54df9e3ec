/*
 * Base fragment that inflates a data-binding layout, builds its ViewModel from the first type
 * argument by reflection, and turns the ViewModel's defUI events into loading dialogs and toasts
 * through a hosting BaseActivity. onAttach stores mContext, onCreateView inflates the binding,
 * onViewCreated creates the ViewModel, subscribes to it and calls initView, and the first onResume
 * calls lazyLoadData.
 */
package com.melsato.calendar.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.umeng.analytics.MobclickAgent
import com.melsato.calendar.utils.ToastUtil
import me.jessyan.autosize.AutoSizeConfig
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VM : BaseViewModel<*>,VDB : ViewDataBinding?>: Fragment() {
    val TARGET_TIME = 2000L
    /**
     * Both navigation helpers share this; starting at 0 lets the first call pass.
     */
    private var lastTime: Long = 0
    //全局的ViewModel
    var mViewModel: VM?= null
    var mViewDataBinding: VDB?= null

    /**
     * 是否第一次加载数据
     */
    private var isFirstLoadData = true

    lateinit var mContext: Context
    lateinit var mActivity: Activity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext=context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.mActivity=activity!!
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mViewDataBinding=DataBindingUtil.inflate<VDB>(inflater, getLayoutId(), container, false)
        return mViewDataBinding?.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AutoSizeConfig.getInstance().customFragment = true
        createViewModel()
        mViewModel?.apply { registorUiChange(this) }
        initView(view)
    }
    private fun createViewModel() {
        val type = javaClass.genericSuperclass
        // VM is read from the direct superclass, falling back to BaseViewModel for a non-Class
        // argument; if the superclass is not parameterized, mViewModel stays null and no UI events
        // are observed.
        if (type is ParameterizedType) {
            val tp = type.actualTypeArguments[0]
            val cls = tp as? Class<*> ?: BaseViewModel::class.java
            @Suppress("UNCHECKED_CAST")
            mViewModel=ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(cls as Class<ViewModel>) as VM
        }
    }
    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName) //统计页面
        // lazyLoadData runs on the first resume only, until on_Destroy resets the flag; fragments
        // capped at STARTED by the show/hide helpers are not resumed, so their load waits until
        // they are shown.
        if (isFirstLoadData) {
            lazyLoadData()
            isFirstLoadData = false
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    open fun setTopPadding(view: View){
        if (mContext is BaseActivity<*, *>){
            (mContext as BaseActivity<*, *>).setTopPadding(view)
        }
    }

    fun showLoading(msg: String) {
        if (null != mContext ) {
            // Loading and dismissal go to the host activity; in any other activity both calls do
            // nothing.
            if (mContext is BaseActivity<*, *>){
                (mContext as BaseActivity<*, *>).showLoading(msg)
            }
        }
    }

    fun showLoading() {
        showLoading("")
    }

    fun hideLoading() {
        if (null != mContext) {
            if (mContext is BaseActivity<*, *>){
                (mContext as BaseActivity<*, *>).dismissLoading()
            }
        }
    }

    /**
     * 注册UI 事件
     */
    private fun registorUiChange(viewModel:VM) {
        //显示弹窗
        viewModel.defUI.showDialog.observe(viewLifecycleOwner, {
            // Observers are bound to viewLifecycleOwner, so they are removed when the view is
            // destroyed and added again by the next onViewCreated.
            showLoading()
        })
        //关闭弹窗
        viewModel.defUI.dismissDialog.observe(viewLifecycleOwner) {
            hideLoading()
        }
        viewModel.defUI.toastEvent.observe(viewLifecycleOwner){
            showToast(it)
        }
    }


    fun showToast(msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg)
        }
    }

    open fun on_Destroy() {
        // Re-arms the one-time lazyLoadData call for the next resume.
        isFirstLoadData = true
    }

    open fun viewModelClass(): Class<VM>? = null

    /**
     * 页面布局id
     */
    abstract fun getLayoutId(): Int

    open fun initView(view: View){}

    open fun lazyLoadData() {}

    /**
     * 路由跳转
     */
    fun toActivity(tClass: Class<*>, intent: Intent? = null) {
        val currentTime: Long = System.currentTimeMillis()
        // Example: a call at t=5000 sets lastTime; a second at 6500 is ignored (1500 ≤ 2000), and
        // one at 7001 goes through.
        if (currentTime - lastTime > TARGET_TIME) {
            lastTime = currentTime
            startActivity(createIntent(tClass,intent))
        }
    }

    fun toActivityForResult(tClass: Class<*>,requestCode:Int, intent: Intent? = null) {
        val currentTime: Long = System.currentTimeMillis()
        if (currentTime - lastTime > TARGET_TIME) {
            lastTime = currentTime
            startActivityForResult(createIntent(tClass,intent),requestCode)
        }
    }

    private fun createIntent(tClass: Class<*>,intent: Intent?):Intent{
        // A passed intent keeps its extras and flags and only gets its target class set; otherwise
        // a new explicit intent is built.
        return intent?.setClass(mContext, tClass)?:Intent(mContext, tClass)

    }
}
