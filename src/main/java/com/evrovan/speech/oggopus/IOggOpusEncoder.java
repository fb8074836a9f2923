package com.evrovan.speech.oggopus;

/**
 * Ogg Opus 编码输出回调
 */
public interface IOggOpusEncoder {
    void onOggPageOut(byte[] page);
}
