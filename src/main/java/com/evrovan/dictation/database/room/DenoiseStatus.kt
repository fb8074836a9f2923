package com.evrovan.dictation.database.room

/**
 * State of a session's noise reduction; stored by name in the denoiseState column.
 */
enum class DenoiseStatus {
    Create
}
