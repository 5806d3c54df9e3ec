/*
 * Writes a request's URL, body text and response text to the error log under one tag, skipping
 * each argument that is null.
 */
package com.melsato.calendar.net.suppot

import com.melsato.calendar.utils.LogUtils

import java.nio.charset.Charset

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.Buffer

object HttpLogUtil {
    /**
     * 发送日志
     * @param url 路径
     * @param requestBody body
     * @param responseStr 返回
     */
    fun printLog(url: String?, requestBody: RequestBody?, responseStr: String?) {
        val charset = Charset.forName("UTF-8")
        val params: String? = if (requestBody == null) null else {
            val buffer = Buffer()
            // Writing the body into a buffer is how its content is read as text.
            requestBody.writeTo(buffer)
            var bodyCharset = charset
            val contentType: MediaType? = requestBody.contentType()
            if (contentType != null) {
                // Uses the charset named in the content type, else UTF-8; e.g. a body typed
                // without a charset decodes as UTF-8.
                bodyCharset = contentType.charset(charset)
            }
            buffer.readString(bodyCharset);
        }
        if (url != null) {
            LogUtils.e("--HttpManager--", "发送请求： $url")
        }
        if (params != null) {
            LogUtils.e("--HttpManager--", "请求参数： $params")
        }
        if (responseStr != null) {
            LogUtils.e("--HttpManager--", "接收请求：$responseStr")
        }
    }
}
