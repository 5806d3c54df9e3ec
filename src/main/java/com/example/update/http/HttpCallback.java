/*
 * Base for HTTP callbacks: extending fastjson's TypeReference keeps the concrete response type
 * argument. Subclasses must supply parse, while the other hooks default to no-ops and
 * decodeResponse returns its text unchanged.
 */
package com.example.update.http;

import com.alibaba.fastjson.TypeReference;

public abstract class HttpCallback<HttpResponseType extends HttpResponse>
        extends TypeReference<HttpResponseType> implements ICallback {

    protected void onStarted() {
    }

    protected abstract HttpResponseType parse(String response);

    protected void onSuccess(HttpResponse response) {
    }

    protected void onFinished() {
    }

    protected void onError(Throwable e) {
    }

    protected String decodeResponse(String response) {
        return response;
    }
}
