package com.example.update.http;

/**
 * Marks the callbacks that HttpManager reports to.
 */
public interface ICallback {
}
