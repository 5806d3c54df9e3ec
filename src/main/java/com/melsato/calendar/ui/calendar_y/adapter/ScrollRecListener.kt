/*
 * Callback that takes the position of a tapped ModernChineseRightAdapter entry.
 */
package com.melsato.calendar.ui.calendar_y.adapter

//右边栏目滚动左边底部的滚动
interface ScrollRecListener {
    fun scroll(position: Int)
}
