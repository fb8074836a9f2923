/*
 * Forwards each text message unchanged to the wrapped callback function.
 */
package app.doc.format

/** 转发文本消息 */
class SpeedUpDaysMessageCallback(private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(text: String) {
        callback(text)
    }
}
