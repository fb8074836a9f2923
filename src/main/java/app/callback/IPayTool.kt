/*
 * Payment contract that reports success, or failure with a code and description.
 */
package app.callback

import android.app.Activity

interface IPayTool {
    // 支付
    fun pay(activity: Activity, orderInfo: Map<String, Any>, success: () -> Unit, error: (code: Int, description: String) -> Unit)

}
