/*
 * Base class for themed dialogs: during construction it inflates the layout from getLayoutId() and
 * then calls initView(), and it adds helpers that change the dialog window's size, gravity,
 * animation and cancel behaviour.
 */
package com.melsato.calendar.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.WindowManager

abstract class BaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * This runs inside the superclass constructor, before any subclass property initializers, so
     * overrides of getLayoutId and initView must not read subclass fields.
     */
    init {
        setContentView(getLayoutId())
        initView()
    }

    abstract fun getLayoutId(): Int
    open fun initView() {}

    /**
     * 设置Dialog大小
     * @param mWidth
     * @param mHeight
     */
    fun setDialogSize(mWidth: Int, mHeight: Int) {
        // A size of 0 becomes WRAP_CONTENT; any other value, such as 864 pixels or MATCH_PARENT,
        // is passed through unchanged. The attributes are assigned back to the window so the new
        // size takes effect.
        window?.attributes.also { layoutParams ->
            layoutParams?.width = if(mWidth == 0) WindowManager.LayoutParams.WRAP_CONTENT else mWidth
            layoutParams?.height = if(mHeight == 0) WindowManager.LayoutParams.WRAP_CONTENT else mHeight
        }.also {
            window?.attributes = it
        }
    }

    /**
     * 设置window属性
     * @param gravity ，Gravity.CENTER   Gravity.LEFT  Gravity.RIGHT
     */
    fun setWindowGravity(gravity: Int) {
        window?.setGravity(gravity)
    }

    fun setWindowAnimation(resId: Int) {
        window?.setWindowAnimations(resId)
    }

    /**
     * One flag controls both cancel paths: touching outside the dialog and pressing back.
     */
    fun setDialogCancelable(cancel: Boolean) {
        setCanceledOnTouchOutside(cancel)
        setCancelable(cancel)
    }

}
