/*
 * Fetches update data over HTTP and stores it in UpdateSpUtil. UpdateSdk.http() carries out the
 * request, calls parse to turn the body into an UpdateResponse with Gson, and hands the result to
 * onSuccess. storeCloud then writes the version, download URL, notes, force flag and the full data
 * record, which UpdateUtil.checkUpdate later reads.
 */
package com.example.update;

import com.example.update.bean.UpdateResponse;
import com.example.update.http.HttpCallback;
import com.example.update.http.HttpRequest;
import com.example.update.http.HttpResponse;
import com.google.gson.Gson;

public class UpdateImpl implements CloudManager {
    @Override
    public void updateCloud() {
        HttpRequest request = new HttpRequest() {
            @Override
            public String buildUrl() {
                return "https://www.baidu.com";
            }
        };

        UpdateSdk.http().get(request, new HttpCallback<UpdateResponse>() {
            @Override
            public void onSuccess(HttpResponse response) {
                // A null or other-typed response fails the instanceof test, so nothing is stored
                // and earlier values remain.
                if (response instanceof UpdateResponse) {

                    try {

                        // Any exception while storing is caught and dropped, so the callback
                        // always returns normally.
                        storeCloud((UpdateResponse) response);

                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public UpdateResponse parse(String response) {
                // Malformed JSON returns null here instead of throwing.
                try {
                    return new Gson().fromJson(response, UpdateResponse.class);
                } catch (Exception ex) {
                }
                return null;
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    private void storeCloud(UpdateResponse response) {
        // A response without data resets the stored version to 0, so checkUpdate will not offer an
        // update. The other stored fields are left as they were.
        if (response == null || response.getData() == null) {
            UpdateSpUtil.getInstance(UpdateSdk.app()).setNewVersion(0);
            return;
        }

        // 版本更新逻辑
        UpdateSpUtil.getInstance(UpdateSdk.app()).setNewVersion(response.getData().getNewVersion());
        UpdateSpUtil.getInstance(UpdateSdk.app()).setUploadUrl(response.getData().getDownloadUrl());
        UpdateSpUtil.getInstance(UpdateSdk.app()).setUploadTitle(response.getData().getUpdateVersionInfo());
        // Each field is saved as its own preference entry.
        UpdateSpUtil.getInstance(UpdateSdk.app()).setUploadIsForce(response.getData().isForce());

        // 存放详情
        UpdateSpUtil.getInstance(UpdateSdk.app()).setUpdateInfo(response.getData());
    }
}
