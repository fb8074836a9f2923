/*
 * Stand-in for the LAME mp3 recorder library's JNI bridge (com.czt.mp3recorder.util.LameUtil):
 * the calls the app makes, backed by Debian's libmp3lame through stubs/native/mp3lame.c.
 */
package com.czt.mp3recorder.util;

public class LameUtil {
    static {
        System.loadLibrary("mp3lame");
    }

    /** Returns an encoder handle, 0 when it cannot be made. */
    public static native long init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality);

    /** Encodes samples of both channels; returns the bytes written to mp3buf. */
    public static native int encode(long handle, short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf);

    /** Writes the encoder's last frames; returns the bytes written. */
    public static native int flush(long handle, byte[] mp3buf);

    public static native void close(long handle);
}
