/*
 * Gson models for backend responses: each pairs a Status with the payload of one call. Payload
 * fields are nullable where a failed call may leave them out. Nested classes such as SpeedUpDays
 * and DenoiseModelResponse's Data, Model and Info mirror nested JSON objects. These data classes
 * have no no-arg constructor, so Gson builds them without running any constructor; a missing key
 * then leaves even a non-null property null at runtime, and a primitive at zero or false.
 */
package com.evrovan.teemo.translatepen.bean

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

// 录音后台 /parrot/apis/ 各接口的响应体；status.code 为 "SUCCESS" 时其余字段有效

@Keep
data class CreateRecordResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("record_info") val record_info: RecordInfo?
)

@Keep
data class GetRecordListResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("records") val records: ArrayList<RecordInfo>?
)

@Keep
data class GetRecordResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("record") val record: RecordInfo?
)

/**
 * Returns the record and its transcript sentences in one response, each sentence mapped to
 * RecordContentSentence.
 */
@Keep
data class GetRecordDetailResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("record") val record: RecordInfo?,
        @SerializedName("sentences") val sentences: ArrayList<RecordContentSentence>?
)

@Keep
data class HasLastEditTimeResponseData(
        @SerializedName("status") val status: Status,
        @SerializedName("last_edit_time") val lastEditTime: String?
)

/**
 * Gives the saved content a version number alongside the same last_edit_time key that
 * HasLastEditTimeResponseData reads.
 */
@Keep
data class ContentVersionInfo(
        @SerializedName("version") val version: Long,
        @SerializedName("last_edit_time") val lastEditTime: String?
)

@Keep
data class GetEditResultResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("content") val content: String?
)

@Keep
data class SaveEditResultResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("version_info") val versionInfo: ContentVersionInfo?
)

@Keep
data class AIMarkInfo(
        @SerializedName("mark_id") val markId: Long,
        @SerializedName("point_time") val pointTime: Long
)

/**
 * Adding and deleting marks return only a status, the same shape as ResponseData.
 */
@Keep
data class AddAIMarksResponse(@SerializedName("status") val status: Status)

@Keep
data class DeleteAIMarksResponse(@SerializedName("status") val status: Status)

@Keep
data class GetAIMarksResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("ai_marks") val aiMarks: ArrayList<AIMarkInfo>?
)

@Keep
data class GetRecentRecordLabelsResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("labels") val labels: ArrayList<Label>?
)

/**
 * Has the same shape as RestoreRecordsFromHellResponse, with restored ids as strings; the two are
 * kept as separate types.
 */
@Keep
data class RestoreRecordsResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("restored_ids") val restoredIds: ArrayList<String>?
)

@Keep
data class RestoreRecordsFromHellResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("restored_ids") val restoredIds: ArrayList<String>?
)

/**
 * user_info reuses PassportLoginData, so its JSON keys follow that class's serialized names.
 */
@Keep
data class CheckinResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("user_info") val user_info: PassportLoginData?,
        @SerializedName("login_type") val loginType: String?
)

/**
 * presigned_url and object_key are declared non-null, but they can still be null when the keys are
 * absent, as described above.
 */
@Keep
data class GeneratePresignedUrlResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("presigned_url") val presigned_url: String,
        @SerializedName("object_key") val object_key: String
)

@Keep
data class GenerateSDKTransferResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("sentences") val sentences: ArrayList<RecordContentSentence>?
)

@Keep
data class GetRecordDecodeStatusResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("decode_status") val decode_status: String?
)

/**
 * trans_status holds one TransferStatus per record in the reply.
 */
@Keep
data class GetTransferStatusResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("trans_status") val trans_status: ArrayList<TransferStatus>?
)

@Keep
data class ChangeDenoiseStateRespnose(@SerializedName("status") val status: Status)

@Keep
data class ExportToDocxResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("url") val url: String?
)

/**
 * award is a primitive, so a missing key reads as false; benefitInfo may be null.
 */
@Keep
data class ShareWeeklyResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("award") val award: Boolean,
        @SerializedName("benefit_info") val benefitInfo: BenefitInfo?
)

@Keep
data class BenefitInfo(
        @SerializedName("name") val name: String,
        @SerializedName("period") val period: String,
        @SerializedName("transfer_duration") val transferDuration: String
)

/**
 * The two counters sit under the data key as integers, and each reads as 0 when absent.
 */
@Keep
data class GetTrySpeedUpTimesTransferDaysRemainingResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("data") val data: SpeedUpDays?
) {
    @Keep
    data class SpeedUpDays(
            @SerializedName("try_speed_up_times") val trySpeedUpTimes: Int,
            @SerializedName("transfer_days_remaining") val transferDaysRemaining: Int
    )
}

/**
 * storage_left is a primitive Long and reads as 0 when absent.
 */
@Keep
data class ChangeRecordToVipStorageResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("storage_left") val storage_left: Long
)

@Keep
data class UnregisterResponse(@SerializedName("status") val status: Status)

@Keep
data class GetAudioDurationResponse(
        @SerializedName("status") val status: Status,
        @SerializedName("duration") val duration: String
)

/**
 * status is nullable here, unlike every other response in this file, so callers must check it for
 * null before reading code.
 */
@Keep
data class CreateRecordShareResponse(
        @SerializedName("status") val status: Status?,
        @SerializedName("title") val title: String,
        @SerializedName("desc") val desc: String,
        @SerializedName("url") val url: String,
        @SerializedName("weibo_desc") val weibo_desc: String,
        @SerializedName("icon") val icon: String
)

/** 降噪模型配置 */
@Keep
data class DenoiseModelResponse(@SerializedName("data") val data: Data) {
    /**
     * Has no status; the url and md5 sit three levels down, under data, then model, then info.
     */
    @Keep
    data class Data(@SerializedName("model") val model: Model)

    @Keep
    data class Model(@SerializedName("info") val info: Info)

    @Keep
    data class Info(@SerializedName("url") val url: String, @SerializedName("md5") val md5: String)
}
