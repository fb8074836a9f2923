package com.evrovan.text.business.setting

import android.view.View
import app.host.AppHost
import app.provider.AppProvider
import com.evrovan.dictation.ui.webview.WebViewActivity
import com.evrovan.text.R

/** The settings home's login button: asks the host for a login. */
object LoginClickAction : View.OnClickListener {
    override fun onClick(v: View?) {
        AppHost.handleEvent(2)
    }
}

/** The avatar: logged out it asks for a login like the login button; logged in it does nothing. */
object AvatarClickAction : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppProvider.instance.isLogin) {
            AppHost.handleEvent(2)
        }
    }
}

/** The share row: opens the invite page, from which the app is shared. */
object ShareClickAction : View.OnClickListener {
    override fun onClick(v: View?) {
        val app = AppProvider.instance.application
        WebViewActivity.start(app, app.getString(R.string.share_invite_title), AppHost.inviteUrl, true)
    }
}
