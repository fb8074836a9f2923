/*
 * Receives each encoded Speex byte block with its sequence id.
 */
package com.evrovan.speech.listener;

/**
 * Speex 数据回调
 */
public interface SpeexDataListener {
    void onSpeexDataReceived(int sequenceId, byte[] speexData);
}
