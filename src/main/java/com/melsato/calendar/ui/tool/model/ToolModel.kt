/*
 * Wraps the tool feature's remote API calls as suspend functions, so each must be called from a
 * coroutine. The upload, report and refresh calls turn their parameter map into JSON with getJson,
 * pass it to mApiServices and return the wrapped response unchanged.
 */
package com.melsato.calendar.ui.tool.model

import com.melsato.calendar.base.BaseModel
import com.melsato.calendar.bean.BaseBean
import com.melsato.calendar.bean.HttpResponBean
import com.melsato.calendar.bean.ToolBean
import com.melsato.calendar.bean.UploadImageResponseBean
import com.melsato.calendar.bean.UploadVideoResponseBean

class ToolModel:BaseModel() {

    /**
     * 视频上传
     */
    suspend fun getUploadVideoResponse(params: Map<String, Any>): HttpResponBean<UploadVideoResponseBean> {
        return mApiServices.getUploadVideoResponse(getJson(params))
    }

    /**
     * 服务上报
     */
    suspend fun serviceReport(params: Map<String, Any>): HttpResponBean<BaseBean> {
        return mApiServices.serviceReport(getJson(params))
    }

    /**
     * 视频上传刷新查询
     */
    suspend fun refreshUploadVideo(params: Map<String, Any>): HttpResponBean<UploadVideoResponseBean> {
        return mApiServices.refreshUploadVideo((getJson(params)))
    }

    /**
     * 图片上传
     */
    suspend fun getUploadImageResponse(params: Map<String, Any>): HttpResponBean<UploadImageResponseBean> {
        return mApiServices.getUploadImageResponse(getJson(params))
    }

    /**
     * 工具列表
     */
    suspend fun getToolList(): HttpResponBean<List<ToolBean>> {
        // Unlike the others, this takes no parameters and passes a fixed full address to the
        // service instead of a JSON body.
        return mApiServices.getToolList("https://calendar-api.example/api/regconfig.php")
    }

}
