package app.pay.jsbridge

import android.app.Activity
import app.host.AppHost
import app.jsbridge.JsMessageListener
import app.web.WebActivityHost
import org.json.JSONObject

/**
 * The cashier page's bridge: "pay" hands the page's order to the app's pay tool and tells the page
 * how it ended.
 */
class CashierJsHandler : JsMessageListener {

    override fun handleMessage(action: String, json: JSONObject?, host: WebActivityHost) {
        val activity = host.context as? Activity ?: return
        if (action != "pay" || json == null) {
            return
        }
        val order = HashMap<String, Any>()
        json.keys().forEach { key -> order[key] = json.get(key) }
        activity.runOnUiThread {
            AppHost.pay(activity, order, { host.notifyEvent("pay_success") }, { _, _ -> host.notifyEvent("pay_fail") })
        }
    }
}
