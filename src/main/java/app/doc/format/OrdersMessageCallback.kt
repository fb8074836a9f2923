/*
 * Relays each incoming text string unchanged to the stored callback.
 */
package app.doc.format

/** 转发文本消息 */
class OrdersMessageCallback(private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(text: String) {
        callback(text)
    }
}
