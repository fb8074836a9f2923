/*
 * Receives the share entry the user picked, as passed in by ShareItem.notifyListener.
 */
package app.share.item

interface ShareListener{
    fun onItemClick(item:ShareItem)
}
