/*
 * Lists the result codes, parses them by name and maps failure codes to user-facing messages.
 */
package app.model

enum class ErrorCode {
    UNDEFINED,
    SUCCESS,  //成功
    KNOWN,
    INTERNAL_ERROR,
    RECORD_NOT_ENOUGH_STORAGE,
    RECORD_AUDIO_TOO_LONG,   //录音太长
    RECORD_AUDIO_NOT_EXIST,  //录音不存在
    RECORD_AUDIO_EMPTY,
    RECORD_AUDIO_FORMAT_ERROR,  //录音格式错误
    RECORD_NOT_EXIST;           //录音不存在

    companion object {
        /**
         * Matches the exact, case-sensitive constant name, so "success" or an unknown string gives
         * UNDEFINED.
         */
        fun fromName(code: String): ErrorCode {
            return values().firstOrNull { it.name == code } ?: UNDEFINED
        }
    }

    /**
     * UNDEFINED shares the generic failure text, while SUCCESS, KNOWN and RECORD_NOT_EXIST fall
     * through to the empty string.
     */
    fun getMessage(): String {
        return when (this) {
            INTERNAL_ERROR, RECORD_NOT_ENOUGH_STORAGE, RECORD_AUDIO_EMPTY, UNDEFINED -> "转文字失败，所扣资产已返还"
            RECORD_AUDIO_TOO_LONG -> "音频过长，转文字失败，所扣资产已返还"
            RECORD_AUDIO_NOT_EXIST -> "音频不存在，转文字失败，所扣资产已返还"
            RECORD_AUDIO_FORMAT_ERROR -> "该音频格式无法转文字，所扣资产已返还"
            else -> ""
        }
    }
}
