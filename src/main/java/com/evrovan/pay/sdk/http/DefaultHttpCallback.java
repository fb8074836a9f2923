package com.evrovan.pay.sdk.http;

/**
 * Used when a request is made without a callback: the result is dropped.
 */
public class DefaultHttpCallback extends HttpCallback {
    @Override
    public void onResponse(int statusCode, String entity) {
    }
}
