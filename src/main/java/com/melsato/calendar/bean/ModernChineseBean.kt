/*
 * Titled group holding top and bottom info lists; isYJ defaults to false.
 */
package com.melsato.calendar.bean

data class ModernChineseBean(
    var title: String, var
    topInfos: List<ModernChineseInfoBean>,
    var bottomInfos: List<ModernChineseInfoBean>,
    var isYJ: Boolean = false
)
