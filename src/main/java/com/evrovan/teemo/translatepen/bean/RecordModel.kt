/*
 * Lists the recording modes, each one serialized by Gson under a string equal to its constant
 * name, and maps the session RecordType values onto them. fromRecordType never returns RM_DEFAULT,
 * so that value only appears when it is set or parsed directly.
 */
package com.evrovan.teemo.translatepen.bean

import android.support.annotation.Keep

import com.google.gson.annotations.SerializedName
import app.session.dao.RecordType

@Keep
enum class RecordModel {
    /**
     * Because each name is fixed by its annotation, renaming a constant in code leaves its JSON
     * value unchanged.
     */
    @SerializedName("RM_DEFAULT")
    RM_DEFAULT,         // 数据库默认值，表示一个空的类型
    @SerializedName("RM_STANDARD")
    RM_STANDARD,        // 普通模式
    @SerializedName("RM_INTERVIEW")
    RM_INTERVIEW,       // 新闻采访模式
    @SerializedName("RM_SPEECH")
    RM_SPEECH,          // 演讲分析模式
    @SerializedName("RM_MEMO")
    RM_MEMO,            // 闪念笔记模式
    @SerializedName("RM_MUSIC")
    RM_MUSIC,           // 音乐模式
    @SerializedName("RM_MEETING")
    RM_MEETING,         // 会议模式
    @SerializedName("RM_PHONE")
    RM_PHONE,           // 电话模式
    @SerializedName("RM_TRAINNING")
    RM_TRAINNING        // 学习模式
    ;

    companion object {
        /**
         * The when has no else branch, so it must cover every RecordType; a newly added RecordType
         * will not compile until it is mapped here.
         */
        fun fromRecordType(recordType: RecordType): RecordModel {
            return when (recordType) {
                RecordType.Common -> RM_STANDARD
                RecordType.News -> RM_INTERVIEW
                RecordType.Speech -> RM_SPEECH
                RecordType.Memo -> RM_MEMO
                RecordType.Music -> RM_MUSIC
                RecordType.Meeting -> RM_MEETING
                RecordType.Phone -> RM_PHONE
                RecordType.Training -> RM_TRAINNING
            }
        }
    }
}
