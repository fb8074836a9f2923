/*
 * Picks an ImportFile for a Uri by platform level. Below Android 11 (R) it creates a
 * LocalImportFile; from R upward it creates a DocumentImportFile. One shared instance is kept in
 * the companion object.
 */
package app.media.scan.factory

import android.net.Uri
import android.os.Build
import app.media.scan.source.DocumentImportFile
import app.media.scan.source.ImportFile
import app.media.scan.source.LocalImportFile

class ImportFileFactory {

    companion object {
        @JvmStatic
        val instance = ImportFileFactory()
    }

    fun createImportFile(uri: Uri):ImportFile {
        return when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                LocalImportFile(uri)
            }
            else->
                DocumentImportFile(uri)
        }
    }

}
