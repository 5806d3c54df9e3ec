/*
 * Rewrites each outgoing POST so it carries shared fields (uuid, time in seconds, package name,
 * os) plus a sign that Encrypt.getSign computes over the sent fields. Form bodies are rebuilt with
 * the merged fields, multipart bodies pass unchanged, and any other body is read as text and, when
 * it looks like JSON, merged into a JSON object. Requests of other methods keep their body. Each
 * request is logged before it is sent, and when Cons.DEBUG is set the response is logged too.
 */
package com.melsato.calendar.net.suppot

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mfq.txt.encrypt.Encrypt
import com.melsato.calendar.MainApplication
import com.melsato.calendar.base.AppHelp
import com.melsato.calendar.cons.Cons

import java.io.IOException
import java.nio.charset.Charset
import java.util.HashMap

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer

class ParamsInterceptor : Interceptor {
    /**
     * Fallback charset for reading a body whose content type names none.
     */
    private val UTF8 = Charset.forName("UTF-8")

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        AppHelp.getInstance()

        val request = chain.request()
        val builder = request.newBuilder()
        lateinit var newRequest: Request
        // Only the URL is logged here, since the body is left as it was.
        if ("POST" != request.method())  //非POST方式不添加参数
        {
            //获取原请求
            newRequest = builder.url(request.url().newBuilder().build()).build()
            HttpLogUtil.printLog(newRequest.url().toString(), null, null)
        } else  //POST方式添加参数
        {
            // A body that is neither form nor multipart, or is null, goes to getPostBody.
            val newBody = if (request.body() is FormBody) {
                getPostFormBody(request)
            } else if (request.body() is MultipartBody) {
                getPostMultipartBody(request)
            } else {
                getPostBody(request)
            }
            newRequest = builder.post(newBody).build()
            HttpLogUtil.printLog(newRequest.url().toString(), newBody, null)
        }
        val response = chain.proceed(newRequest)
        if (Cons.DEBUG) {
            // peekBody copies at most 2 MB (1024 * 1024 * 2 = 2,097,152 bytes) without consuming
            // the response, so the caller still reads the whole body.
            val responseBody = response.peekBody(1024 * 1024 * 2.toLong()).string()
            HttpLogUtil.printLog(null, null, responseBody)
        }
        return response
    }

    /**
     * POST 请求，添加参数  application/x-www-form-urlencoded
     * @param request
     * @return
     */
    private fun getPostFormBody(request: Request): RequestBody {
        val requestFormBody = request.body() as FormBody
        // Request fields are written after the public ones, so a request field named like a public
        // one, e.g. time, replaces the generated value.
        val params = getPublicMap()
        for (i in 0 until requestFormBody.size()) {
            params[requestFormBody.name(i)] = requestFormBody.value(i)
        }
        val formBody = FormBody.Builder()
        // Follows HashMap order, so fields need not keep their original order.
        for (s in params.keys){
            formBody.add(s,params[s])
        }
        // Signed over the merged fields without sign itself, which is appended last.
        formBody.add("sign", Encrypt.getSign(AppHelp.getInstance().getAppContext(),params))
        return formBody.build()
    }

    /**
     * 获取 Multipart.Body
     * @param request
     * @return
     */
    private fun getPostMultipartBody(request: Request): RequestBody {
        // Returned as is, so multipart requests carry no public fields or sign.
        return request.body() as MultipartBody
    }

    /**
     * Post  请求,添加参数
     * @param request
     * @return
     */
    private fun getPostBody(request: Request): RequestBody {
        val old = request.body()
        var newBody: RequestBody? = null
        if (old != null) {
            // An empty body or an unknown length (-1) skips reading, so the text stays "{}" and
            // the new body holds only the public fields and sign.
            val contentLength = old.contentLength()
            var requestStr = "{}"
            val mediaType = old.contentType()
            if (contentLength > 0) {
                val buffer = Buffer()
                old.writeTo(buffer)
                var charset = UTF8
                if (mediaType != null) {
                    charset = mediaType.charset(UTF8)
                }
                requestStr = buffer.readString(charset)
            }
            // Keeps the original media type, so a JSON body stays typed as JSON.
            newBody = RequestBody.create(mediaType, getBodyRequestStr(requestStr))
        }
        if (newBody == null) {
            // A missing body becomes an empty body with no media type.
            newBody = RequestBody.create(null, "")
        }
        return newBody
    }

    /**
     * 获取处理后的 请求数据
     *
     * @param request
     * @return
     */
    private fun getBodyRequestStr(request: String): String {
        // && binds tighter than ||, so this is (has { and }) or (has [ and ]); text with neither
        // is returned untouched.
        if (request.contains("{") && request.contains("}") || request.contains("[") && request.contains("]")) {  //非JSON请求体不处理
            val newRequestJson = JsonObject()
            val jsonObject: JsonObject
            if (request.startsWith("{") && request.endsWith("}")) {
                // Public fields are added after parsing, so here they replace same-named request
                // fields, the reverse of the form case.
                jsonObject = addPublicParams(Gson().fromJson(request, JsonObject::class.java))
            } else if (request.startsWith("[") && request.endsWith("]")) {
                val jsonArray = Gson().fromJson(request, JsonArray::class.java)
                // The array is stored under "data" as its JSON text in a fresh object; e.g. [1,2]
                // becomes an object with the public fields, sign and "data":"[1,2]". data is added
                // after signing, so the sign does not cover it.
                jsonObject = addPublicParams(newRequestJson)
                jsonObject.addProperty("data", jsonArray.toString())
            } else {
                // 去掉首尾字符和转义符后重新解析
                try {
                    // Handles text that is wrapped, e.g. a Gson-encoded string "{\"a\":1}" with
                    // its outer quotes: the first and last characters and every backslash are
                    // removed, leaving {"a":1} to be parsed again. Each pass shortens the text by
                    // two, so the recursion ends.
                    val trimmed = request.substring(1, request.length - 1)
                    return getBodyRequestStr(trimmed.replace("\\", ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A parse failure inside the recursion sends the text unchanged.
                    return request
                }
            }
            return jsonObject.toString()
        }
        return request //非JSON请求体
    }

    /**
     * 添加公共参数到jsonOjbect
     * @param jsonObject
     */
    private fun addPublicParams(jsonObject: JsonObject): JsonObject {
        val params = getPublicMap()
        for (s in params.keys) {
            // addProperty replaces any existing key of the same name.
            jsonObject.addProperty(s, params[s])
        }
        // Reads the object, public fields included, back as a String map for signing; a nested
        // object or array is signed as its JSON text.
        val map: Map<String, String> = jsonObject.entrySet().associate { (key, value) ->
            key to if (value.isJsonPrimitive) value.asString else value.toString()
        }
        // Stays empty when getSign returns null, so the sign field is always present.
        var sign = ""
        Encrypt.getSign(AppHelp.getInstance().getAppContext(), map)?.let {
            sign = it
        }
        jsonObject.addProperty("sign", sign)
        return jsonObject
    }

    private fun getPublicMap(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["uuid"] = AppHelp.getInstance().getUUID()
        // Seconds, not milliseconds; e.g. 12345678 ms gives "12345".
        params["time"] = (System.currentTimeMillis() / 1000).toString()
        params["packgaename"] = MainApplication.mApp.packageName
        params["os"] = "1"
        return params
    }
}
