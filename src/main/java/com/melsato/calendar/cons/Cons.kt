/*
 * Collects the network constants shared by the app: the Retrofit base URL, relative endpoint paths
 * resolved against it, full URLs on a second host, and a few fixed identifier strings.
 */
package com.melsato.calendar.cons

object Cons {


    /** 接口地址 */
    private const val HOST = ""

    private const val BASE_HOST = "http://calendar-data.example"

    /** 接口地址 */
    const val BASE_URL = "https://calendar-service.example/api/"

    const val requestKey = "YOUR_REQUEST_KEY"

    /**
     * ParamsInterceptor checks this to decide whether each response body is logged.
     */
    val DEBUG = false

    const val URL_WEATHER_H5 = "https://widget-page.qweather.net/h5/index.html?" +
            "md=013456&bg=1&lc=auto" +
            "&key=YOUR_QWEATHER_KEY&demo=true&v=_1616659277305&demo=true"

    /** 工具列表 */
    const val TOOL_LIST = BASE_HOST + "/api/regconfig.php"

    /** 上传图片-获取上传信息 */
    const val UPLOAD_GET_UPLOAD_IMAGE_RESPONSE = "upload/getUploadImageResponse"

    /** 上传视频-获取上传信息 */
    const val UPLOAD_GET_UPLOAD_VIDEO_RESPONSE = "upload/getUploadVideoResponse"

    /** 上传视频-刷新上传信息 */
    const val UPLOAD_REFRESH_UPLOAD_VIDEO = "upload/refreshUploadVideo"

    /**
     * Const concatenation, so the full URL is fixed at compile time.
     */
    const val CALENDAR_LIST = BASE_HOST + "/api/rili.php"

    const val CALENDAR_REST_LIST = BASE_HOST + "/api/rest.php"

    const val CALENDAR_Y_LIST = BASE_HOST + "/api/huangli.php"

    const val IMAGE_LIST = BASE_HOST + "/api/daytalk.php"

    /** 用户服务 -上传用户反馈 */
    const val USER_SERVICE_REPORT = "report/report"

    const val USER_AGREEMENT = "https://calendar-docs.example/biaozhun/ua.html"
    const val USER_PRIVATE = "https://calendar-docs.example/biaozhun/privacy.html"

    const val IN_NATIVE = "in_native"

    const val INTERSTITIAL = "in_interstitial"

    const val REWARD_VIDEO = "in_video"

}
