/*
 * Callbacks for short recognition keyed by sequence id: start time, results as a response or as
 * candidate words with a final flag, completion with a log and effect info, and errors.
 */
package com.evrovan.speech.listener;

import com.evrovan.speech.entity.AsrEffectInfo;
import com.evrovan.speech.entity.ShortAsrCandidates;
import com.evrovan.speech.entity.ShortAsrResponse;

/**
 * 短时识别回调
 */
public interface ShortAsrListener {
    void onShortAsrStart(int sequenceId, long startTime);

    void onShortAsrResult(int sequenceId, ShortAsrResponse response, boolean isFinal);

    /** Result with candidate words. */
    void onShortAsrResult(int sequenceId, ShortAsrCandidates candidates, boolean isFinal);

    void onShortAsrComplete(int sequenceId, String methodInvokeLog, AsrEffectInfo asrEffectInfo);

    void onShortAsrError(int sequenceId, int errorCode, String errorMsg, String hint);
}
