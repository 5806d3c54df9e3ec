/*
 * Base for themed dialogs. Construction sets the subclass layout and runs initView, which by
 * default sizes the window to full width and wrap-content height. initData waits for onCreate,
 * which runs when the dialog is first created. The helpers change window size, gravity, animation
 * and cancelability, and do nothing when there is no window.
 */
package com.melsato.calendar.ui.main.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager

abstract class BaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    /**
     * Runs during construction, before subclass property initializers, so initView overrides must
     * not rely on subclass fields.
     */
    init {
        setContentView(getLayoutId())
        initView(context)
    }

    open fun initView(context: Context) {
        setDialogSize(WindowManager.LayoutParams.MATCH_PARENT, 0)
    }

    /**
     * 设置布局
     */
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    open fun initData() {

    }

    /**
     * 设置dialog大小
     */
    fun setDialogSize(mWidth: Int, mHeight: Int) {
        val lp = window?.attributes
        // A zero in either argument means WRAP_CONTENT; for example, (MATCH_PARENT, 0) gives full
        // width and wrap height.
        lp?.width =
            if (mWidth == 0) WindowManager.LayoutParams.WRAP_CONTENT else mWidth//宽度
        lp?.height =
            if (mHeight == 0) WindowManager.LayoutParams.WRAP_CONTENT else mHeight //高度
        window?.attributes = lp
    }

    /**
     * 设置dialog的显示位置
     */
    fun setWindowGravity(gravity: Int) {
        window?.setGravity(gravity)
    }

    /**
     * 设置窗口动画
     */
    fun setWindowAnimation(resId: Int) {
        window?.setWindowAnimations(resId)
    }

    abstract class OnCustomAlertDialogClickListener() {
        /**
         * ok
         */
        open fun onOkClick() {

        }

        /**
         * cancel
         */
        open fun onCancelClick() {

        }
    }

    /**
     * 设置是否可取消
     */
    fun setDialogCancelable(cancel: Boolean) {
        // Outside-touch and back-key cancelling are always switched together.
        setCanceledOnTouchOutside(cancel)
        setCancelable(cancel)
    }
}
