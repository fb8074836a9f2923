package com.evrovan.speech.front.sgfront;

/**
 * sgfront配置
 */
public class SgFrontConfig {
    /** 采样率 */
    public int sampleRate = 16000;
    /** 声道数 */
    public int channels = 1;
}
