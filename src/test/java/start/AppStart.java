package start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.doc.format.RecordApiClient;
import app.http.client.HttpClient;
import app.kv.manager.SKVManager;
import app.manager.RecordSyncManager;
import app.provider.AppProvider;
import app.util.ThreadExKt;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import stubserver.StubServer;

/**
 * The set-up the tests share: the stand-in server that every server address goes to (app.server),
 * the app's store as its start leaves it, a signed-in user, a record on the cloud, and waiting for
 * work of other threads while the main looper runs.
 */
public final class AppStart {
    private AppStart() {
    }

    /** Starts the stand-in server; ServerConfig.server swaps every host for it. */
    public static StubServer startServer() throws Exception {
        StubServer server = new StubServer().start();
        System.setProperty("app.server", server.baseUrl());
        return server;
    }

    public static void stopServer(StubServer server) {
        server.stop();
        System.clearProperty("app.server");
    }

    /** AppProvider knows the Application and the key-value store is built. */
    public static Application keyValueStore() {
        Application app = RuntimeEnvironment.getApplication();
        AppProvider.getInstance().injectApplication(app);
        SKVManager.Builder builder = SKVManager.Builder.Companion.getInstance();
        builder.injectContext(app);
        builder.setSpMigrationArguments(Collections.<String>emptyList());
        builder.build();
        return app;
    }

    /** The store built and the network on, as once the user has agreed to the privacy terms. */
    public static Application online() {
        Application app = keyValueStore();
        HttpClient.getInstance().setNetworkEnabled(true);
        return app;
    }

    /** Online, with sgId signed in (once the start's sync is over). */
    public static Application signedIn(String sgId) {
        Application app = online();
        try {
            startSyncDone();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        AppProvider.getInstance().updateUserInfo(sgId, sgId);
        return app;
    }

    /** Creates the cloud record of the signed-in user's session remoteId on the stand-in, as a sync does; returns its id. */
    public static String cloudRecord(long remoteId, String title) throws InterruptedException {
        CountDownLatch created = new CountDownLatch(1);
        AtomicReference<String> recordId = new AtomicReference<>();
        RecordApiClient.getInstance().createRecord(remoteId, title, "{}", (code, info) -> {
            recordId.set(info.getRecordId());
            created.countDown();
            return Unit.INSTANCE;
        }, e -> Unit.INSTANCE);
        assertTrue(created.await(10, TimeUnit.SECONDS));
        return recordId.get();
    }

    /**
     * Waits until the app's start has loaded its stored user on the session thread and the sync it
     * then began (for whoever is signed in) is over, so a test's own set-up is not overtaken by it.
     */
    public static void startSyncDone() throws InterruptedException {
        CountDownLatch loaded = new CountDownLatch(1);
        ThreadExKt.modifyOrDeleteSessionThread("test", () -> {
            loaded.countDown();
            return Unit.INSTANCE;
        });
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        waitFor("the start's sync did not end", () -> RecordSyncManager.getInstance().getSyncState().get() != 1);
    }

    /** The texts of view and of all the views inside it, in order. */
    public static String textOf(View view) {
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) text.append(textOf(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor("timed out", done);
    }

    /** Runs the main looper every 20 ms of real time (its clock stays) until done, for up to 30 s. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }
}
