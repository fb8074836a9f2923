/*
 * Contract for an audio input that is started, read as short or byte samples, then stopped and
 * released.
 */
package com.evrovan.speech.audiosource;

/**
 * 音频数据提供者（录音机或文件）
 */
public interface IAudioDataProvider {
    boolean isInitialized();

    void start();

    void stop();

    void release();

    int read(short[] buffer, int offset, int length);

    int read(byte[] buffer, int offset, int length);
}
