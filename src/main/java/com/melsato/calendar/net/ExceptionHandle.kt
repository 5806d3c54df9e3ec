/*
 * Maps any Throwable from a request to a ResponseThrowable with an ERROR code, checking exception
 * types in order so the first matching branch decides the code.
 */
package com.melsato.calendar.net

import android.net.ParseException

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import org.json.JSONException

import retrofit2.HttpException

object ExceptionHandle {

    fun handleException(e : Throwable) : ResponseThrowable {
        return if (e is ResponseThrowable) {
            // An existing ResponseThrowable is rebuilt with the message for its code, dropping its
            // own message and cause; e.g. code 1007 gives "网络连接出错", while 4002 or a code outside
            // ERROR gives an empty message.
            ResponseThrowable(e.code, getErrorMsg(e.code))
        } else if (e is HttpException) {
            ResponseThrowable(ERROR.HTTP_ERROR, e)
        }else if(e is JsonParseException
            || e is JSONException
            || e is ParseException || e is MalformedJsonException){
            ResponseThrowable(ERROR.PARSE_ERROR, e)
        }else if(e is SSLException){
            ResponseThrowable(ERROR.SSL_ERROR, e)
        }else if(e is ConnectException){
            ResponseThrowable(ERROR.NETWORD_ERROR, e)
        }else if(e is SocketTimeoutException){
            ResponseThrowable(ERROR.TIMEOUT_ERROR, e)
        }else if(e is UnknownHostException){
            ResponseThrowable(ERROR.HOST_ERROR, e)
        }else {
            ResponseThrowable(ERROR.UNKNOWN, e)
        }
    }

    /**
     * 根据错误码获取错误信息；
     * @param code
     * @return
     */
    private fun getErrorMsg(code : Int) : String{
        // Linear scan over all entries; the first matching key wins.
        for (error in ERROR.values()) {
                if (error.key == code) return error.value
        }
        return ""
    }


}
