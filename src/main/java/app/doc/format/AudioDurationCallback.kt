/*
 * Turns an audio-duration response into a single callback value by passing its duration through
 * PayUtils.convert before the callback runs.
 */
package app.doc.format

import app.pay.model.PayUtils
import com.evrovan.teemo.translatepen.bean.GetAudioDurationResponse

/** 获取音频时长回调 */
class AudioDurationCallback(private val callback: (Any?) -> Unit) : (GetAudioDurationResponse) -> Unit {
    override fun invoke(response: GetAudioDurationResponse) {
        val totalMinutes = PayUtils.convert(response.duration)
        callback(totalMinutes)
    }
}
