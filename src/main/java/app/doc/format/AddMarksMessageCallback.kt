/*
 * Forwards each text message unchanged to the wrapped callback function.
 */
package app.doc.format

/** 转发文本消息 */
class AddMarksMessageCallback(private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(text: String) {
        callback(text)
    }
}
