package app.pay.buycard

import android.app.Activity
import android.content.Intent
import app.jsbridge.observer.HostActivityListener
import app.web.WebActivityHost

/**
 * Watches the card shop page: when a screen it opened (login, pay) comes back done, the page is told
 * to reload the user's cards.
 */
class BuyCardObserver : HostActivityListener {

    override fun onAttach(host: WebActivityHost) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, host: WebActivityHost) {
        if (resultCode == Activity.RESULT_OK) {
            host.notifyEvent("refresh")
        }
    }

    override fun onDetach() {
    }
}
