/*
 * Passes the whole DOCX export response, unchanged, to the constructor's callback.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.ExportToDocxResponse

class ExportDocxForwarder(private val callback: (ExportToDocxResponse) -> Unit) {
    fun deliverExport(it: ExportToDocxResponse) {
        callback(it)
    }
}
