/*
 * Robolectric tests of PingbackManager against the test server, which runs for the whole class.
 * Reported events must reach StatsApi. The evronia device id must survive simulated restarts and
 * change once the SDK's preference store is cleared. restart() drops the SDK's and
 * EvroniaManager's static caches, runs init again, and waits until the stored ids pass the SDK's
 * check and BeaconReport holds the same evronia36. Each test starts from a freshly built key-value
 * store with the network on.
 */
package pingback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.config.ServerConfig;
import app.http.client.HttpClient;
import app.kv.manager.SKVManager;
import com.ixtatix.star.install.InstallChecker;
import com.ixtatix.star.prefs.PrefsStore;
import com.ixtatix.star.sdk.EvroniaSDK;
import com.ixtatix.star.session.SessionFactory;
import com.ixtatix.star.session.SessionStore;
import com.tencent.beacon.event.open.BeaconReport;
import evronia.EvroniaManager;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppStart;
import stubserver.StatsApi;
import stubserver.StubServer;

/** Pingbacks reach the statistics host; the evronia device id survives restarts until the SDK's store is cleared. */
@RunWith(RobolectricTestRunner.class)
public class PingbackManagerTest {
    private static StubServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer(server);
    }

    @Before
    public void start() {
        app = AppStart.keyValueStore();
        // The aiText URL goes through ServerConfig.server, so this host too is served by the test
        // server.
        ServerConfig.INSTANCE.setAiTextUrl(ServerConfig.server("http://text-service.example"));
        // the user has agreed: the app's network is on
        HttpClient.getInstance().setNetworkEnabled(true);
    }

    /**
     * Polls every 50 ms for up to 10 s of wall time. On timeout, what names the thing that never
     * happened.
     */
    private static void waitFor(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue(what, System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /**
     * A new process: the SDK's and the manager's memory is gone, the stores stay. It is up once the
     * cached ids are the ones this install's tag gives, so no fetch outlives the start that made it.
     */
    private void restart() throws Exception {
        // Only in-memory statics are dropped. Preferences and the SKV store stay, which is what
        // lets the ids survive a restart.
        SessionFactory.sessions.clear();
        SessionStore.instances.clear();
        PrefsStore.stores.clear();
        InstallChecker.instances.clear();
        EvroniaManager.instance = null;
        PingbackManager.getInstance().init(app, "test_channel", false);
        // Waiting for a valid evronia16/evronia36 pair that BeaconReport also carries makes sure
        // init's fetch has finished before the test goes on.
        waitFor("no evronia ids for this install", () -> {
            String evronia36 = EvroniaManager.getInstance().getCachedEvronia36();
            return EvroniaSDK.getInstance(PingbackManager.getInstance().getAppKey())
                    .isEvroniaValid(SKVManager.getInstance().getString("evronia16"), evronia36)
                    && evronia36.equals(BeaconReport.getInstance().q36);
        });
    }

    @Test
    public void pageShowReachesTheStatisticsHost() throws Exception {
        restart();
        PingbackManager.getInstance().reportPageShow("13");
        // Events arrive asynchronously, so the wait looks for the yy_tab_show event with page
        // "13".
        waitFor("no yy_tab_show", () -> StatsApi.beaconEvents.stream().anyMatch(e ->
                "yy_tab_show".equals(e.optString("code")) && "13".equals(e.optJSONObject("params").optString("page"))));
        JSONObject event = StatsApi.beaconEvents.stream()
                .filter(e -> "yy_tab_show".equals(e.optString("code"))).findFirst().get();
        JSONObject params = event.getJSONObject("params");
        // The event carries a non-empty device_id and the channel that was passed to init.
        assertFalse(params.optString("device_id").isEmpty());
        assertTrue(params.has("cur_channel"));
        assertEquals("test_channel", event.getString("channel"));
    }

    @Test
    public void deviceIdStaysAcrossStartsAndChangesAfterItsStoreIsCleared() throws Exception {
        restart();
        String first = EvroniaManager.getInstance().getCachedEvronia36();
        // This is the number of token fetches so far. The second start must not add to it.
        int fetches = StatsApi.evroniaTokens.size();

        restart();
        // The 300 ms gives any late fetch time to show up in the count before it is compared.
        Thread.sleep(300);
        assertEquals(first, EvroniaManager.getInstance().getCachedEvronia36());
        assertEquals(first, BeaconReport.getInstance().q36);
        assertEquals(fetches, StatsApi.evroniaTokens.size());

        // commit clears the SDK's preferences for this app key synchronously, so the next restart
        // finds no stored id and fetches a new one.
        PrefsStore.get(PingbackManager.getInstance().getAppKey()).preferences.edit().clear().commit();
        restart();
        assertNotEquals(first, EvroniaManager.getInstance().getCachedEvronia36());
    }
}
