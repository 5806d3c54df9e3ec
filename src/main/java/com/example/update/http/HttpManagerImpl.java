/*
 * Turns an HttpRequest into an OkHttp GET or form POST that carries its URL and headers, then
 * enqueues it. Every callback method runs through the main-looper handler in this order:
 * onStarted, then either onSuccess with the decoded and parsed body or onError, then onFinished.
 */
package com.example.update.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs requests with OkHttp and reports every step to the callback on the main thread.
 */
public class HttpManagerImpl implements HttpManager {
    /**
     * One client per instance, shared by all of that instance's requests.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void get(HttpRequest request, HttpCallback<? extends HttpResponse> callback) {
        execute(builder(request).get().build(), callback);
    }

    @Override
    public void post(HttpRequest request, Map params, HttpCallback<? extends HttpResponse> callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            // Keys and values pass through String.valueOf, so a null value is sent as the text
            // null.
            for (Object key : params.keySet()) form.add(String.valueOf(key), String.valueOf(params.get(key)));
        }
        execute(builder(request).post(form.build()).build(), callback);
    }

    private Request.Builder builder(HttpRequest request) {
        Request.Builder builder = new Request.Builder().url(request.buildUrl());
        Map<String, String> headers = request.headers();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) builder.addHeader(header.getKey(), header.getValue());
        }
        return builder;
    }

    private void execute(Request request, HttpCallback<? extends HttpResponse> callback) {
        // Posted before the call is enqueued, so onStarted is queued ahead of any result.
        handler.post(callback::onStarted);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status is handled as a failure with a message such as HTTP 404.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // The body is read on OkHttp's thread and only the string is handed to the
                    // main thread. The response is closed in finally on every path.
                    String body = response.body().string();
                    handler.post(() -> {
                        // decodeResponse, then parse, then onSuccess, all on the main thread.
                        callback.onSuccess(callback.parse(callback.decodeResponse(body)));
                        callback.onFinished();
                    });
                } catch (IOException e) {
                    fail(callback, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * onFailure and a failed onResponse both end here, so each request gets exactly one
     * onFinished.
     */
    private void fail(HttpCallback<? extends HttpResponse> callback, Throwable e) {
        handler.post(() -> {
            callback.onError(e);
            callback.onFinished();
        });
    }
}
