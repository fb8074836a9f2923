package com.evrovan.teemo.translatepen.business.shorthand.listener

/**
 * The choices of the save dialog at the end of a recording.
 */
interface OnSaveRecordListener {
    fun onDeleteRecord()

    fun onSaveAudio()

    fun onSaveAll()

    fun onCancel()
}
