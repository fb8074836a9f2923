/*
 * Passes every text message as-is to the wrapped callback function.
 */
package app.doc.format

/** 转发文本消息 */
class DecodeStatusMessageCallback(private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(text: String) {
        callback(text)
    }
}
