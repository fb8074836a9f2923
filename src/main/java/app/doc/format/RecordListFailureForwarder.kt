/*
 * Hands a record-list failure message straight to the constructor's callback.
 */
package app.doc.format

class RecordListFailureForwarder(private val callback: (String) -> Unit) {
    fun deliver(it: String) {
        callback(it)
    }
}
