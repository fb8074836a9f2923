/*
 * Tests ExceptionManager as a crash reporter, plus the loading of an EventFileCache. An uncaught
 * exception passed to the default handler is written as a file under filesDir/exs, together with a
 * preferences entry keyed by that file's name. A later start's tryReport sends it to the gateway
 * on the local server and removes both the file and the entry. The server is shared by the whole
 * class.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import analytics.core.Tracker;
import app.support.PreferenceHelper;

import java.io.File;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import start.AppStart;
import stubserver.StatsApi;
import stubserver.StubServer;

/** The crash reporter: an uncaught exception is written at once and sent at the next start. */
@RunWith(RobolectricTestRunner.class)
public class ExceptionManagerTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer(server);
    }

    /** A new process: the managers' memory is gone, files and preferences stay. */
    private static ExceptionManager start(Context context) {
        // Clearing both static instances makes getInstance build new objects, while files and
        // preferences on disk are left alone.
        ExceptionManager.instance = null;
        ExceptionReporter.instance = null;
        return ExceptionManager.getInstance(context);
    }

    @Test
    public void uncaughtExceptionIsWrittenAndReportedAtNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // on wifi, where exception reports are sent
        ShadowConnectivityManager connectivity = Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        connectivity.clearAllNetworks();
        connectivity.addNetwork(ShadowNetwork.newInstance(1), wifi);
        connectivity.setActiveNetworkInfo(wifi);
        // The permission is granted so the connectivity query the reporter makes is allowed.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0102")};
        // Clearing the handler first ensures the handler read back below is the one start
        // installs.
        Thread.setDefaultUncaughtExceptionHandler(null);
        start(app);
        // The handler is called directly rather than by throwing, so the test thread keeps
        // running.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        Map<String, ?> written = PreferenceHelper.openPrefs(app, "SOGOUPLUS_EXS").getAll();
        // Exactly one crash is recorded; its key is the name of its file under exs.
        assertEquals(1, written.size());
        assertTrue(new File(new File(app.getFilesDir(), "exs"), written.keySet().iterator().next()).exists());

        // reports go out under the tracker's q36, which the start hands it
        Tracker.q36Token = "q36-of-this-device";
        // Only requests after this point count, since the list may hold earlier ones.
        int before = StatsApi.gatewayRequests.size();
        start(app).tryReport(System.currentTimeMillis());
        long end = System.currentTimeMillis() + 10000;
        // Sending is asynchronous, so the test polls every 50 ms for up to 10 s.
        while (StatsApi.gatewayRequests.size() == before && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue("nothing reached the gateway", StatsApi.gatewayRequests.size() > before);
        Map<String, String> sent = StatsApi.gatewayRequests.get(before);
        assertTrue(sent.containsKey("u") && sent.containsKey("p") && sent.containsKey("k") && sent.containsKey("v"));
        // After a successful send, the preferences entry and the crash file are both gone.
        assertTrue(PreferenceHelper.openPrefs(app, "SOGOUPLUS_EXS").getAll().isEmpty());
        assertFalse(new File(new File(app.getFilesDir(), "exs"), written.keySet().iterator().next()).exists());
        // The handler is cleared again so later tests do not inherit it.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void aCacheWithMoreThanTenFilesAllowedKeepsThemAllAtLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fifteen empty event files are created before the cache is built over the directory.
        File dir = new File(app.getFilesDir(), "events_20");
        dir.mkdirs();
        for (int i = 0; i < 15; i++) {
            new File(dir, "sce_" + (1000 + i) + ".dat").createNewFile();
        }
        // The third argument, 20, matches the directory name. With 15 files on disk, loading keeps
        // every one, both in cacheItems and on disk.
        EventFileCache cache = new EventFileCache(app, "events_20", 20, 0x100000);
        assertEquals(15, cache.cacheItems.size());
        assertEquals(15, dir.listFiles().length);
    }
}
