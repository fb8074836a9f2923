/*
 * Converts between the database's SessionType values and the AudioType names that Gson serializes,
 * in both directions.
 */
package com.evrovan.teemo.translatepen.bean

import android.support.annotation.Keep

import com.evrovan.dictation.database.room.SessionType

import com.google.gson.annotations.SerializedName

@Keep
enum class AudioType {
    @SerializedName("RT_UNKNOWN") RT_UNKNOWN,
    @SerializedName("RT_SHORTHAND") RT_SHORTHAND,
    @SerializedName("RT_TRANSLATE") RT_TRANSLATE,
    @SerializedName("RT_SIMULINTERPRET") RT_SIMULINTERPRET,
    @SerializedName("RT_IMPORT") RT_IMPORT;

    companion object {
        /**
         * Any SessionType not matched above becomes RT_UNKNOWN.
         */
        fun toAudioType(value: SessionType) = when (value) {
            SessionType.Shorthand -> RT_SHORTHAND
            SessionType.Chat -> RT_TRANSLATE
            SessionType.Simultaneous -> RT_SIMULINTERPRET
            SessionType.Import -> RT_IMPORT
            else -> RT_UNKNOWN
        }

        /**
         * A null type and RT_UNKNOWN both map to Shorthand, as RT_IMPORT does, so converting
         * Import to an AudioType and back yields Shorthand.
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
