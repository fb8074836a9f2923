package app.share

import app.shorthand.callback.ExportFormat
import com.evrovan.dictation.database.room.Session

/**
 * The share dialog calls back through this to share a session, export the text or copy all of it;
 * the export and copy return whether they were done.
 */
interface ShareListener {
    fun shareSession(session: Session)
    fun onCopyAll():Boolean
    fun onExport(type: ExportFormat):Boolean
}
