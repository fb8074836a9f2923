package com.evrovan.recorder.core.util

import android.content.Intent
import app.filequeue.hasAVCOrImportFile
import app.provider.AppProvider
import com.evrovan.dictation.database.room.MyDatabase

/**
 * Whether the session an intent names (extra "sessionId") already has its audio or import file
 * on disk.
 */
fun Intent?.hasAVCOrImportFile(): Boolean {
    val sessionId = this?.getLongExtra("sessionId", 0L) ?: 0L
    if (sessionId == 0L) {
        return false
    }
    val session = MyDatabase.getInstance(AppProvider.getInstance().context)
            .sessionDao().getSessionByRId(AppProvider.getInstance().sgId, sessionId)
    return session?.hasAVCOrImportFile() ?: false
}
