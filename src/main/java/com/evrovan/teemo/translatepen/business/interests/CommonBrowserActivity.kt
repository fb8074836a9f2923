/*
 * Hosts a single WebView page for subclasses, which supply the first URL and receive page messages
 * and URL changes. onDidCreate builds the view and its WebViewClient, and onPostCreate then shows
 * a loading dialog and loads getOriginUrl(). Load errors set isLoadError and swap the body panel
 * for a default panel with a refresh button. Pages talk to native code through the "sgBridge"
 * object, and callJs/callJsWithCheck call back into window.sgBridge. onDestroy detaches and
 * destroys the WebView before clearing a static field by reflection.
 */
package com.evrovan.teemo.translatepen.business.interests

import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.qihoo360.replugin.sample.webview.views.SimpleWebView
import app.ui.loading.LoadingDialog
import app.ui.listener.ThrottledClickListener
import app.log.log
import com.evrovan.teemo.translatepen.R
import com.evrovan.teemo.translatepen.business.BaseActivity
import app.filequeue.setStatusBar

import kotlinx.android.synthetic.main.activity_common_browser.*

abstract class CommonBrowserActivity : BaseActivity() {
    // Created in initView and set to null in onDestroy; every use goes through ?. so calls after
    // destruction do nothing.
    private var mWebView: WebView? = null
    // Once set by a main-frame error, it stays true until the refresh button clears it, so
    // onPageFinished cannot show the body over the error panel.
    private var isLoadError = false
    private var mLoadingDialog: LoadingDialog? = null

    // Sets the static sConfigCallback field to null by reflection, reached through WebView's
    // internal fields below API 16 and through BrowserFrame directly otherwise; every exception is
    // swallowed, so a missing field changes nothing.
    private fun releaseAllWebViewCallback() {
        if (android.os.Build.VERSION.SDK_INT < 16) {
            try {
                val webViewCoreField = WebView::class.java.getDeclaredField("mWebViewCore")
                val browserFrameField = webViewCoreField.type.getDeclaredField("mBrowserFrame")
                val configCallbackField = browserFrameField.type.getDeclaredField("sConfigCallback")
                configCallbackField.isAccessible = true
                configCallbackField.set(null, null)
            } catch (e: NoSuchFieldException) {
            } catch (e: IllegalAccessException) {
            } catch (e: IllegalArgumentException) {
            } catch (e: ClassNotFoundException) {
            } catch (e: Exception) {
            }

        } else {
            try {
                val sConfigCallback = Class.forName("android.webkit.BrowserFrame")
                        .getDeclaredField("sConfigCallback")

                if (sConfigCallback != null) {
                    sConfigCallback.isAccessible = true
                    sConfigCallback.set(null, null)
                }
            } catch (e: NoSuchFieldException) {
            } catch (e: IllegalAccessException) {
            } catch (e: ClassNotFoundException) {
            } catch (e: IllegalArgumentException) {
            } catch (e: NullPointerException) {
            } catch (e: Exception) {
            }

        }
    }

    // Runs on the UI thread with the raw string a page passed to sgBridge.postMessage.
    abstract fun handleMessage(message: String)
    // Called with the target URL on link navigation and on each back step taken inside web
    // history.
    abstract fun onLocationChanged(newUrl: String)
    abstract fun getOriginUrl(): String

    fun initData() {

    }

    override fun onDidCreate(savedInstanceState: Bundle?) {
        super.onDidCreate(savedInstanceState)
        initData()
        setContentView(R.layout.activity_common_browser)
        initView()

        setStatusBar(Color.WHITE, "light")
        // Back is throttled and goes through onBackPressed, so it steps back in web history before
        // finishing.
        iv_header_left.setOnClickListener(ThrottledClickListener(View.OnClickListener { onBackPressed() }))
    }

    // Keeps the body and default panels mutually exclusive: true shows the WebView container and
    // false shows the refresh panel.
    fun setLayoutIsVisible(state: Boolean) {
        if (llBody != null) {
            llBody.visibility = if (state) View.VISIBLE else View.GONE
        }
        if (llDefault != null) {
            llDefault.visibility = if (state) View.GONE else View.VISIBLE
        }
    }

    /**
     * 初始化WebView
     */
    @SuppressWarnings
    fun initView() {
        mWebView = SimpleWebView(this)
        // LOAD_NO_CACHE fetches from the network every time, and textZoom 100 stops the system
        // font size from rescaling page text.
        mWebView?.apply {
            with(settings) {
                setJavaScriptEnabled(true)
                setDatabaseEnabled(true)
                domStorageEnabled = true
                setJavaScriptCanOpenWindowsAutomatically(false)
                cacheMode = WebSettings.LOAD_NO_CACHE
                setSupportZoom(true)
                setUseWideViewPort(true)
                setDisplayZoomControls(false)
                setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
                setLoadWithOverviewMode(true)
                setTextZoom(100)
                if (Build.VERSION.SDK_INT >= 21) {
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                blockNetworkImage = false
            }
        }
        // Exposes JavaScriptBridge to pages as window.sgBridge, the same name callJs targets.
        mWebView?.addJavascriptInterface(JavaScriptBridge(), "sgBridge")

        mWebView?.webViewClient = object : WebViewClient() {

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                log4Webview("onLoadResource $url")
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                log4Webview("onPageFinished $url")
                // Dismisses the dialog opened in onPostCreate on each finished page, whether it
                // loaded or failed.
                if (mLoadingDialog != null) mLoadingDialog?.dismiss()
                if (!isLoadError) {
                    setLayoutIsVisible(true)
                    isLoadError = false
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                log4Webview("onPageStarted $url")
            }

            // This older overload carries no frame information, so any reported error shows the
            // error panel.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                log4Webview("onReceivedError errorCode=$errorCode failingUrl=$failingUrl description=$description")
                isLoadError = true
                setLayoutIsVisible(false)

            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                super.shouldOverrideUrlLoading(view, url)
                log4Webview("shouldOverrideUrlLoading $url")
                try {
                    // Non-web schemes, such as "tel:123", go to the system as ACTION_VIEW; if no
                    // app can take them, the exception still returns true, so the WebView never
                    // tries to load them.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        return true
                    }
                } catch (e: Exception) {
                    return true
                }
                // Only http and https URLs reach here; false lets the WebView load them itself.
                onLocationChanged(url)
                return false
            }

            @TargetApi(23)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                log4Webview("onReceivedError url=${request.url} errorDescription=${error.description} errorCode=${error.errorCode}")
                // Errors from subresources such as images are only logged, so one broken asset
                // does not hide a page that loaded.
                if (!request.isForMainFrame) {
                    return
                }
                isLoadError = true
                setLayoutIsVisible(false)
            }

            @TargetApi(21)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                super.shouldOverrideUrlLoading(view, request)
                log4Webview("shouldOverrideUrlLoading ${request.url}")
                // This overload has no scheme check and passes every URL to onLocationChanged
                // before loading it.
                onLocationChanged(request.url.toString())
                // Below O the URL is loaded by hand and true is returned; from O onward false
                // leaves the load to the WebView.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(request.url.toString())
                    return true
                }
                return false
            }
        }


        llBody.addView(mWebView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT))
        llDefault.findViewById<View>(R.id.btn_refresh).setOnClickListener(ThrottledClickListener(View.OnClickListener {
            mWebView?.apply {
                // Clears the error flag before reloading so the next onPageFinished can show the
                // body again.
                isLoadError = false
                reload()
            }
        }))
    }

    private fun log4Webview(str: String) {
        log("[webView]", "---[webView]--- $str")
    }

    private fun showLoadingDialog(content: String) {
        if (mLoadingDialog == null) mLoadingDialog = LoadingDialog(this, false)
        mLoadingDialog?.apply {
            setMessage(content)
            icon.visibility = View.VISIBLE
            playAnimation("lottie/lottie_center_dialog_logo.json")
            show()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Needs mWebView from initView; if it is absent, loadUrl is skipped silently and the
        // dialog stays open.
        showLoadingDialog(getString(R.string.page_resource_loading))

        loadUrl(getOriginUrl())
    }

    override fun onBackPressed() {
        mWebView?.let {
            // The list is a snapshot taken before navigating, so its currentIndex still points at
            // the page being left.
            val history = it.copyBackForwardList()
            if (history?.let { history ->
                        return@let it.canGoBackOrForward(-1)
                    } == true) {
                setLayoutIsVisible(true)
                it.goBackOrForward(-1)
                // With history [A, B, C] and currentIndex 2, this reports B, the page
                // goBackOrForward(-1) moves to.
                val newUrl = history.getItemAtIndex(history.currentIndex - 1).url
                onLocationChanged(newUrl)
                return
            }
        }
        // Reached when there is no WebView or no earlier history entry.
        rootCheckFinish()
    }


    private fun loadUrl(url: String) {
        mWebView?.apply {
            try {
                loadUrl(url)
            } catch (e: Exception) {
                Log.e("loadUrl", e.toString())
            }
        }
    }

    // params is inserted as raw script text, so callJs("done", "'ok'") runs
    // window.sgBridge.done('ok') and string values must carry their own quotes.
    fun callJs(method: String?, params: String = "") {
        method?.apply {
            log("vb", "call js window.sgBridge.$this($params)")
            // Posting to the WebView's queue lets callers use this from any thread.
            mWebView?.post {
                mWebView?.evaluateJavascript("window.sgBridge.$this($params)", null)
            }
        }
    }

    // The && guard makes a missing page function evaluate to undefined instead of throwing, e.g.
    // "window.sgBridge.ready && window.sgBridge.ready()".
    fun callJsWithCheck(method: String?, params: String = "") {
        method?.apply {
            log("vb", "call js window.sgBridge.$this && window.sgBridge.$this($params)")
            mWebView?.post {
                mWebView?.evaluateJavascript("window.sgBridge.$this && window.sgBridge.$this(" + params + ")", null)
            }
        }
    }

    inner class JavaScriptBridge {

        /**
         * Bridge methods run off the UI thread, so the message is posted to the WebView's thread
         * before handleMessage sees it.
         */
        @JavascriptInterface
        fun postMessage(message: String) {
            mWebView?.post(object : Runnable {
                override fun run() {
                    handleMessage(message)
                }
            })
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view before stopping and destroying it; the reflection cleanup runs only
        // when a WebView existed.
        mWebView?.apply {
            if (llBody != null) {
                llBody.removeView(this)
            }
            stopLoading()
            visibility = View.GONE
            removeAllViews()
            destroy()
            mWebView = null
            releaseAllWebViewCallback()
        }
    }
}
