/*
 * Generic response wrapper that pairs a code and a message with optional typed data; only code 0
 * counts as success.
 */
package com.melsato.calendar.bean

data class HttpResponBean<T>(
    var code: Int = 0,
    var msg: String = "",
    var data: T? = null
) {
    val isSuccess: Boolean
        get() = code == 0
}
