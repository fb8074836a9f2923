/*
 * Creates a provider per sequence id and reports the sampling rate, bytes per frame and buffer
 * size in bytes.
 */
package com.evrovan.speech.audiosource;

/**
 * 音频数据提供者工厂
 */
public interface IAudioDataProviderFactory {
    IAudioDataProvider create(int sequenceId);

    int samplingRateInHz();

    int bytesPerFrame();

    int bufferSizeInBytes();
}
