/*
 * Shows a web page inside a WebView under a header with a back icon and title. The URL comes from
 * the "url" extra set by createIntent, gets a language query parameter added, and is loaded once
 * at creation. The WebViewClient callbacks share the isLoadError flag: it is cleared when a page
 * starts, set when a main-frame load fails, and read when the page finishes to show either the
 * WebView or the no-network layout. The chrome client copies page titles into the header only
 * while no error is flagged, and back presses step through WebView history before closing.
 */
package com.evrovan.teemo.translatepen.business.help

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.BaseActivity

import kotlinx.android.synthetic.main.layout_help.*

import app.ui.listener.ThrottledClickListener as WrappedClickListener
import app.util.LocaleUtils.getLocale as curLocale
import app.filequeue.hide as makeGone
import app.filequeue.setStatusBar
import app.filequeue.show as makeVisible
import app.log.log

import java.util.Locale

class HelpActivity : BaseActivity() {

    /**
     * Cleared in onPageStarted, set by either onReceivedError overload, and read by onPageFinished
     * and onReceivedTitle.
     */
    private var isLoadError = false

    private var isNeedWifiToast = true

    override fun onBackPressed() {
        log("onBackPressed ${web_content.canGoBack()}")
        // Walks back through the WebView history first, so the activity closes only from the first
        // page; the header's left icon routes here too.
        if (web_content.canGoBack()) {
            web_content.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        setContentView(R.layout.layout_help)
        setStatusBar(-1, "light")
        iv_header_left.setOnClickListener(WrappedClickListener(View.OnClickListener {
            onBackPressed()
        }))
        val title = intent.getStringExtra("title")
        // createIntent omits an empty title, so the header keeps its layout text unless a caller
        // passed one.
        if (!TextUtils.isEmpty(title)) {
            header_tv_title.text = title
        }

        val urlfrom = intent.getStringExtra("url")
        // Picks the separator by whether a query exists. For example, "page" with a zh_CN locale
        // becomes "page?language=zh-CN", and "page?id=3" with any other locale becomes
        // "page?id=3&language=en". Only an exact Locale.CHINA match gets zh-CN.
        val url = if(urlfrom.contains("?")){
            "$urlfrom${if (curLocale() == Locale.CHINA) "&language=zh-CN" else "&language=en"}"
        }else{
            "$urlfrom${if (curLocale() == Locale.CHINA) "?language=zh-CN" else "?language=en"}"
        }
        log("urlfrom = $url")
        isNeedWifiToast = intent.getBooleanExtra("toast", true)

        // Wide viewport with overview mode fits the page to the screen width; pinch zoom works but
        // the on-screen zoom buttons stay hidden.
        web_content.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            displayZoomControls = false
            //5.0及以上应当允许http和https的混合访问方式
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        web_content.webViewClient = object : WebViewClient(){
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if(isLoadError){
                    // An error page leaves no title from the page, so the app name fills an empty
                    // header.
                    if (TextUtils.isEmpty(header_tv_title.text)) {
                        header_tv_title.text = getString(R.string.app_name)
                    }
                    web_content.makeGone()
                    layout_no_network.makeVisible()
                }else{
                    web_content.makeVisible()
                    layout_no_network.makeGone()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Cleared for every load so that a reload after a failure can show the WebView
                // again.
                isLoadError = false
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures count; a failed image or script still lets the page
                // show.
                if(request!= null && request.isForMainFrame){ isLoadError = true }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                log("shouldOverrideUrlLoading url=$url")
                return super.shouldOverrideUrlLoading(view, url)
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // From API 23 the request-based overload above decides, so this one flags errors
                // only on older versions.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){ return}
                isLoadError = true
            }
        }
        web_content.webChromeClient = object : WebChromeClient(){
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Skipping titles during an error keeps the header from showing the error page's
                // title.
                if((!TextUtils.isEmpty(title))&&(!isLoadError)){
                    header_tv_title.text = title
                }
            }
        }
        web_content.loadUrl(url)
        layout_no_network.findViewById<View>(R.id.btn_refresh).setOnClickListener(WrappedClickListener(View.OnClickListener {
            // The reload starts a new load, which clears the error flag and lets onPageFinished
            // choose the view again.
            web_content.reload()
        }))

    }

    companion object {
        fun createIntent(context: Context, url: String, showToast : Boolean= true, title: String = ""): Intent {
            val intent = Intent(context, HelpActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("toast", showToast)
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("title", title)
            }
            return intent
        }
    }

}
