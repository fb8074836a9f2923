/*
 * Each share entry supplies icon and title resources, and notifyListener passes the entry itself
 * to its listener, if any.
 */
package app.share.item

abstract class ShareItem(val listener:ShareListener?) {

    abstract fun getIconRes():Int
    abstract fun getTitleRes():Int

    fun notifyListener() {
        listener?.onItemClick(this)
    }
}
