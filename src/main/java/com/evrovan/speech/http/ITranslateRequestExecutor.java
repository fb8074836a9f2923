/*
 * Sends one translation request with a mode and a manual-end flag, and delivers the outcome to a
 * TranslateRequestListener.
 */
package com.evrovan.speech.http;

import com.evrovan.speech.listener.TranslateRequestListener;

/**
 * 翻译请求执行器
 */
public interface ITranslateRequestExecutor {
    void translate(ITranslateRequestProtocol.TranslationRequest translationRequest, TranslateRequestListener listener, int translationMode, boolean isManualEnd);
}
