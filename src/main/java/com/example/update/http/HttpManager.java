/*
 * Declares GET and POST calls that take a request and report through a typed callback.
 */
package com.example.update.http;

import java.util.Map;

public interface HttpManager {

    void get(HttpRequest request, HttpCallback<? extends HttpResponse> callback);

    void post(HttpRequest request, Map params, HttpCallback<? extends HttpResponse> callback);
}
