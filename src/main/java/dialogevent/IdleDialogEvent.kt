/*
 * Event holding one info type; passes 1 to the base event.
 */
package dialogevent

class IdleDialogEvent(val infoType: Int): BaseDialogEvent(1){

    companion object


}
