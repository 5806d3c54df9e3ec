/*
 * An Exception carrying a numeric code and message, built from raw values or an ERROR entry, with
 * an optional cause.
 */
package com.melsato.calendar.net

class ResponseThrowable : Exception {

    var errMsg: String
    var code : Int = 0

    constructor(code: Int, errMsg: String, e: Throwable? = null):super(e) {
        this.code = code
        this.errMsg = errMsg
    }

    constructor(error: ERROR, e: Throwable? = null):this(error.key ,error.value, e){

    }


}
