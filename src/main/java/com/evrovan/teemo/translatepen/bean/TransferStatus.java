/*
 * Read-only Gson model of one record's transfer progress, as listed in GetTransferStatusResponse.
 * Gson uses the implicit no-arg constructor, so omitted keys keep their defaults: empty error
 * text, "0s" time saved and STS_CANNOT_SPEED_UP; numeric fields stay 0.
 */
package com.evrovan.teemo.translatepen.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 一条录音的云端转写进度
 */
@Keep
public class TransferStatus {
    @SerializedName("record_id")
    private String record_id;
    @SerializedName("trans_status")
    private String trans_status;
    @SerializedName("progress_percent")
    private float progress_percent;
    @SerializedName("error_info")
    private String error_info = "";
    @SerializedName("remain_time_sec")
    private long remainTimeSec;
    /**
     * A try_speed_up string that matches no constant name is read by Gson's enum adapter as null,
     * replacing this default.
     */
    @SerializedName("try_speed_up")
    private SpeedUpTransferState trySpeedUp = SpeedUpTransferState.STS_CANNOT_SPEED_UP;
    @SerializedName("speed_up_times")
    private float speedUpTimes;
    @SerializedName("time_save")
    private String timeSave = "0s";

    public String getRecord_id() { return record_id; }
    public String getTrans_status() { return trans_status; }
    public float getProgress_percent() { return progress_percent; }
    public String getError_info() { return error_info; }
    public long getRemainTimeSec() { return remainTimeSec; }
    public SpeedUpTransferState getTrySpeedUp() { return trySpeedUp; }
    public float getSpeedUpTimes() { return speedUpTimes; }
    public String getTimeSave() { return timeSave; }
}
