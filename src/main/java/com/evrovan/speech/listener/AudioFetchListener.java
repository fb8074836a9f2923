/*
 * Callbacks for externally supplied audio: begin, short-sample packets with an index and a
 * last-packet flag, errors, and end.
 */
package com.evrovan.speech.listener;

/**
 * 外部音频送入回调
 */
public interface AudioFetchListener {
    void onAudioDataFetched(short[] audioData, long packetIndex, boolean isLastPacket);

    void onAudioFetchError(int errorCode, String errorMessage);

    void onAudioFetchBegin();

    void onAudioFetchEnd();
}
