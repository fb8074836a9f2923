/*
 * Controls capture through start, pause and stop, which return int results, reports the byte rate,
 * and registers or removes listeners.
 */
package com.evrovan.speech.audiosource;

/**
 * 音频源
 */
public interface IAudioSource {
    int start();

    int pause();

    int stop();

    void release();

    int bytesPerSecond();

    void addAudioSourceListener(IAudioSourceListener listener);

    void removeAudioSourceListener(IAudioSourceListener listener);
}
