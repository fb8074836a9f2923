/*
 * Recorder callbacks keyed by sequence id: start, stop and release, raw short samples, decibel
 * changes, and errors with code, message and hint.
 */
package com.evrovan.speech.listener;

/**
 * 录音回调
 */
public interface AudioRecordListener {
    void onAudioRecordStart(int sequenceId);

    void onAudioRecordStop(int sequenceId);

    void onAudioRecordRelease(int sequenceId);

    void onAudioDataReceived(int sequenceId, short[] data);

    void onVoiceDecibelChanged(int sequenceId, double decibel);

    void onAudioRecordError(int sequenceId, int errorCode, String errorMsg, String hint);
}
