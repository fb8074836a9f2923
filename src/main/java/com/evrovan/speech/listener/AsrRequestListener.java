package com.evrovan.speech.listener;

import com.evrovan.speech.entity.VoiceSentence;

/**
 * 识别网络请求回调
 */
public interface AsrRequestListener {
    /**
     * @return true to stop retrying
     */
    boolean onReportError(VoiceSentence sentence, int retryCount, int responseCode, int errorCode, Exception e);

    /**
     * @return false to request the same part again
     */
    boolean onAsrSuccess(VoiceSentence sentence, int responseCode, String content);

    void onAsrFailure(VoiceSentence sentence, int responseCode, int errorCode, Exception e);
}
