/*
 * Stand-in for RePlugin's sample WebView (com.qihoo360.replugin.sample.webview, not served). The
 * app runs as its own host, so the plug-in's WebView is the platform's.
 */
package com.qihoo360.replugin.sample.webview.views;

import android.content.Context;
import android.webkit.WebView;

public class SimpleWebView extends WebView {

    public SimpleWebView(Context context) {
        super(context);
    }
}
