package app.pay.jsbridge

import android.app.Activity
import app.host.AppHost
import app.jsbridge.JsMessageListener
import app.web.WebActivityHost
import org.json.JSONObject

/**
 * The cashier page's bridge: "pay" hands the page's order to the app's pay tool and tells the page
 * how it ended through its "callback".
 */
class CashierJsHandler : JsMessageListener {

    override fun handleMessage(action: String, json: JSONObject?, host: WebActivityHost) {
        val activity = host.context as? Activity ?: return
        if (action != "pay" || json == null) {
            return
        }
        val order = toMap(json)
        val callback = json.optString("callback")
        activity.runOnUiThread {
            AppHost.pay(activity, order, { host.notifyEvent("javascript:$callback(\"pay_success\")") },
                    { _, _ -> host.notifyEvent("javascript:$callback(\"pay_fail\")") })
        }
    }

    /** The page's JSON as the pay tool reads it: nested objects as maps too. */
    private fun toMap(json: JSONObject): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        json.keys().forEach { key -> json.get(key).let { map[key] = if (it is JSONObject) toMap(it) else it } }
        return map
    }
}
