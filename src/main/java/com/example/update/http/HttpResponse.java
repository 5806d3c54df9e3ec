/*
 * Base fields read by subclasses and same-package code; they stay 0 and null until set.
 */
package com.example.update.http;

/**
 * The code and message every response of the update server carries.
 */
public class HttpResponse {
    protected int code;
    protected String msg;
}
