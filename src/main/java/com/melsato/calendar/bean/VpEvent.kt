/*
 * Wraps one mutable key string that may be null and defaults to null.
 */
package com.melsato.calendar.bean

class VpEvent(
    var key: String?=null
)
