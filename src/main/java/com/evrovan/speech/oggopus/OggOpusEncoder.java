/*
 * Wraps a native Ogg Opus encoder, held as a pointer in mPtr, and streams the encoded pages to a
 * listener. The listener must be set before either init, which creates the native object and
 * applies VBR, bitrate and complexity settings, destroying it again if a checked setting fails.
 * Each write passes PCM to native code and forwards any returned bytes to onOggPageOut. drain
 * flushes the remaining output and blocks further writes until release, which destroys the native
 * object and clears the listener.
 */
package com.evrovan.speech.oggopus;

import android.util.Log;

public class OggOpusEncoder {
    public static final String TAG = "OggOpusEncoder";

    static {
        System.loadLibrary("oggopusenc");
    }

    /**
     * Zero means there is no native encoder; each public method checks it first, and a second
     * release does nothing.
     */
    public volatile long mPtr = 0;
    /**
     * Set by drain, after which writes return -1005 until release.
     */
    public volatile boolean mDrained = false;
    /**
     * Set once a write gets bytes back; drain does nothing until then.
     */
    public volatile boolean mWrote = false;

    public IOggOpusEncoder mListener;

    public OggOpusEncoder() {
        Log.d(TAG, "version:" + "v0.0.1");
        Log.d(TAG, "algorithm version:" + nativeGetVersion());
    }

    /**
     * Returns 0 on success or if already initialized, -1001 with no listener and -1002 if native
     * creation fails. It returns -1003 if any of the four settings is nonzero, after freeing the
     * native object and resetting mPtr to 0.
     */
    public int init(int sampleRate, int channels) {
        if (mListener == null) {
            Log.d(TAG, "listener is null");
            return -1001;
        }

        if (mPtr != 0) {
            Log.w(TAG, "initialized");
            return 0;
        }

        mPtr = nativeCreate(sampleRate, channels);
        if (mPtr == 0) {
            Log.d(TAG, "create ogg opus encoder fail");
            return -1002;
        }

        // Clears flags left by an earlier session so that a new stream can be written and drained.
        mWrote = false;
        mDrained = false;
        int result1 = nativeSetVbr(mPtr, true);
        int result2 = nativeSetBitrate(mPtr, 48);
        int result3 = nativeSetComplexity(mPtr, 2);
        int result4 = nativeFrameSize(mPtr, 4);

        if (result1 != 0 || result2 != 0 || result3 != 0 || result4 != 0) {
            nativeDestroy(mPtr);
            mPtr = 0;
            return -1003;
        }
        return 0;
    }

    public int init(OggOpusEncoderConfig config) {
        if (mListener == null) {
            Log.d(TAG, "listener is null");
            return -1001;
        }

        if (mPtr != 0) {
            Log.w(TAG, "initialized");
            return 0;
        }

        // Rejects frame sizes below 4 with -1003 before any native object is created.
        if (config.frameSizeMs < 4) {
            Log.e(TAG, "frame size must be greater than 20ms");
            return -1003;
        }

        mPtr = nativeCreate(config.rate, config.channels);
        if (mPtr == 0) {
            Log.d(TAG, "create ogg opus encoder fail");
            return -1002;
        }

        mWrote = false;
        mDrained = false;
        int result1 = nativeSetVbr(mPtr, config.isVbr);
        int result2 = nativeSetBitrate(mPtr, 48);
        int result3 = nativeSetComplexity(mPtr, 2);
        int maxOggDelay = 0;
        // Sizes 5 to 9 map to 960 × (frameSizeMs − 3), so 7 gives 960 × 4 = 3840; 4 and every size
        // of 10 or more fall back to 960.
        switch (config.frameSizeMs) {
            case 5:
                maxOggDelay = 960 * 2;
                break;
            case 6:
                maxOggDelay = 960 * 3;
                break;
            case 7:
                maxOggDelay = 960 * 4;
                break;
            case 8:
                maxOggDelay = 960 * 5;
                break;
            case 9:
                maxOggDelay = 960 * 6;
                break;
            default:
                maxOggDelay = 960;
                break;
        }
        nativeSetMaxOggDelay(mPtr, maxOggDelay);

        if (result1 != 0 || result2 != 0 || result3 != 0) {
            nativeDestroy(mPtr);
            mPtr = 0;
            return -1003;
        }
        return 0;
    }

    public void setListener(IOggOpusEncoder listener) {
        mListener = listener;
    }

    /**
     * Returns -1004 before init, -1005 after drain, -1 when native code gives no bytes, and 0 when
     * a page was produced and handed to the listener.
     */
    public int write(byte[] pcm) {
        if (mPtr == 0) return -1004;

        if (mDrained) {
            return -1005;
        }

        byte[] bytes = nativeWrite(mPtr, pcm);
        if (bytes != null) mWrote = true;

        if (mListener != null && bytes != null) mListener.onOggPageOut(bytes);

        return bytes == null ? -1 : 0;
    }

    public int write(short[] pcm) {
        if (mPtr == 0) return -1004;

        if (mDrained) {
            return -1005;
        }

        byte[] bytes = nativeWrite(mPtr, pcm);
        if (bytes != null) mWrote = true;

        if (mListener != null && bytes != null) mListener.onOggPageOut(bytes);

        return bytes == null ? -1 : 0;
    }

    /**
     * Marks the stream drained even if native code returns no bytes, so writes stop after this
     * call.
     */
    public void drain() {
        if (mPtr == 0) return;
        if (!mWrote) {
            Log.i(TAG, "drain fail because never call write.");
            return;
        }

        byte[] bytes = nativeDrain(mPtr);
        mDrained = true;

        if (mListener != null && bytes != null) mListener.onOggPageOut(bytes);
    }

    /**
     * Also drops the listener, so a later init returns -1001 unless setListener is called again
     * first.
     */
    public void release() {
        if (mPtr == 0) return;
        mDrained = false;
        mWrote = false;
        nativeDestroy(mPtr);
        mPtr = 0;

        mListener = null;
    }

    public native static long nativeCreate(int sampleRate, int channels);

    public native static void nativeDestroy(long ptr);

    public native static int nativeEncodeFile(String output, String input, int sampleRate, int channels);

    public native static byte[] nativeWrite(long ptr, short[] data);

    public native static byte[] nativeWrite(long ptr, byte[] data);

    public native static byte[] nativeDrain(long ptr);

    public native static String nativeStrError(int error);

    public native static int nativeSetVbr(long ptr, boolean isVbr);

    public native static int nativeSetBitrate(long ptr, int rate);

    public native static int nativeSetComplexity(long ptr, int complexity);

    public native static void nativeSetDecisionDelay(long ptr, int decisionDelay);

    public native static void nativeSetMaxOggDelay(long ptr, int maxOggDelay);

    public native static int nativeFrameSize(long ptr, int frameSizeMs);

    public native static String nativeGetVersion();
}
