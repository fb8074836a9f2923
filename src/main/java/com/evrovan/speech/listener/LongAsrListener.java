/*
 * Callbacks for long recognition, keyed by sequence id: start times; partial text with token,
 * begin time, part sequence and boosted words; final text with a wbest JSON array and a manual-end
 * flag; completion with a log and effect info; silence; and errors.
 */
package com.evrovan.speech.listener;

import com.evrovan.speech.entity.AsrEffectInfo;

import org.json.JSONArray;

import java.util.List;

/**
 * 长时识别回调
 */
public interface LongAsrListener {
    void onLongAsrStart(int sequenceId, long startTime, long currentTime);

    void onLongAsrPartialResult(int sequenceId, String text, long token, long beginTime, int partSeq, List<String> boostedWords);

    void onLongAsrResult(int sequenceId, String text, JSONArray wbest, long token, long beginTime, long endTime, boolean isManualEnd, List<String> boostedWords);

    void onLongAsrComplete(int sequenceId, String methodInvokeLog, AsrEffectInfo asrEffectInfo);

    void onLongAsrSilent(int sequenceId);

    void onLongAsrError(int sequenceId, int errorCode, String errorMsg, String hint);
}
