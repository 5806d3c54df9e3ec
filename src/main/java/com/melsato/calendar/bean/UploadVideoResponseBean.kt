/*
 * Groups four non-null strings: the upload address and auth, the request id and the video id.
 */
package com.melsato.calendar.bean

data class UploadVideoResponseBean(
    val uploadAddress: String,
    val uploadAuth: String,
    val uploadRequestId: String,
    val uploadVideoId: String,
)
