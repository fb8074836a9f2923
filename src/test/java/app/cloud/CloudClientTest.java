/*
 * Drives CloudClient against the local test server. The upload helper wires a listener to a latch,
 * waits up to ten seconds and returns the text the listener stored. The test uploads a three-byte
 * file to an objects URL and expects onFinish with the key k1 and the same bytes stored under
 * log-k1. It then uploads to an unknown path and expects onError with the 404 code in its message.
 */
package app.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.provider.AppProvider;
import com.evrovan.teemo.translatepen.cloud.model.Progress;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;
import stubserver.RecordApi;
import stubserver.StubServer;

/** The cloud client puts a file behind an upload URL; an error answer reaches onError with its code. */
@RunWith(RobolectricTestRunner.class)
public class CloudClientTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves both uploads and is stopped once after the class.
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer(server);
    }

    private static String upload(String url, File file) throws Exception {
        // The application is injected on every call, before the client singleton is used.
        AppProvider.getInstance().injectApplication(RuntimeEnvironment.getApplication());
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> result = new AtomicReference<>();
        CloudClient.Companion.getInstance().upload(url, "k1", file, new UploadListener(result, done));
        // A false await, meaning ten seconds passed with neither callback, fails the test instead
        // of leaving it hanging.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void uploadsFileAndReportsErrorCode() throws Exception {
        File file = File.createTempFile("log", ".zip");
        Files.write(file.toPath(), new byte[]{9, 8, 7});
        assertEquals("finish k1", upload(server.baseUrl() + "/parrot/objects/log-k1", file));
        // The object name log-k1 is the last segment of the upload URL, and the stored bytes must
        // equal the bytes written to the file.
        assertArrayEquals(new byte[]{9, 8, 7}, RecordApi.objects.get("log-k1"));
        assertEquals("error response error code:404", upload(server.baseUrl() + "/no/such/path", file));
    }

    private static class UploadListener extends com.evrovan.teemo.translatepen.cloud.manager.upload.UploadListener<String> {
        private final AtomicReference<String> result;
        private final CountDownLatch done;

        UploadListener(AtomicReference<String> result, CountDownLatch done) {
            super("test");
            this.result = result;
            this.done = done;
        }

        @Override public void onStart(Progress progress) {}
        @Override public void onProgress(Progress progress) {}
        @Override public void onRemove(Progress progress) {}

        /**
         * Both terminal callbacks set result before counting down, so upload reads the result only
         * after it has been written.
         */
        @Override public void onError(Progress progress) {
            result.set("error " + progress.getError().getMessage());
            done.countDown();
        }

        @Override public void onFinish(String key, Progress progress) {
            result.set("finish " + key);
            done.countDown();
        }
    }
}
