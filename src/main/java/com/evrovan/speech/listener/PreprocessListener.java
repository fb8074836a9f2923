/*
 * Callbacks from preprocessing: gain-control errors and enablement, first voice and voiced audio,
 * and encoder and detector errors. EnergyVoiceDetector calls onVadFirstDetected at most once.
 */
package com.evrovan.speech.listener;

/**
 * 预处理（agc、vad、speex）回调
 */
public interface PreprocessListener {
    void onAgcError(int sequenceId, int errorCode, String errorMsg, String hint);

    void onAgcEnabled(int sequenceId, boolean enabled);

    void onVadFirstDetected(int sequenceId);

    void onVadAudioGenerate(short[] data);

    void onSpeexError(int sequenceId, int errorCode, String errorMsg, String hint);

    void onVadError(int sequenceId, int errorCode, String errorMsg, String hint);
}
