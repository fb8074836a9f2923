/*
 * Error event data: error type, failed names and a total count.
 */
package dialogevent

class ErrorDialogEvent(val errorType:Int, val failedList:List<String>, val totalCount:Int): BaseDialogEvent(3){

    companion object

}
