/*
 * Wraps an update payload in the shared HTTP response type, adding the data field beside the
 * inherited code and msg.
 */
package com.example.update.bean;

import com.example.update.http.HttpResponse;

public class UpdateResponse extends HttpResponse {

    protected UpdateData data;

    public UpdateData getData() {
        return data;
    }

    public void setData(UpdateData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // A null payload prints as an empty data= entry instead of calling toString on it.
        if (this.data == null) {
            return "UpdateResponse{" +
                    "data=" +
                    ", code=" + code +
                    ", msg='" + msg + '\'' +
                    '}';
        } else {
            return "UpdateResponse{" +
                    "data=" + data.toString() +
                    ", code=" + code +
                    ", msg='" + msg + '\'' +
                    '}';
        }
    }
}
