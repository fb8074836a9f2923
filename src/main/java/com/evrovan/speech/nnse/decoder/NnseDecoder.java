package com.evrovan.speech.nnse.decoder;

public class NnseDecoder {

    static {
        System.loadLibrary("nnse_wrapper");
    }


    /**
     * Native decoder pointer; 0 means not initialized.
     */
    public long mPtr = 0;
    /**
     * Sequence number passed with each chunk to nativeDo, starting at 1.
     */
    public int mPackId = 1;

    public NnseDecoder() {

    }

    //init nnse, return value=0 init success,<0 init fail
    public int init(String config) {
        // A second init is refused rather than replacing the live decoder.
        if (mPtr != 0) return ErrorCode.NNSE_DECODER_INITIALIZED;

        if (config == null || config.isEmpty())
            return ErrorCode.NNSE_DECODER_CONFIG_DIR_EMPTY;

        long ptr = nativeInit(config);
        if (ptr == 0)
            return ErrorCode.NNSE_DECODER_NATIVE_INIT_FAIL;


        mPtr = ptr;
        return 0;
    }

    // if init nnse decoder, you must call this function to release nnse decoder
    public void release() {
        if (mPtr != 0) {
            nativeRelease(mPtr);
            mPtr = 0;
        }
    }

    // reset nnse decoder state, return value=0 success,<0 fail
    public int reset() {
        if (mPtr == 0)
            return ErrorCode.NNSE_DECODER_NOT_INITIALIZED;

        int status = nativeReset(mPtr);
        // The sequence restarts at 1 only when the native reset succeeds.
        if (status == 0) mPackId = 1;

        return status == 0 ? 0 : ErrorCode.NNSE_DECODER_NATIVE_RESET_FAIL;
    }

    //if return value null means noise sup fail,not null is noise sup success.
    public byte[] doNnse(byte[] speech) {
        return doNnse(speech, speech.length);
    }

    //if return value null means noise sup fail,not null is noise sup success.
    public byte[] doNnse(byte[] speech, int len) {
        if (speech == null || speech.length == 0 || mPtr == 0)
            return null;

        byte[] bytes = nativeDo(mPtr, speech, len, mPackId);
        // Incremented even when nativeDo returns null, so a failed chunk still uses up its number.
        mPackId++;
        return bytes;
    }

    public native static long nativeInit(String config);

    public native static void nativeRelease(long mPtr);

    public native static int nativeReset(long mPtr);

    // if return value null means noise sup fail,not null is noise sup success.
    public native static byte[] nativeDo(long mPtr, byte[] data, int length, int packId);
}
