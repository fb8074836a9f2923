/*
 * Hands a record-detail failure message straight to the constructor's callback.
 */
package app.doc.format

class RecordDetailFailureForwarder(private val callback: (String) -> Unit) {
    fun deliver(it: String) {
        callback(it)
    }
}
