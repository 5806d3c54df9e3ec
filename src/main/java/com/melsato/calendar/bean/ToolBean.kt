/*
 * Groups a list of tool entries under a nullable title defaulting to empty and an integer type.
 */
package com.melsato.calendar.bean

data class ToolBean(
    val list: List<ToolListBean>,
    val title: String? = "",
    val type: Int
)
