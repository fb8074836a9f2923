package com.evrovan.speech.utils;

/**
 * 音频计算工具
 */
public class WavUtil {
    /**
     * Level of a PCM block in dB (20·log10 of the RMS amplitude), 0 for silence or no data.
     */
    public static double getVoiceDecibel(short[] data) {
        if (data == null || data.length == 0) {
            return 0;
        }
        double sum = 0;
        for (short s : data) {
            sum += (double) s * s;
        }
        double rms = Math.sqrt(sum / data.length);
        return rms < 1 ? 0 : 20 * Math.log10(rms);
    }
}
