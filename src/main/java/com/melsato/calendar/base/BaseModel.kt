/*
 * Gives subclasses the HttpManager's ApiServices, fetched lazily on first use, and turns parameter
 * maps into JSON without HTML escaping.
 */
package com.melsato.calendar.base

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melsato.calendar.net.ApiServices
import com.melsato.calendar.net.HttpManager

open class BaseModel {
    val mApiServices: ApiServices by lazy { HttpManager.getInstance().mApiManager }

    fun getJson(params: Map<String, Any>): String {
        val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
        return gson.toJson(params)
    }
}
