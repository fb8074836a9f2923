package com.evrovan.speech.utils;

/**
 * Native Speex codec handle (libspeexcodec).
 */
public class SpeexCodec {
    static {
        System.loadLibrary("speexcodec");
    }

    public long mSpeexNative;

    public void setSpeexNative(long speexNative) {
        mSpeexNative = speexNative;
    }

    /**
     * @param mode    0 narrowband, 1 wideband, 2 ultra-wideband
     * @param quality 0..10
     */
    public static native long createEncoder(int mode, int quality);

    public static native void destroyEncoder(long handle);

    /** @return bytes written to buffer */
    public static native int encode(long handle, short[] in, byte[] buffer);

    /** @return the size of the encoded form of samples input samples */
    public static native int encodedSizeInBytes(long handle, int samples);
}
