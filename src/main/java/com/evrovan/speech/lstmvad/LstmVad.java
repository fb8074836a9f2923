package com.evrovan.speech.lstmvad;

/**
 * Wraps a native VAD instance held in handle. Only a positive handle counts as live, so every call
 * does nothing and returns a fallback until init succeeds.
 */
public class LstmVad {
    public long handle = 0;

    public LstmVad() {

    }

    /**
     * get vad fame type by iframe
     *
     * @param iframe index of frame
     * @return vad result
     */
    public String getFrameType(int iframe) {
        // A missing native method is logged and answered with an empty string. This is the same
        // value returned when no instance exists.
        if (handle > 0) {
            try {
                return getFrameType(handle, iframe);
            } catch (UnsatisfiedLinkError err) {
                err.printStackTrace();
            }
        }
        return "";
    }

    /**
     * @return number of frames
     */
    public int getVadFrameNum() {
        if (handle > 0) {
            try {
                return getVadFrameNum(handle);
            } catch (UnsatisfiedLinkError err) {
                err.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * @return audio data for vad
     */
    public short[] getWavData() {
        if (handle > 0) {
            try {
                return getWavData(handle);
            } catch (UnsatisfiedLinkError err) {
                err.printStackTrace();
            }
        }
        // Null means either no instance or a failed native call, so callers must check before
        // using the array.
        return null;
    }

    /**
     * @return length of audio data
     */
    public int getWavLength() {
        if (handle > 0) {
            try {
                return getWavLength(handle);
            } catch (UnsatisfiedLinkError err) {
                err.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * init vad model and config
     *
     * @param modelfile model file for vad
     * @param confFile  config file for vad
     * @return handle for vad
     */
    public long init(String modelfile, String confFile) {
        try {
            // If nativeInit fails with a link error, handle keeps its earlier value and that value
            // is returned.
            handle = nativeInit(modelfile, confFile);
        } catch (UnsatisfiedLinkError err) {
            err.printStackTrace();
        }

        return handle;
    }

    /**
     * release vad model
     */
    public void release() {
        if (handle > 0) {
            try {
                release(handle);
                // Cleared only after the native release returns, so a failed release leaves the
                // handle in place.
                handle = 0;
            } catch (UnsatisfiedLinkError err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * restart vad
     */
    public void restart() {
        if (handle > 0) {
            try {
                restart(handle);
            } catch (UnsatisfiedLinkError err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * add audio pcm data to vad
     *
     * @param data        pcm data
     * @param length      length of pcm data
     * @param packetIndex index of the packet, negative for the last one
     * @param sample_rate sample_rate of audio
     * @return err msg
     */
    public String sendAudioData(short[] data, int length, int packetIndex, int sample_rate) {
        // Errors come back as text: either the native message or one of the two fixed strings
        // below.
        if (handle > 0) {
            try {
                return addWavData(handle, data, length, packetIndex, sample_rate);
            } catch (UnsatisfiedLinkError err) {
                err.printStackTrace();
                return "addWavData,UnsatisfiedLinkError";
            }
        }
        return "handle<=0";
    }

    /**
     * set number of silence frame to eos
     *
     * @param fnum number of silence frame to eos
     */
    public void setSilenceNumForEos(int fnum) {
        if (handle > 0) {
            try {
                resetFnum(fnum, handle);
            } catch (UnsatisfiedLinkError err) {
                err.printStackTrace();
            }
        }
    }

    public static native long nativeInit(String modelfile, String confFile);

    public static native void resetFnum(int num, long handle);

    public static native void restart(long handle);

    public static native String addWavData(long handle, short[] data, int length, int packetIndex, int wavRate);

    public static native int getVadFrameNum(long handle);

    public static native void release(long handle);

    public static native short[] getWavData(long handle);

    public static native int getWavLength(long handle);

    public static native String getFrameType(long handle, int iframe);
}
