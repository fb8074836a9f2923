/*
 * Wraps a native speech front-end behind a handle and a small state machine. init creates the
 * handle and moves UNINITIALIZED to STOPPED. start and stop pass through STARTING or STOPPING to
 * reach STARTED or STOPPED, and release stops the front-end, frees the handle and returns to
 * UNINITIALIZED. write, readAsr and readKws reach native code only while STARTED. Native failures
 * in start, stop, write and the two reads are logged with the native code and mapped to
 * SgFrontErrorCode constants.
 */
package com.evrovan.speech.front.sgfront;

import android.util.Log;

import com.evrovan.speech.front.Version;

public class SgFront {
    public static final String TAG = "SgFront";
    /**
     * Zero means no native instance exists. volatile makes a new value written by one thread
     * visible to other threads.
     */
    public volatile long mHandle;
    /**
     * Most methods check this together with mHandle before doing anything, and both must show an
     * initialized instance.
     */
    public SgFrontState mState;

    static {
        System.loadLibrary("sgfront_wrapper");
    }

    public SgFront() {
        mState = SgFrontState.UNINITIALIZED;
        Log.d(TAG, "version:" + Version.VERSION);
    }

    /**
     * 获取当前状态
     */
    public SgFrontState getState() {
        return mState;
    }

    /**
     * 初始化sgfront
     * 本函数内部使用SgFrontConfig对模块进行初始化
     *
     * @param config sgfront配置
     */
    public int init(SgFrontConfig config) {
        if (config == null) {
            return SgFrontErrorCode.FRONT_CONFIG_IS_NULL;
        }
        // A second init is refused while a handle exists or the state has left UNINITIALIZED, so a
        // live native instance is never overwritten.
        if (mHandle != 0 || mState != SgFrontState.UNINITIALIZED) {
            return SgFrontErrorCode.FRONT_INITIALIZED;
        }
        long ret = nativeInit(config);
        // A zero handle means native init failed; the state stays UNINITIALIZED, so init can be
        // retried.
        if (ret == 0) {
            return SgFrontErrorCode.FRONT_INIT_FAIL;
        }
        mHandle = ret;
        mState = SgFrontState.STOPPED;
        return 0;
    }

    /**
     * 释放SgFront，释放后需重新初始化才能使用<br>
     * 本接口会调用{@link #stop()}
     */
    public int release() {
        if (mHandle == 0) {
            return 0;
        }
        // Stopping first halts the native side before its handle is freed. The return value of
        // stop is ignored, so release goes on even if stop reports STARTING or STOPPING.
        stop();
        nativeRelease(mHandle);
        // Resetting both fields lets init be called again on this object.
        mState = SgFrontState.UNINITIALIZED;
        mHandle = 0;
        return 0;
    }

    /**
     * 设置语音唤醒的识别范围
     *
     * @param angle  识别范围的角度
     */
    public int setAngle(float angle) {
        // Works in any initialized state, including STARTED, and returns the native result code as
        // is instead of an SgFrontErrorCode.
        if (mHandle == 0 || mState == SgFrontState.UNINITIALIZED) {
            return SgFrontErrorCode.FRONT_UNINITIALIZED;
        }
        return nativeSetAngle(mHandle, angle);
    }

    /**
     * 启动服务，进行音频的处理<br>
     * 调用后就可以通过{@link #write(byte[], int, int)}写入音频数据了
     */
    public int start() {
        if (mHandle == 0 || mState == SgFrontState.UNINITIALIZED) {
            return SgFrontErrorCode.FRONT_UNINITIALIZED;
        }
        // Only STOPPED gets past these checks. The transient states reject the call, and an
        // already started instance is reported as an error rather than as success.
        if (mState == SgFrontState.STOPPING) {
            return SgFrontErrorCode.FRONT_STOPPING;
        }
        if (mState == SgFrontState.STARTING) {
            return SgFrontErrorCode.FRONT_STARTING;
        }
        if (mState == SgFrontState.STARTED) {
            return SgFrontErrorCode.FRONT_STARTED;
        }
        // The state is STARTING while nativeStart runs. On failure it falls back to STOPPED, so
        // start can be tried again.
        mState = SgFrontState.STARTING;
        int ret = nativeStart(mHandle);
        if (ret != 0) {
            Log.e(TAG, "start fail, algorithm error code:" + ret);
            mState = SgFrontState.STOPPED;
            return SgFrontErrorCode.FRONT_START_FAIL;
        }
        mState = SgFrontState.STARTED;
        return 0;
    }

    /**
     * 停止服务，释放资源。
     * 注：可以不调用此函数，{@link #release()}中会调用
     */
    public int stop() {
        // Stopping an uninitialized or already stopped instance returns 0. start, by contrast,
        // returns errors for the uninitialized and already-started cases.
        if (mHandle == 0 || mState == SgFrontState.UNINITIALIZED) {
            return 0;
        }
        if (mState == SgFrontState.STOPPING) {
            return SgFrontErrorCode.FRONT_STOPPING;
        }
        if (mState == SgFrontState.STARTING) {
            return SgFrontErrorCode.FRONT_STARTING;
        }
        if (mState == SgFrontState.STOPPED) {
            return 0;
        }
        mState = SgFrontState.STOPPING;
        int ret = nativeStop(mHandle);
        if (ret != 0) {
            Log.e(TAG, "stop fail, algorithm error code:" + ret);
            // Even after a failed native stop the state is STOPPED, so writes and reads are
            // refused afterwards and start may be called again.
            mState = SgFrontState.STOPPED;
            return SgFrontErrorCode.FRONT_STOP_FAIL;
        }
        mState = SgFrontState.STOPPED;
        return 0;
    }

    /**
     * 输入音频数据
     *
     * @param data 待处理音频数据
     * @param offset 起始偏移量
     * @param size 数据大小
     */
    public int write(byte[] data, int offset, int size) {
        if (mHandle == 0 || mState == SgFrontState.UNINITIALIZED) {
            return SgFrontErrorCode.FRONT_UNINITIALIZED;
        }
        // STARTING and STOPPING also end here with FRONT_STOPPED, because only STARTED accepts
        // audio.
        if (mState != SgFrontState.STARTED) {
            return SgFrontErrorCode.FRONT_STOPPED;
        }
        // No null or bounds check on data, offset and size happens on the Java side, so the caller
        // must pass a valid range.
        int ret = nativeWrite(mHandle, data, offset, size);
        if (ret != 0) {
            Log.e(TAG, "write fail, algorithm error code:" + ret);
            return SgFrontErrorCode.FRONT_WRITE_FAIL;
        }
        return 0;
    }

    /**
     * 获取ASR引擎的数据
     *
     * @param result 结果
     */
    public int readAsr(SgFrontResult result) {
        if (mHandle == 0 || mState == SgFrontState.UNINITIALIZED) {
            return SgFrontErrorCode.FRONT_UNINITIALIZED;
        }
        if (mState != SgFrontState.STARTED) {
            return SgFrontErrorCode.FRONT_STOPPED;
        }
        // The null check comes after the state checks, so an instance that has not started reports
        // FRONT_STOPPED even when result is null.
        if (result == null) {
            return SgFrontErrorCode.FRONT_RESULT_IS_NULL;
        }
        // The caller's result object is the only output channel. A nonzero native return becomes
        // FRONT_READ_ASR_FAIL.
        int ret = nativeReadAsr(mHandle, result);
        if (ret != 0) {
            Log.e(TAG, "read asr fail, algorithm error code:" + ret);
            return SgFrontErrorCode.FRONT_READ_ASR_FAIL;
        }
        return 0;
    }

    /**
     * 获取KWS引擎的数据
     *
     * @param result 结果
     */
    public int readKws(SgFrontResult result) {
        if (mHandle == 0 || mState == SgFrontState.UNINITIALIZED) {
            return SgFrontErrorCode.FRONT_UNINITIALIZED;
        }
        if (mState != SgFrontState.STARTED) {
            return SgFrontErrorCode.FRONT_STOPPED;
        }
        if (result == null) {
            return SgFrontErrorCode.FRONT_RESULT_IS_NULL;
        }
        // Same order of checks as readAsr; only the native entry point and the failure code
        // differ.
        int ret = nativeReadKws(mHandle, result);
        if (ret != 0) {
            Log.e(TAG, "read kws fail, algorithm error code:" + ret);
            return SgFrontErrorCode.FRONT_READ_KWS_FAIL;
        }
        return 0;
    }

    /**
     * （内部函数，请勿使用）初始化sgfront
     *
     * @param config 参数
     * @return handle，失败返回0
     */
    public static native long nativeInit(SgFrontConfig config);

    /**
     * （内部函数，请勿使用）启动服务
     */
    public static native int nativeStart(long handle);

    /**
     * （内部函数，请勿使用）停止服务
     */
    public static native int nativeStop(long handle);

    /**
     * （内部函数，请勿使用）写入数据
     *
     * @param data 数据
     * @param offset 开始
     * @param size 数据大小
     */
    public static native int nativeWrite(long handle, byte[] data, int offset, int size);

    /**
     * （内部函数，请勿使用）设置语音唤醒的识别范围
     *
     * @param handle 句柄
     * @param angle 识别范围的角度
     * @return 结果
     */
    public static native int nativeSetAngle(long handle, float angle);

    /**
     * （内部函数，请勿使用）获取asr结果
     */
    public static native int nativeReadAsr(long handle, SgFrontResult result);

    /**
     * （内部函数，请勿使用）获取kws结果
     */
    public static native int nativeReadKws(long handle, SgFrontResult result);

    /**
     * （内部函数，请勿使用）释放句柄
     */
    public static native int nativeRelease(long handle);
}
