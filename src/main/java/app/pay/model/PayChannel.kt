/*
 * Base for a payment method with a display name, an icon resource and a channel code; subclasses
 * implement pay.
 */
package app.pay.model

import android.app.Activity
import android.support.annotation.DrawableRes

abstract class PayChannel(val name: String, @DrawableRes val iconRes: Int, val pay_channel:String) {
    abstract fun pay(activity: Activity, params: Map<String, Any>, onSuccess: () -> Unit, onError: (code: Int, msg: String) -> Unit)
}
