/*
 * Routes a weekly-share response by its status code, passing the award and benefit info on success
 * and the status message otherwise.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.ShareWeeklyResponse

class WeeklyShareForwarder(
    private val onSuccess: (Any?, Any?) -> Unit,
    private val onFailure: (String) -> Unit,
) {
    fun deliverWeeklyShare(it: ShareWeeklyResponse) {
        // Only the exact code "SUCCESS" counts as success, and any other code goes to onFailure.
        if ("SUCCESS" == it.status.code) {
            onSuccess(it.award, it.benefitInfo)
        } else {
            onFailure(it.status.message)
        }
    }
}
