package com.evrovan.pay.sdk.http;

/**
 * Receives one request's result: the HTTP status (or a negative error code) and the body or error text.
 */
public abstract class HttpCallback {
    public void onResult(int statusCode, String entity) {
        onResponse(statusCode, entity);
    }

    public abstract void onResponse(int statusCode, String entity);
}
