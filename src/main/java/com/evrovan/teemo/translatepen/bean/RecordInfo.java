/*
 * Read-only Gson model of a cloud recording's metadata, with getters and no setters. Gson creates
 * it through the implicit no-arg constructor, so a key missing from the JSON keeps its field's
 * default: "0s" for times and the duration, an empty string for other strings, and an empty label
 * list. A key that is present with an explicit null still overwrites the default with null.
 */
package com.evrovan.teemo.translatepen.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 云端录音信息；时间和时长为 "12.5s" 形式的字符串
 */
@Keep
public class RecordInfo {
    @SerializedName("record_id")
    private String recordId;
    @SerializedName("title")
    private String title;
    /**
     * localId and supportedSpeakers are primitives, so they stay 0 when their keys are absent.
     */
    @SerializedName("local_id")
    private long localId;
    @SerializedName("expired_time")
    private String expiredTime = "0s";
    @SerializedName("last_modified_time")
    private String lastModifiedTime = "0s";
    @SerializedName("audio_duration")
    private String audioDuration = "0s";
    @SerializedName("transfer_order_id")
    private String transferOrderId = "";
    @SerializedName("transfer_state")
    private String transferState = "";
    @SerializedName("transfer_language")
    private String transferLanguage = "";
    @SerializedName("supported_speakers")
    private int supportedSpeakers;
    @SerializedName("storage_type")
    private String storageType = "";
    /**
     * Starts as an empty list, so getLabels returns a list rather than null when the labels key is
     * missing.
     */
    @SerializedName("labels")
    private ArrayList<Label> labels = new ArrayList<>();
    /**
     * transferResultSummary, recordId and title have no default and stay null when their keys are
     * missing.
     */
    @SerializedName("transfer_result_summary")
    private String transferResultSummary;
    @SerializedName("create_time")
    private String createTime = "0s";
    @SerializedName("object_key")
    private String objectKey = "";

    public String getRecordId() { return recordId; }
    public String getTitle() { return title; }
    public long getLocalId() { return localId; }
    public String getExpiredTime() { return expiredTime; }
    public String getLastModifiedTime() { return lastModifiedTime; }
    public String getAudioDuration() { return audioDuration; }
    public String getTransferOrderId() { return transferOrderId; }
    public String getTransferState() { return transferState; }
    public String getTransferLanguage() { return transferLanguage; }
    public int getSupportedSpeakers() { return supportedSpeakers; }
    public String getStorageType() { return storageType; }
    public ArrayList<Label> getLabels() { return labels; }
    public String getTransferResultSummary() { return transferResultSummary; }
    public String getObjectKey() { return objectKey; }
    public String getCreateTime() { return createTime; }
}
