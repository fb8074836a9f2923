/*
 * Progress event: float progress plus integer current and total counts.
 */
package dialogevent

class ProgressDialogEvent(val progress: Float, val current: Int, val total: Int): BaseDialogEvent(4){
}
