package app.share

import app.shorthand.callback.ExportFormat
import com.evrovan.dictation.database.room.Session

/**
 * The share dialog calls back through this to share a session and check export formats.
 */
interface ShareListener {
    fun shareSession(session: Session)
    fun canShare():Boolean
    fun supportsType(type: ExportFormat):Boolean
}
