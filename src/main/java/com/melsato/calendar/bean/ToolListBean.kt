/*
 * One tool entry of icon, title and url strings, with a text color that can be reassigned after
 * creation.
 */
package com.melsato.calendar.bean

data class ToolListBean(
    val icon: String,
    val title: String,
    val url: String,
    var textColor: Int,
)
