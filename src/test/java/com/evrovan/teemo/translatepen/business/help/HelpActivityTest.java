/*
 * Starts HelpActivity against a local StubServer with the stored app language set first, then
 * checks the URL its WebView loads, the header title, back navigation and the no-network page.
 * Each test gets a fresh server in setUp and stops it in tearDown. WebView callbacks are fired by
 * hand through the ShadowWebView's clients, so the tests decide the order in which errors, page
 * starts and page finishes arrive.
 */
package com.evrovan.teemo.translatepen.business.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import app.config.ServerConfig;
import app.host.AppHost;
import app.kv.manager.SKVManager;

import com.evrovan.text.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import start.AppStart;
import stubserver.StubServer;

/** The help page: the app's help URL with the language parameter, and its no-network page. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    private StubServer server;
    private HelpActivity activity;
    private WebView web;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        Application app = AppStart.keyValueStore();
        // Written before the activity is built so the help URL carries the matching language
        // parameter, asserted as zh-CN in the first test.
        SKVManager.Companion.getInstance().putInt("GLOBAL_LANGUAGE", 1, "skv_phone_recorder"); // Chinese
        // The first test expects the resolved URL to begin with server.baseUrl(), so the help page
        // is served by this test's server.
        String url = ServerConfig.server(AppHost.INSTANCE.getHelpUrl());
        activity = Robolectric.buildActivity(HelpActivity.class,
                HelpActivity.Companion.createIntent(app, url, true, "")).setup().get();
        web = activity.findViewById(R.id.web_content);
    }

    @After
    public void tearDown() {
        AppStart.stopServer(server);
    }

    @Test
    public void loadsTheHelpPageInTheAppLanguageAndShowsItsTitle() throws Exception {
        ShadowWebView shadow = shadowOf(web);
        String loaded = shadow.getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/h5apps/user/help.html?language=zh-CN", loaded);

        String page;
        // ShadowWebView loads nothing, so the page is fetched directly from the server and its
        // title is passed to onReceivedTitle by hand.
        try (InputStream in = new URL(loaded).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Adding 7 skips the seven characters of "<title>"; if either tag is missing indexOf
        // returns -1 and substring throws or cuts the wrong span.
        String title = page.substring(page.indexOf("<title>") + 7, page.indexOf("</title>"));
        shadow.getWebChromeClient().onReceivedTitle(web, title);
        assertEquals("help", ((TextView) activity.findViewById(R.id.header_tv_title)).getText().toString());

        // Back steps through the page history before it leaves the screen.
        shadow.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mainFrameFailureShowsTheNoNetworkPageUntilARefreshLoads() {
        ShadowWebView shadow = shadowOf(web);
        View noNetwork = activity.findViewById(R.id.layout_no_network);
        // A failed sub-resource request (isForMainFrame false) must leave the WebView visible;
        // only the main-frame failure below swaps in the no-network layout.
        shadow.getWebViewClient().onReceivedError(web, request(false), error());
        shadow.getWebViewClient().onPageFinished(web, "x");
        assertEquals(View.VISIBLE, web.getVisibility());

        shadow.getWebViewClient().onReceivedError(web, request(true), error());
        shadow.getWebViewClient().onPageFinished(web, "x");
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, noNetwork.getVisibility());
        // While the error layout shows, the header keeps the app name, and a later title from the
        // WebView's own error page must not replace it.
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) activity.findViewById(R.id.header_tv_title)).getText().toString());
        shadow.getWebChromeClient().onReceivedTitle(web, "Webpage not available");
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) activity.findViewById(R.id.header_tv_title)).getText().toString());

        SystemClock.sleep(1000); // past the click throttle's interval
        activity.findViewById(R.id.btn_refresh).performClick();
        assertEquals(1, shadow.getReloadInvocations());
        // The reload is counted through the shadow, but the error layout only clears once
        // onPageStarted and onPageFinished arrive for it.
        shadow.getWebViewClient().onPageStarted(web, "x", null);
        shadow.getWebViewClient().onPageFinished(web, "x");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, noNetwork.getVisibility());
    }

    /**
     * Builds a request that differs between calls only in isForMainFrame, the flag the error
     * handling is tested against.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://x.example/a.png"); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * A fixed error; the tests check the reaction to the main-frame flag, not to this code or
     * description.
     */
    private static WebResourceError error() {
        return new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
    }
}
