/*
 * Checks the statistics SDK's host resolver after the app's start has run against a stub server.
 * With resolving on, resolveUrl returns the URL with its host swapped for the resolved IP, along
 * with the original host, and caches that pair. A connectivity broadcast then empties the cache.
 * The static flags and the tracker config are reset in the finally block, so later tests see
 * resolving off.
 */
package com.evrovan.plus.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import analytics.core.SdkConfig;
import analytics.core.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppStart;
import stubserver.StubServer;

/** The statistics' host resolver that the app's start sets up: the stand-in resolves hosts, and a network change forgets them. */
@RunWith(RobolectricTestRunner.class)
public class HttpDNSTest {

    @Test
    public void resolvesThroughTheStandInAndForgetsOnNetworkChange() throws Exception {
        StubServer server = AppStart.startServer();
        try {
            Application app = AppStart.online();
            // resolving on, and the statistics' requests sent straight rather than through the gateway
            SdkConfig.httpDnsEnabled = true;
            HttpDNS.ipResolveEnabled = true;
            Tracker.config = new SdkConfig();
            Tracker.config.encryptWall = false;

            String[] resolved = HttpDNS.resolveUrl("http://stats.example/v1/event?x=1");
            assertEquals("http://127.0.0.1/v1/event?x=1", resolved[0]);
            assertEquals("stats.example", resolved[1]);
            assertEquals("127.0.0.1", HttpDNS.instance.hostIpCache.get("stats.example"));

            // Idling the main looper delivers the broadcast to its receiver before the cache is
            // checked.
            app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(HttpDNS.instance.hostIpCache.isEmpty());
        } finally {
            SdkConfig.httpDnsEnabled = false;
            HttpDNS.ipResolveEnabled = false;
            Tracker.config = null;
            AppStart.stopServer(server);
        }
    }
}
