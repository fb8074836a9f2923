/*
 * Translation callbacks keyed by sequence id. Partial and final translations carry source content,
 * token, sqlNo and extra, and the final one adds a manual-end flag.
 */
package com.evrovan.speech.listener;

/**
 * 翻译结果回调
 */
public interface TranslateListener {
    void onTranslatePartialResult(int sequenceId, String translation, String content, long token, int sqlNo, int extra);

    void onTranslateResult(int sequenceId, String translation, String content, long token, int sqlNo, int extra, boolean isManualEnd);

    void onTranslateError(int sequenceId, int errorCode, String errorMsg, String hint);
}
