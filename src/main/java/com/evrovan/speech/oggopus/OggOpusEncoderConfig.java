/*
 * Mutable encoder settings defaulting to 16 kHz mono, variable bitrate and 20 ms frames, which is
 * 320 samples per channel.
 */
package com.evrovan.speech.oggopus;

/**
 * Ogg Opus 编码配置
 */
public class OggOpusEncoderConfig {
    public int rate = 16000;
    public int channels = 1;
    public boolean isVbr = true;
    public int frameSizeMs = 20;
}
