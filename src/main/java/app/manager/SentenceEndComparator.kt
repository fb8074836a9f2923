/*
 * Orders elements ascending by their parsed end value. Each element is cast to
 * RecordContentSentence, so any other type throws ClassCastException.
 */
package app.manager

import com.evrovan.teemo.translatepen.bean.RecordContentSentence
import app.pay.model.PayUtils
import kotlin.Comparator

class SentenceEndComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues(
            PayUtils.parseMillis((o as RecordContentSentence).end),
            PayUtils.parseMillis((o1 as RecordContentSentence).end)
        )
    }
}
