/*
 * Wraps a native Opus encoder handle held in mEncoder. createOpusEncoder stores the handle,
 * getOpusEncodeBytes encodes one frame while a handle exists, and destroyOpusEncoder frees it and
 * zeroes the field. The native library loads when the class initializes.
 */
package com.evrovan.speech.opus;

/**
 * Raw Opus frame encoder (native, in liboggopusenc).
 */
public class OpusUtil {
    static {
        System.loadLibrary("oggopusenc");
    }

    public long mEncoder;

    /**
     * @param complexity 0..10
     */
    public int createOpusEncoder(int sampleRate, int channels, int complexity) {
        mEncoder = nativeCreateOpusEncoder(sampleRate, channels, complexity);
        // A zero handle counts as failure, so the result is -1; any other handle gives 0.
        return mEncoder != 0 ? 0 : -1;
    }

    /** @return one encoded frame of frameSize samples, or null */
    public byte[] getOpusEncodeBytes(short[] data, int frameSize) {
        // Returns null before creation, after destruction, or for null data.
        if (mEncoder == 0 || data == null) {
            return null;
        }
        return nativeEncode(mEncoder, data, frameSize);
    }

    public void destroyOpusEncoder() {
        if (mEncoder != 0) {
            nativeDestroyOpusEncoder(mEncoder);
            // Zeroing after the free makes a second destroy a no-op and stops encoding with the
            // freed handle.
            mEncoder = 0;
        }
    }

    public static native long nativeCreateOpusEncoder(int sampleRate, int channels, int complexity);

    public static native byte[] nativeEncode(long encoder, short[] data, int frameSize);

    public static native void nativeDestroyOpusEncoder(long encoder);
}
