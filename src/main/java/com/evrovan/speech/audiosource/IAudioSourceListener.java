package com.evrovan.speech.audiosource;

/**
 * 音频源回调
 */
public interface IAudioSourceListener {
    void onSpeechBegin(IAudioSource source);

    /**
     * @param flag 1 when capture stops or pauses after this block
     */
    void onSpeechNewData(IAudioSource source, Object data, long packetIndex, long sampleIndex, int flag);

    void onSpeechEnd(IAudioSource source, int errorCode, Exception e, long sampleOffset);

    void onAudioError(int errorCode, String errorMessage);
}
