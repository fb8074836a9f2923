/*
 * Callback contract for dialog events, progress with byte totals, errors and failure lists.
 */
package app.filetrans.importer

interface DialogListener {
    fun onEvent(eventType:Int)
    fun onProgress(eventType:Int,progress:Int, total: Long, current:Long)
    fun onError(errorType:Int, failedList:MutableList<String>?)
    fun onFailed(failedList:MutableList<String>?)
}
