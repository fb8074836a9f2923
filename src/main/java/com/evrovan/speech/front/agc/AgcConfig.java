package com.evrovan.speech.front.agc;

/**
 * agc配置
 */
public class AgcConfig {
    /** 采样率 */
    public int sampleRate = 16000;
    /** 目标音量（平均幅度） */
    public int targetLevel = 3000;
    /** 是否使用用户设置的增益 */
    public boolean enableUseGain;
}
