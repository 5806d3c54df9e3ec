// Stand-in for com.alibaba.sdk.android.vod.upload.VODUploadCallback (Aliyun VOD upload SDK): upload events, each a no-op by default.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

public class VODUploadCallback {
    public void onUploadStarted(UploadFileInfo info) {
    }

    public void onUploadSucceed(UploadFileInfo info) {
    }

    public void onUploadFailed(UploadFileInfo info, String code, String message) {
    }

    public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
    }

    public void onUploadTokenExpired() {
    }
}
