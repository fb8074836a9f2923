/*
 * Callbacks keyed by sequence id for the offline recognizer: init finished, text results with an
 * int end marker, speech and batch ends, completion with effect info, and errors.
 */
package com.evrovan.speech.listener;

import com.evrovan.speech.entity.AsrEffectInfo;

/**
 * 离线识别回调
 */
public interface ButterflyListener {
    void onButterflyInitFinished(int sequenceId);

    void onButterflyResult(int sequenceId, String sentence, int isEnd);

    void onButterflySpeechEnd(int sequenceId, int frameNum);

    void onButterflyBatchEnd(int sequenceId);

    void onButterflyComplete(int sequenceId, AsrEffectInfo asrEffectInfo);

    void onButterflyError(int sequenceId, int errorCode, String errorMsg, String hint);
}
