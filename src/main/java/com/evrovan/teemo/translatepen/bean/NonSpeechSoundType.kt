/*
 * Kinds of non-speech sound: undefined, applause and laughter.
 */
package com.evrovan.teemo.translatepen.bean

import android.support.annotation.Keep

/** 非语音声音类型 */
@Keep
enum class NonSpeechSoundType {
    SET_UNDEFINED,
    SET_APPLAUSE,
    SET_LAUGHTER
}
