/*
 * Subclasses CommonBrowserActivity with a page address on the StubServer and a handler that
 * records the messages it receives. The test checks the address the WebView loads and that a
 * message posted through the page's JavaScript bridge reaches the handler. The server is shared
 * across the class and stopped after it, and a screenshot of the window is written under target as
 * output only.
 */
package com.evrovan.teemo.translatepen.business.interests;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.evrovan.teemo.translatepen.R;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import start.AppStart;
import stubserver.StubServer;

/** The browser page that subclasses fill in: it loads their page into its web view and hands the page's bridge messages back to them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonBrowserActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer(server);
    }

    /** A page as a subclass makes one: its address on the stand-in, and the messages it receives. */
    public static class HelpBrowser extends CommonBrowserActivity {
        /**
         * Filled by handleMessage; the test polls its size because a message may arrive after
         * postMessage returns.
         */
        final List<String> messages = new ArrayList<>();

        @Override
        public void handleMessage(String message) {
            messages.add(message);
        }

        @Override
        public void onLocationChanged(String newUrl) {
        }

        @Override
        public String getOriginUrl() {
            return server.baseUrl() + "/rec-app-help/index.html";
        }
    }

    @Test
    public void loadsThePageAndPassesItsMessagesOn() throws Exception {
        HelpBrowser browser = Robolectric.buildActivity(HelpBrowser.class,
                new Intent(AppStart.online(), HelpBrowser.class)).setup().get();
        // The WebView is taken as the first child of llBody, so the cast and assertion depend on
        // that layout order.
        WebView web = (WebView) ((LinearLayout) browser.findViewById(R.id.llBody)).getChildAt(0);
        assertEquals(server.baseUrl() + "/rec-app-help/index.html", shadowOf(web).getLastLoadedUrl());

        // Gets the object registered under sgBridge through the shadow and calls its
        // postMessage(String) by reflection, the way page script would call it.
        Object bridge = shadowOf(web).getJavascriptInterface("sgBridge");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.invoke(bridge, "{\"action\":\"close\"}");
        AppStart.waitFor(() -> browser.messages.size() == 1);
        assertEquals("{\"action\":\"close\"}", browser.messages.get(0));

        // Draws the window into a 1080 by 1920 bitmap and saves it under target; nothing asserts
        // on the file.
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        browser.getWindow().getDecorView().draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/common-browser-activity.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
