package com.evrovan.dictation.database.room

/**
 * What a session holds; stored in the Session table by name.
 */
enum class SessionType {
    Unknown,
    Shorthand,
    Simultaneous,
    Chat,
    Memo,
    Import,
    Ocr
}
