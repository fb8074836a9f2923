/*
 * Wraps the native AudioResample library; createResample returns a handle that process and then
 * closeResample must receive.
 */
package com.evrovan.dictation.decoder;

public class AudioResample {

    static {
        System.loadLibrary("AudioResample");
    }

    public static native long createResample(int inputRate, int outputRate, int channel);

    public static native int process(long handle, short[] buffer_in, short[] buffer_out);

    public static native void closeResample(long handle);
}
