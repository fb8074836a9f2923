/*
 * Opens WebViewActivity on pages from the local test server, sends JSON commands straight to its
 * jsBridge and checks the effects. A navigate command starts a new WebViewActivity with the
 * decoded path and the title. A share command, once ShareJsBridge is registered, starts the system
 * chooser. An info command downloads a hybrid package that then serves the page and makes
 * isOffline answer 1.
 */
package app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.evrovan.dictation.ui.webview.WebViewActivity;

import app.bridge.ShareJsBridge;
import app.provider.AppProvider;

import hybrid.offline.OfflinePackageManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;

import start.AppStart;
import stubserver.StubServer;
import stubserver.WebApi;

/** The in-app browser and the commands its pages send through window.sgBridge.postMessage. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server is started before each test and stopped after it.
        server = AppStart.startServer();
        AppStart.online();
    }

    @After
    public void tearDown() {
        AppStart.stopServer(server);
    }

    private WebViewActivity open(String url) {
        Intent intent = new WebViewActivity.IntentBuilder(RuntimeEnvironment.getApplication()).setUrl(url).buildIntent();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Each open first checks that the activity loaded exactly the given URL.
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());
        return activity;
    }

    @Test
    public void navigateCommandOpensTheTargetPageInANewBrowser() {
        WebViewActivity activity = open(server.baseUrl() + "/h5apps/user/help.html");
        // Moving the clock two seconds on keeps the first command from falling within a second of
        // anything earlier.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        String target = server.baseUrl() + "/aitext-protocol/protocol.html";
        activity.jsBridge.postMessage("{\"action\":\"navigate\",\"page\":\"com.evrovan.text://web?title=Terms&path="
                + Uri.encode(target) + "\"}");

        // key_url carries the path query parameter decoded back to the target URL, and key_title
        // carries the title parameter.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(target, next.getStringExtra("key_url"));
        assertEquals("Terms", next.getStringExtra("key_title"));

        // A second tap within a second is dropped.
        activity.jsBridge.postMessage("{\"cmd\":\"navigate\",\"page\":\"com.evrovan.text://web?path=" + Uri.encode(target) + "\"}");
        // A null next intent shows that the second navigate started nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareCommandWithoutWechatOrQqHandsTheLinkToTheSystemChooser() {
        // Registering ShareJsBridge by its canonical name makes the share command handled in the
        // activity opened next.
        JsBridgeRegistry.getInstance().addJsBridgeName(ShareJsBridge.class.getCanonicalName());
        WebViewActivity activity = open(server.baseUrl() + "/h5apps/invite2021/index.html");
        AppProvider.getInstance().setTopActivity(activity);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.jsBridge.postMessage("{\"cmd\":\"share\",\"title\":\"Invite\",\"description\":\"Get a card\",\"url\":\"http://x.example/i?tk=1\"}");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the title, a comma, the description and the url with no separator,
        // then a ts1 parameter joined with & because the url already has a query; the text ends
        // with channel=system.
        assertTrue(text, text.startsWith("Invite,Get a cardhttp://x.example/i?tk=1&ts1="));
        assertTrue(text, text.endsWith("&channel=system"));
    }

    @Test
    public void infoCommandDownloadsTheHybridPackageThatThenServesThePage() throws Exception {
        // The server offers version 2 of the help package.
        WebApi.hybridVersions.put("help", "2");
        // The registered StatFs numbers give the data directory some space to report for the
        // download.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        String page = server.baseUrl() + "/h5apps/help/";
        WebViewActivity activity = open(page);
        activity.jsBridge.postMessage("{\"cmd\":\"info\",\"appid\":\"help\"}");

        String index = null;
        // Runs up to 200 rounds 50 ms apart, idling the main looper each time so posted work runs,
        // until the page has an index file from the package.
        for (int i = 0; i < 200 && index == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            index = OfflinePackageManager.getInstance().getIndexPath(page);
            if (index == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull(WebApi.hybridPings.toString(), index);
        assertTrue(new String(Files.readAllBytes(new File(index).toPath()), "UTF-8").contains("help 2 (offline)"));
        // The success ping is polled for on its own, for up to 100 rounds of 50 ms.
        for (int i = 0; i < 100 && WebApi.hybridPings.stream().noneMatch(p -> p.startsWith("/hybridapp_upgrade_succ.gif")); i++) {
            Thread.sleep(50);
        }
        assertTrue(WebApi.hybridPings.toString(), WebApi.hybridPings.stream().anyMatch(p -> p.startsWith("/hybridapp_upgrade_succ.gif")));

        // isOffline answers through the page's callback once the page comes from the package.
        activity.webView.getWebViewClient().onPageStarted(activity.webView, page, null);
        activity.jsBridge.postMessage("{\"cmd\":\"isOffline\",\"callback\":\"cb\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:cb(1)", shadowOf(activity.webView).getLastEvaluatedJavascript());
    }
}
