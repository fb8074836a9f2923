/*
 * Unpacks a check-in response into three callback arguments: status, user info and login type, in
 * that order.
 */
package app.doc.format

import com.evrovan.teemo.translatepen.bean.CheckinResponse

/** 签到回调 */
class CheckinCallback(private val callback: (Any?, Any?, Any?) -> Unit) : (CheckinResponse) -> Unit {
    override fun invoke(response: CheckinResponse) {
        callback(response.status, response.user_info, response.loginType)
    }
}
