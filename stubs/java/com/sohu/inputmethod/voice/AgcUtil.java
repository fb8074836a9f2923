/*
 * Stand-in for the input-method vendor's automatic gain control (AgcUtil), which can't be had.
 * Written from the callers in AsrTranslateManager: a gain decision on the first buffer by level,
 * then a plain gain that brings the mean amplitude towards a target.
 */
package com.sohu.inputmethod.voice;

public class AgcUtil {
    public static int sTargetLevel = 3000;
    public static float sGain = 1f;

    /** @return 0, or a negative value for bad arguments */
    public static int initializeAgc(int mode, int level) {
        if (mode < 0 || level < 0) {
            return -1;
        }
        sGain = 1f;
        return 0;
    }

    /**
     * Decides whether gain is needed: doAGC[0] = 1 when the buffer's level (dB of the mean
     * amplitude) is below maxDb but its loudest part is above minDb, i.e. quiet speech.
     */
    public static void checkPacketInfo(int packetIndex, short[] data, int length, float maxDb, float minDb, int[] doAGC) {
        long sum = 0;
        int peak = 0;
        for (int i = 0; i < length; i++) {
            int a = Math.abs(data[i]);
            sum += a;
            peak = Math.max(peak, a);
        }
        double meanDb = length > 0 && sum > 0 ? 20 * Math.log10((double) sum / length) : 0;
        double peakDb = peak > 0 ? 20 * Math.log10(peak) : 0;
        doAGC[0] = meanDb < maxDb && peakDb > minDb ? 1 : 0;
        if (doAGC[0] == 1 && sum > 0) {
            sGain = Math.min(10f, (float) (sTargetLevel / ((double) sum / length)));
        }
    }

    /** Applies the gain with clipping. @return 0, or -1 when the output is too small */
    public static int performAgcProcess(int packetIndex, short[] in, int length, short[] out, int[] outLength) {
        if (out.length < length) {
            return -1;
        }
        for (int i = 0; i < length; i++) {
            float v = in[i] * sGain;
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
        }
        outLength[0] = length;
        return 0;
    }
}
