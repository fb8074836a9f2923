/*
 * Runs one translation request through the protocol, repeating it synchronously on failure, and
 * reports exactly one outcome to the listener. Each attempt uses the same request, mode and
 * mSequenceId, with no delay between attempts. The call blocks the calling thread until an attempt
 * succeeds or the retry limit is reached.
 */
package com.evrovan.speech.http;

import com.evrovan.speech.listener.TranslateRequestListener;

/**
 * 翻译请求执行器
 */
public class TranslateRequestExecutor implements ITranslateRequestExecutor {
    public final ITranslateRequestProtocol mProtocol;
    /**
     * Total number of attempts: with a value of 3, the third failure is reported; 0 and 1 both
     * allow a single attempt.
     */
    public final int                       mMaxRetryCount;
    public int                             mSequenceId;

    public TranslateRequestExecutor(ITranslateRequestProtocol protocol
            , int maxRetryCount
            , int sequenceId) {
        mProtocol = protocol;
        mMaxRetryCount = maxRetryCount;
        mSequenceId = sequenceId;
    }

    @Override
    public void translate(ITranslateRequestProtocol.TranslationRequest translationRequest
            , TranslateRequestListener translateRequestListener
            , int translationMode
            , boolean isManualEnd) {
        int retryCount = 0;
        int responseCode;
        Exception exception;
        String responseBody;
        while (true) {
            // The per-call translationMode and the executor's mSequenceId are both passed to the
            // protocol.
            ITranslateRequestProtocol.TranslationResponse translationResponse = mProtocol.translate(translationRequest, translationMode, mSequenceId);
            boolean requestResult =translationResponse.success;
            // The listener receives the values from the last attempt.
            responseCode=translationResponse.responseCode;
            int errorCode= translationResponse.errorCode;
            exception=translationResponse.exception;
            responseBody=translationResponse.responseBody;
            if (requestResult) {
                break;
            } else {
                retryCount++;
                // retryCount counts failures, so the attempt that brings it to mMaxRetryCount is
                // the last one.
                if (retryCount >= mMaxRetryCount) {
                    //达到最大请求数量回调返回失败
                    translateRequestListener.onTranslateFailure(translationRequest, responseCode, errorCode, exception, isManualEnd);
                    return;
                } else {
                    continue;
                }
            }
        }
        //翻译请求成功回调
        translateRequestListener.onTranslateSuccess(translationRequest, responseCode, responseBody, isManualEnd);
        return;
    }
}
