/*
 * Sorts elements ascending by start time parsed with parseMillis. Each element must be a
 * NonSpeechSoundInfo, or the cast throws.
 */
package app.manager

import app.pay.model.PayUtils
import com.evrovan.teemo.translatepen.bean.NonSpeechSoundInfo
import kotlin.Comparator

class StartTimeComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues(
            PayUtils.parseMillis((o as NonSpeechSoundInfo).getStartTime()),
            PayUtils.parseMillis((o1 as NonSpeechSoundInfo).getStartTime())
        )
    }
}
