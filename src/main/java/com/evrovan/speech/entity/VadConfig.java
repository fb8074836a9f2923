/*
 * Pairs an int VAD type with an optional LstmVadConfig; the constructor sets only the type, so the
 * LSTM settings stay null until setLstmVadConfig is called.
 */
package com.evrovan.speech.entity;

/**
 * 语音端点检测相关数据类
 */
public class VadConfig {
    public int vadType;
    public LstmVadConfig mLstmVadConfig;

    public VadConfig(int vadType) {
        this.vadType = vadType;
    }

    public LstmVadConfig getLstmVadConfig() {
        return mLstmVadConfig;
    }

    public int getVadType() {
        return vadType;
    }

    public void setLstmVadConfig(LstmVadConfig lstmVadConfig) {
        mLstmVadConfig = lstmVadConfig;
    }

    public void setVadType(int vadType) {
        this.vadType = vadType;
    }
}
