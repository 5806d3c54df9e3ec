/*
 * Pairs each client-side error kind with a numeric code and message, which ResponseThrowable
 * copies through key and value.
 */
package com.melsato.calendar.net

enum class ERROR (
    /**
     * 错误码
     */
    private val code: Int,
    /**
     * 错误描述
     */
    private val err: String
) {

    /**
     * 未知错误
     */
    UNKNOWN(1000, "未知错误"),

    /**
     * 解析错误
     */
    PARSE_ERROR(1001, "解析错误"),

    /**
     * 网络错误
     */
    NETWORD_ERROR(1002, "网络错误"),

    /**
     * 协议出错
     */
    HTTP_ERROR(1003, "协议出错"),

    /**
     * 证书出错
     */
    SSL_ERROR(1004, "证书出错"),

    /**
     * 连接超时
     */
    TIMEOUT_ERROR(1006, "连接超时"),

    /**
     * 连接出错
     */
    HOST_ERROR(1007, "网络连接出错"),

    /**
     *  暂无数据
     */
    NO_DATA(1008, "暂无数据"),

    /**
     * Empty message, so a lookup of code 4002 yields the same empty text as an unknown code.
     */
    ERROR_4002(4002,"");

     val value: String
       get() = err


    val key: Int
        get() = code

}
