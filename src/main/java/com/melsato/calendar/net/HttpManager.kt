/*
 * Builds one shared Retrofit client, reached through getInstance, whose ApiServices proxy carries
 * every call. The OkHttp client connects without a proxy, with 15-second connect, read and write
 * timeouts, and routes every request through ParamsInterceptor before it is sent.
 */
package com.melsato.calendar.net

import com.melsato.calendar.cons.Cons
import com.melsato.calendar.net.suppot.ParamsInterceptor

import io.reactivex.schedulers.Schedulers

import java.net.Proxy
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class HttpManager private constructor() {

    var mApiManager: ApiServices

    init {
        val builder = OkHttpClient.Builder()
        builder.proxy(Proxy.NO_PROXY)
        builder.connectTimeout(15, TimeUnit.SECONDS)
        builder.readTimeout(15, TimeUnit.SECONDS)
        builder.writeTimeout(15, TimeUnit.SECONDS)
        // Lets OkHttp retry some connection failures itself before an exception reaches the
        // caller.
        builder.retryOnConnectionFailure(true)
        builder.addInterceptor(ParamsInterceptor())
        val client: OkHttpClient = builder.build()
        val retrofit = Retrofit.Builder()
            .baseUrl(Cons.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler(
                    Schedulers.io()
                )
            )
            .callFactory(client)
            .build()

        mApiManager = retrofit.create(ApiServices::class.java)
    }

    companion object {

        private var httpManager: HttpManager? = null
            get() {
                if (field == null) {
                    field = HttpManager()
                }
                return field
            }

        @Synchronized
        fun getInstance(): HttpManager {
            // The getter never returns null, so !! never throws.
            return httpManager!!
        }


    }

}
