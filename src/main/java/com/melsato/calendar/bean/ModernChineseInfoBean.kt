/*
 * Single entry whose content is required; title and textColor default to "" and 0.
 */
package com.melsato.calendar.bean

data class ModernChineseInfoBean(
    var title: String? = "",
    var content: String,
    var textColor: Int? = 0
)
