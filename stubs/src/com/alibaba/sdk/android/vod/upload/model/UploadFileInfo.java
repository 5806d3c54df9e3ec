// Stand-in for com.alibaba.sdk.android.vod.upload.model.UploadFileInfo (Aliyun VOD upload SDK): one queued file.
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {
    public final String filePath;
    public final VodInfo vodInfo;

    public UploadFileInfo(String filePath, VodInfo vodInfo) {
        this.filePath = filePath;
        this.vodInfo = vodInfo;
    }
}
