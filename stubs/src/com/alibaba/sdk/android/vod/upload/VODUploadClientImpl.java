// Stand-in for com.alibaba.sdk.android.vod.upload.VODUploadClientImpl (Aliyun VOD upload SDK). No upload service is
// reachable here: start() reports each queued file as started, then failed.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl {
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;

    public VODUploadClientImpl(Context context) {
    }

    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    /**
     * Uploads nothing: each queued file gets onUploadStarted and then onUploadFailed, whereas the
     * SDK client sends the files to the VOD service.
     */
    public void start() {
        for (UploadFileInfo info : files) {
            callback.onUploadStarted(info);
            callback.onUploadFailed(info, "NoService", "no upload service");
        }
        files.clear();
    }

    /** Nothing is sent, so the credentials are not kept. */
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
    }

    /** Uploads never pause for a token here, so there is nothing to resume. */
    public void resumeWithAuth(String uploadAuth) {
    }
}
