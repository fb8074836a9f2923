package com.evrovan.speech.nnse.decoder;

/**
 * All codes are negative, so callers can test for failure with < 0. Zero means success.
 */
public class ErrorCode {
    // NNSE decoder has initialized
    public static final int NNSE_DECODER_INITIALIZED = -1001;

    // NNSE decoder config dir must not be empty
    public static final int NNSE_DECODER_CONFIG_DIR_EMPTY = -1002;

    // NNSE decoder native init fail
    public static final int NNSE_DECODER_NATIVE_INIT_FAIL = -1003;

    // NNSE decoder not initialized
    public static final int NNSE_DECODER_NOT_INITIALIZED = -1004;

    // NNSE decoder native reset fail
    public static final int NNSE_DECODER_NATIVE_RESET_FAIL = -1005;
}
