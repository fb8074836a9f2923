package com.evrovan.dictation.database.room

/**
 * How a session is being recognized; stored by ordinal in Session.recognizing.
 */
enum class RealtimeRecognize {
    NotRecognize,
    OfflineRecognize
}
