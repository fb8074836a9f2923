package com.evrovan.speech.front.agc;

import android.util.Log;

import com.evrovan.speech.front.Version;

/**
 * 自动增益控制（Auto Gain Control） 整合接口
 */
public class Agc {
    public static final String TAG = "Agc";
    /**
     * 用于表示不使用用户设置增益的常量，将以此值作为增益传递给{@link #nativeDoGainAgc}
     */
    public static final float AUTO_GAIN_CONSTANT = -100;

    /**
     * 使用用户设置增益时的最小阈值
     */
    public static final float NON_AUTO_GAIN_MIN_VALUE = -90;

    /**
     * 使用用户设置增益时的最大阈值
     */
    public static final float NON_AUTO_GAIN_MAX_VALUE = 90;

    /**
     * 输入的音频数据的包号（自动维护，每次doAgc成功后自动加一）。
     */
    public int mPackId;

    /**
     * 传给算法的增益
     */
    public float mGain;

    /**
     * 用于存储算法的引用
     */
    public long mHandle;

    /**
     * 是否使用用户设置的增益
     */
    public boolean mEnableUseGain;

    static {
        // Every native method in this class needs this library, so loading it is the first step of
        // class initialization; if the load fails, the class cannot be used.
        System.loadLibrary("sgfront_wrapper");
    }

    public Agc() {
        // Until setGain stores a value in range, the gain path passes AUTO_GAIN_CONSTANT, meaning
        // no user gain.
        mGain = AUTO_GAIN_CONSTANT;
        // Packet ids start at 1. reset sets them back to 1.
        mPackId = 1;
        mEnableUseGain = false;
        Log.d(TAG, "version:" + Version.VERSION);
    }

    /**
     * 在使用此类之前，必须调用此函数<br/>
     * 当不再使用此类的时候，可以调用{@link #release}释放内部分配的内存
     *
     * @param config 配置信息
     */
    public int init(AgcConfig config) {
        // A second init while a handle is held is refused. Call release first, or the old native
        // instance would be lost.
        if (mHandle != 0) {
            return -20001;
        }
        if (config == null) {
            return -20007;
        }
        mHandle = nativeInitAgc(config);
        if (mHandle == 0) {
            return -20002;
        }

        // The mode is fixed here. doAgc picks its path from this flag, so a new config only takes
        // effect after release and init.
        mEnableUseGain = config.enableUseGain;

        return 0;
    }

    /**
     * 释放内部已分配的内存，可重复使用此类，但需重新初始化
     */
    public int release() {
        if (mHandle == 0) {
            return 0;
        }
        nativeReleaseAgc(mHandle);
        mHandle = 0;
        mPackId = 1;
        return 0;
    }

    /**
     * 重置AGC状态
     */
    public int reset() {
        if (mHandle == 0) {
            return -20003;
        }
        // The packet id goes back to 1 before the native reset, so it stays at 1 even if that
        // reset fails.
        mPackId = 1;
        int ret = nativeResetAgc(mHandle);
        if (ret != 0) {
            Log.e(TAG, "reset fail, algorithm error code:" + ret);
            return -20004;
        }
        return 0;
    }

    /**
     * 输入数据，执行AGC
     *
     * @param buf  音频数据
     * @param size buf的长度
     * @param result AGC 结果
     *
     * @return 错误码
     */
    public int doAgc(byte[] buf, int size, AgcResult result) {
        // buf is checked before the handle, so a null buf returns -20010 even when the object is
        // not initialized. size may not exceed buf.length.
        if (buf == null || buf.length < size) {
            return -20010;
        }
        int ret;
        if (mEnableUseGain) {
            ret = internalDoGainAgc(buf, size, result);
        } else {
            ret = internalDoAgc(buf, size, result);
        }
        return ret;
    }

    /**
     * 设置当前的增益
     *
     * @param gain 增益（db）。范围：{@link #NON_AUTO_GAIN_MIN_VALUE} ~ {@link #NON_AUTO_GAIN_MAX_VALUE}
     * 超出范围时使用 {@link #AUTO_GAIN_CONSTANT}，表示不使用设置的增益<br/>
     */
    public int setGain(float gain) {
        if (mHandle == 0) {
            return -20003;
        }

        // A gain can only be set when the config enabled user gain. Otherwise the gain path is
        // never taken.
        if (!mEnableUseGain) {
            return -20009;
        }

        // Both bounds are accepted. For example, 120 is stored as -100, the value that means no
        // user gain.
        if (gain < NON_AUTO_GAIN_MIN_VALUE || gain > NON_AUTO_GAIN_MAX_VALUE) {
            this.mGain = AUTO_GAIN_CONSTANT;
        } else {
            this.mGain = gain;
        }
        return 0;
    }

    /**
     * 输入数据，执行AGC
     *
     * @param buf  音频输入
     * @param size audio size
     * @param result AGC的结果
     *
     * @return 错误码
     */
    private int internalDoAgc(byte[] buf, int size, AgcResult result) {
        if (mHandle == 0) {
            return -20003;
        }
        if (result == null) {
            return -20008;
        }
        int ret = nativeDoAgc(mHandle, mPackId, buf, size, result);
        if (ret != 0) {
            Log.e(TAG, "do agc fail, algorithm error code:" + ret);
            return -20005;
        } else {
            // The id advances only on success, so a packet that failed and is sent again keeps the
            // same id.
            mPackId++;
        }
        return 0;
    }

    /**
     * 输入数据，执行给定增益的AGC
     *
     * @param buf  音频输入
     * @param size audio size
     * @param result AGC的结果
     *
     * @return 错误码
     */
    private int internalDoGainAgc(byte[] buf, int size, AgcResult result) {
        if (mHandle == 0) {
            return -20003;
        }
        if (result == null) {
            return -20008;
        }
        int ret = nativeDoGainAgc(mHandle, mPackId, buf, size, mGain, result);
        if (ret != 0) {
            Log.e(TAG, "do agc with gain fail, algorithm error code:" + ret);
            return -20006;
        } else {
            mPackId++;
        }
        return 0;
    }

    /**
     * （内部函数，请勿使用）使用config对自动增益控制算法的进行初始化。<br/>
     * 返回值为算法引用的地址。失败返回0
     *
     * @param config 配置信息
     */
    public native static long nativeInitAgc(AgcConfig config);

    /**
     * （内部函数，请勿使用）释放内部已分配的内存
     *
     * @param handle 算法引用的指针
     */
    public native static int nativeReleaseAgc(long handle);

    /**
     * （内部函数，请勿使用）重置AGC状态
     *
     * @param handle 算法引用的指针
     */
    public native static int nativeResetAgc(long handle);

    /**
     * （内部函数，请勿使用）输入数据，执行AGC
     *
     * @param handle 算法引用的指针
     * @param id     包号
     * @param inbuf  音频数据
     * @param size   inbuf的长度
     * @param agcResult  AGC结果
     */
    public native static int nativeDoAgc(long handle, int id, byte[] inbuf, int size, AgcResult agcResult);

    /**
     * （内部函数，请勿使用）输入数据，执行给定增益的AGC
     *
     * @param handle 算法引用的指针
     * @param id     包号
     * @param buf    音频数据
     * @param size   buf的长度
     * @param gain   增益
     * @param agcResult  AGC结果
     */
    public native static int nativeDoGainAgc(long handle, int id, byte[] buf, int size, float gain, AgcResult agcResult);
}
