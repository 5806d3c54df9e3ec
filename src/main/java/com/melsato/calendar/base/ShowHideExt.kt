/*
 * Extension functions for Fragment and FragmentActivity that add several fragments to one
 * container and switch between them by showing and hiding instead of replacing. The Fragment
 * versions use childFragmentManager and the activity versions use supportFragmentManager, and both
 * feed the same two private transactions. The visible fragment may reach RESUMED while hidden ones
 * are capped at STARTED, so onResume fires only on the one shown.
 */
package com.melsato.calendar.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

/**
 * @Description: 使用show & hide 的方式进行跳转
 * 本类采用ktx的代码编写，二次封装了show hide方法
 */

fun Fragment.loadRootFragment(containerViewId: Int, rootFragment: Fragment) {
    val manager = childFragmentManager
    loadFragmentsTransaction(containerViewId,0,manager,rootFragment)
}

fun Fragment.loadFragments(containerViewId: Int, showPosition:Int=0, vararg fragments:Fragment) {
    val manager = childFragmentManager
    loadFragmentsTransaction(containerViewId,showPosition,manager,*fragments)
}

fun Fragment.showHideFragment(showFragment: Fragment) {
    val manager = childFragmentManager
    showHideFragmentTransaction(manager,showFragment)
}

fun FragmentActivity.loadRootFragment(containerViewId: Int, rootFragment: Fragment) {
    val manager = supportFragmentManager
    loadFragmentsTransaction(containerViewId,0,manager,rootFragment)
}

fun FragmentActivity.loadFragments(containerViewId: Int, showPosition:Int=0, vararg fragments:Fragment) {
    val manager = supportFragmentManager
    loadFragmentsTransaction(containerViewId,showPosition,manager,*fragments)
}

fun FragmentActivity.showHideFragment(showFragment: Fragment) {
    val manager = supportFragmentManager
    showHideFragmentTransaction(manager,showFragment)
}

private fun loadFragmentsTransaction(containerViewId: Int, showPosition: Int, fragmentManager: FragmentManager?, vararg fragments: Fragment) {
    // An empty list throws; a showPosition outside the indices leaves every added fragment hidden.
    if (fragments.isEmpty()) {
        throw IllegalStateException("fragments must not empty")
    }
    val ft = fragmentManager?.beginTransaction()
    for (i in fragments.indices) {
        val fragment = fragments[i]
        ft?.add(containerViewId, fragment, fragment.javaClass.name)

        // Example: three fragments with showPosition 1 give index 1 RESUMED, while indexes 0 and 2
        // are hidden at STARTED.
        if (showPosition == i) { // 只show当前的Fragment 其他Fragment hide
            ft?.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        } else {
            ft?.hide(fragment)
            ft?.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
        }
    }
    // commit() schedules the transaction; it is not run immediately.
    ft?.commit()
}

private fun showHideFragmentTransaction(fragmentManager: FragmentManager?, showFragment: Fragment) {
    val ft =fragmentManager?.beginTransaction()
    ft?.show(showFragment)
    ft?.setMaxLifecycle(showFragment, Lifecycle.State.RESUMED)
    val fragmentList =fragmentManager?.fragments
    fragmentList?.forEach {
       // Every other fragment in the manager is hidden, including ones added to other containers.
       if (it != showFragment){
           ft?.hide(it)
           ft?.setMaxLifecycle(it, Lifecycle.State.STARTED)
       }
    }
    ft?.commit()
}
