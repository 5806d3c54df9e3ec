/*
 * Holds an optional title and an alpha flag that defaults to true.
 */
package com.melsato.calendar.bean

data class ModernChineseRightBean(var title: String? = "", var alpha: Boolean = true)
