/*
 * Groups six non-null strings: the upload address and auth, the file and image URLs, and the image
 * and request ids.
 */
package com.melsato.calendar.bean

data class UploadImageResponseBean(
    val uploadAddress: String,
    val uploadAuth: String,
    val uploadFileUrl: String,
    val uploadImageId: String,
    val uploadImageUrl: String,
    val uploadRequestId: String
)
