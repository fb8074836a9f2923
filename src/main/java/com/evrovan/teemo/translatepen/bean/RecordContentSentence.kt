package com.evrovan.teemo.translatepen.bean

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName

/** 云端转写结果中的一句，start/end 为 "1.5s" 形式 */
@Keep
data class RecordContentSentence(
        @SerializedName("text") val text: String,
        @SerializedName("start") val start: String?,
        @SerializedName("end") val end: String?,
        @SerializedName("speaker") val speaker: String? = null,
        @SerializedName("multi_result_words") val multiResultWords: ArrayList<WordItem>? = null,
        @SerializedName("stop") val stop: Int = 0,
        @SerializedName("show_speaker") val showSpeaker: Int = 0
)

/** 一句中的一个词 */
@Keep
data class WordItem(
        @SerializedName("word") val word: String,
        @SerializedName("start") val start: String?,
        @SerializedName("end") val end: String?
)

/** 说话人 */
@Keep
data class RecordContentSpeaker(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String
)

/** 分享时上传的一句 */
@Keep
data class RecordContentSentence4Share(
        @SerializedName("start") val start: String,
        @SerializedName("end") val end: String,
        @SerializedName("text") val text: String,
        @SerializedName("stop") val stop: Int,
        @SerializedName("speaker") val speaker: String
)

/** 分享时上传的内容 */
@Keep
data class RecordContent4Share(@SerializedName("sentences") val sentences: ArrayList<RecordContentSentence4Share>)
