/*
 * Holds timing figures for one speech-recognition session: four cost-time fields in milliseconds,
 * four time fields and a request success rate. Every field starts at -1, which the comments treat
 * as not received or error, so readers must check for -1 before using a value. The class computes
 * nothing itself. Callers set each field, and toString prints all eight for logging.
 */
package com.evrovan.speech.entity;

public class AsrEffectInfo {
    /**
     * Stays at -1 until a caller sets it; being a double, it can hold a fraction rather than a
     * whole count.
     */
    public double mRequestSuccessRate = -1;
    //无网&取消第一个结果，启动到结果用时，单位毫秒，-1：未收到首个识别结果或错误
    public long mStartCostTime = -1;
    //发包到收到第一个识别结果用时，单位毫秒 -1：未收到识别结果或错误
    public long mFirstAvailableResponseCostTime = -1;
    //收到最后一包后，第一个文本结果用时,单位毫秒，-1：未收到，回包太晚导致没拿到等同于未收到
    public long mLastResponseCostTime = -1;

    /**
     * These four time fields have no unit stated in the code and start at -1 like the cost fields.
     * Nothing here links them to the cost values, so any cost derived from them is computed by the
     * caller.
     */
    public long mFirstAvailableRequestTime = -1;
    public long mFirstAvailableResponseTime = -1;
    public long mLastRequestTime = -1;
    public long mLastResponseTime = -1;

    public long getFirstAvailableRequestTime() {
        return mFirstAvailableRequestTime;
    }

    public long getFirstAvailableResponseCostTime() {
        return mFirstAvailableResponseCostTime;
    }

    public long getFirstAvailableResponseTime() {
        return mFirstAvailableResponseTime;
    }

    public long getLastRequestTime() {
        return mLastRequestTime;
    }

    public long getLastResponseCostTime() {
        return mLastResponseCostTime;
    }

    public long getLastResponseTime() {
        return mLastResponseTime;
    }

    public double getRequestSuccessRate() {
        return mRequestSuccessRate;
    }

    public long getStartCostTime() {
        return mStartCostTime;
    }

    public void setFirstAvailableRequestTime(long firstAvailableRequestTime) {
        mFirstAvailableRequestTime = firstAvailableRequestTime;
    }

    public void setFirstAvailableResponseCostTime(long firstAvailableResponseCostTime) {
        mFirstAvailableResponseCostTime = firstAvailableResponseCostTime;
    }

    public void setFirstAvailableResponseTime(long firstAvailableResponseTime) {
        mFirstAvailableResponseTime = firstAvailableResponseTime;
    }

    public void setLastRequestTime(long lastRequestTime) {
        mLastRequestTime = lastRequestTime;
    }

    public void setLastResponseCostTime(long lastResponseCostTime) {
        mLastResponseCostTime = lastResponseCostTime;
    }

    public void setLastResponseTime(long lastResponseTime) {
        mLastResponseTime = lastResponseTime;
    }

    public void setRequestSuccessRate(double requestSuccessRate) {
        mRequestSuccessRate = requestSuccessRate;
    }

    public void setStartCostTime(long startCostTime) {
        mStartCostTime = startCostTime;
    }

    /**
     * Lists all eight fields with their raw values, -1 included, in the order they are declared.
     */
    @Override
    public String toString() {
        return "AsrEffectInfo{" +
                "mRequestSuccessRate=" + mRequestSuccessRate +
                ", mStartCostTime=" + mStartCostTime +
                ", mFirstAvailableResponseCostTime=" + mFirstAvailableResponseCostTime +
                ", mLastResponseCostTime=" + mLastResponseCostTime +
                ", mFirstAvailableRequestTime=" + mFirstAvailableRequestTime +
                ", mFirstAvailableResponseTime=" + mFirstAvailableResponseTime +
                ", mLastRequestTime=" + mLastRequestTime +
                ", mLastResponseTime=" + mLastResponseTime +
                '}';
    }
}
