package com.evrovan.teemo.translatepen.bean

import android.support.annotation.Keep

import com.evrovan.dictation.database.room.SessionType

import com.google.gson.annotations.SerializedName as c

@Keep
enum class AudioType {
    @c("RT_UNKNOWN") RT_UNKNOWN,
    @c("RT_SHORTHAND") RT_SHORTHAND,
    @c("RT_TRANSLATE") RT_TRANSLATE,
    @c("RT_SIMULINTERPRET") RT_SIMULINTERPRET,
    @c("RT_IMPORT") RT_IMPORT;

    companion object {
        fun toAudioType(value: SessionType) = when (value) {
            SessionType.Shorthand -> RT_SHORTHAND
            SessionType.Chat -> RT_TRANSLATE
            SessionType.Simultaneous -> RT_SIMULINTERPRET
            SessionType.Import -> RT_IMPORT
            else -> RT_UNKNOWN
        }

        /**
         * Null and unlisted values fall back to Shorthand. RT_IMPORT also maps to Shorthand, so
         * Import does not survive a round trip through toAudioType and back.
         */
        fun toSessionType(type: AudioType?) = when (type) {
            RT_SHORTHAND -> SessionType.Shorthand
            RT_TRANSLATE -> SessionType.Chat
            RT_SIMULINTERPRET -> SessionType.Simultaneous
            RT_IMPORT -> SessionType.Shorthand
            else -> SessionType.Shorthand
        }
    }
}
