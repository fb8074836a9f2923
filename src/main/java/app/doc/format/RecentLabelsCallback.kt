/*
 * Hands only the labels of a recent-record-labels response to the callback, dropping the rest of
 * the response.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.GetRecentRecordLabelsResponse

/** 获取最近录音标签回调 */
class RecentLabelsCallback(private val callback: (Any?) -> Unit) : (GetRecentRecordLabelsResponse) -> Unit {
    override fun invoke(response: GetRecentRecordLabelsResponse) {
        callback(response.labels)
    }
}
