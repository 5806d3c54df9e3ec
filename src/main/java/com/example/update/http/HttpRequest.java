/*
 * Base request type whose subclasses supply the URL. By default it keeps no headers and returns
 * null.
 */
package com.example.update.http;

import java.io.Serializable;
import java.util.Map;

public abstract class HttpRequest implements Serializable {

    public abstract String buildUrl();

    void setHeader(String key, String value) {
    }

    Map<String, String> headers() {
        return null;
    }

}
