/*
 * Receives the outcome of one translation request: success with code and content, or failure with
 * codes and exception, each with the request and its manual-end flag.
 */
package com.evrovan.speech.listener;

import com.evrovan.speech.http.ITranslateRequestProtocol;

/**
 * 翻译网络请求回调
 */
public interface TranslateRequestListener {
    void onTranslateSuccess(ITranslateRequestProtocol.TranslationRequest request, int responseCode, String content, boolean isManualEnd);

    void onTranslateFailure(ITranslateRequestProtocol.TranslationRequest request, int responseCode, int errorCode, Exception e, boolean isManualEnd);
}
