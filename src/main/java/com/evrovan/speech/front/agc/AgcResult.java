/*
 * Holds the output of one AGC call: gain, volume and processed audio, with reset restoring the
 * constructor's starting values.
 */
package com.evrovan.speech.front.agc;

public class AgcResult {
    /**
     * 增益
     */
    public float gain;

    /**
     * 音量
     */
    public float volume;

    /**
     * 处理后的音频输出
     */
    public byte[] outData;

    public AgcResult() {
        outData = null;
        gain = Float.MIN_VALUE;
        volume = Float.MIN_VALUE;
    }

    @Override
    public Object clone() {
        AgcResult result = new AgcResult();
        // Only the array reference is copied, so the clone and the original share one outData
        // buffer.
        result.outData = this.outData;
        result.gain = this.gain;
        result.volume = this.volume;
        return result;
    }

    public void reset() {
        outData = null;
        gain = Float.MIN_VALUE;
        volume = Float.MIN_VALUE;
    }
}
