/*
 * Declares the app's HTTP endpoints as Retrofit suspend functions, each sending a POST and
 * returning the parsed payload wrapped in HttpResponBean. Methods with a fixed path resolve
 * against Cons.BASE_URL and send a String through the Gson converter, which writes it as a quoted,
 * escaped JSON string that ParamsInterceptor unwraps. The @Url methods take a whole URL and send
 * no body of their own, so ParamsInterceptor fills in the public fields and sign.
 */
package com.melsato.calendar.net

import com.melsato.calendar.bean.BaseBean
import com.melsato.calendar.bean.HttpResponBean
import com.melsato.calendar.bean.ImageListBean
import com.melsato.calendar.bean.ToolBean
import com.melsato.calendar.bean.ToolListBean
import com.melsato.calendar.bean.UploadImageResponseBean
import com.melsato.calendar.bean.UploadVideoResponseBean

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiServices {



    @POST("upload/getUploadImageResponse")
    suspend fun getUploadImageResponse(@Body jsonString: String):
            HttpResponBean<UploadImageResponseBean>

    @POST
    suspend fun getToolList(@Url url: String):
            HttpResponBean<List<ToolBean>>

    @POST
    suspend fun getCalendarList(@Url url: String):
            HttpResponBean<List<ToolListBean>>

    /**
     * The payload is a list of string lists with no bean mapping.
     */
    @POST
    suspend fun getCalendarRestList(@Url url: String):
            HttpResponBean<List<List<String>>>

    @POST
    suspend fun getImageList(@Url url: String):
            HttpResponBean<List<ImageListBean>>

    /***
     * 服务投诉
     */
    @POST("report/report")
    suspend fun serviceReport(@Body jsonString: String):
            HttpResponBean<BaseBean>

    /***
     * 获取视频上传的响应信息
     */
    @POST("upload/getUploadVideoResponse")
    suspend fun getUploadVideoResponse(@Body jsonString: String):
            HttpResponBean<UploadVideoResponseBean>

    /***
     * 刷新上传视频的上传信息
     */
    @POST("upload/refreshUploadVideo")
    suspend fun refreshUploadVideo(@Body jsonString: String):
            HttpResponBean<UploadVideoResponseBean>

}
