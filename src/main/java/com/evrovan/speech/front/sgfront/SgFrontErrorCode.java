/*
 * Negative int constants for front-end processing, numbered -1 to -14 without gaps. They cover a
 * null config, init, start and stop state conflicts or failures, a write failure, a null result,
 * and read failures for the ASR and KWS outputs.
 */
package com.evrovan.speech.front.sgfront;

/**
 * sgfront错误码
 */
public class SgFrontErrorCode {
    public static final int FRONT_CONFIG_IS_NULL = -1;
    public static final int FRONT_INITIALIZED = -2;
    public static final int FRONT_INIT_FAIL = -3;
    public static final int FRONT_UNINITIALIZED = -4;
    public static final int FRONT_STARTING = -5;
    public static final int FRONT_STARTED = -6;
    public static final int FRONT_START_FAIL = -7;
    public static final int FRONT_STOPPING = -8;
    public static final int FRONT_STOPPED = -9;
    public static final int FRONT_STOP_FAIL = -10;
    public static final int FRONT_WRITE_FAIL = -11;
    public static final int FRONT_RESULT_IS_NULL = -12;
    public static final int FRONT_READ_ASR_FAIL = -13;
    public static final int FRONT_READ_KWS_FAIL = -14;
}
