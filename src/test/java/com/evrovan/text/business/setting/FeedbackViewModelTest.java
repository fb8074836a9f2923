/*
 * Sends feedback through FeedbackViewModel to the stub server twice, first logged out and then
 * signed in. The logged-out send goes through with an empty crashlog_url and leaves
 * KEY_FEEDBACK_URL empty. The signed-in send carries an object key, and the key and its upload URL
 * are then stored as JSON under KEY_FEEDBACK_URL. A log file is then written and the idle-time
 * upload is scheduled. That upload sends the zipped log to the stored URL and clears the key.
 * Every step reads state kept by the stub server and SKVManager, so the steps must run in this
 * order.
 */
package com.evrovan.text.business.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.log.LogConfig;
import app.share2.LogUploadHelper;
import app.kv.manager.SKVManager;
import app.provider.AppProvider;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;
import stubserver.RecordApi;
import stubserver.StubServer;
import stubserver.WebApi;

/** Feedback: the form goes to the backend with the storage key its packed log is then uploaded to. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackViewModelTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        Application app = AppStart.online();
    }

    @After
    public void tearDown() {
        AppStart.stopServer(server);
    }

    @Test
    public void feedbackReachesTheBackendWithTheLogTarget() throws Exception {
        // Logged out the backend hands out no upload target: the feedback still goes, without one.
        FeedbackViewModel loggedOut = new FeedbackViewModel(RuntimeEnvironment.getApplication());
        loggedOut.sendFeedback("1", "Cannot log in", "");
        // Polls until the result LiveData has a value, up to 200 times at 50 ms. Each pass idles
        // the main looper so the posted result is delivered.
        for (int i = 0; i < 200 && loggedOut.getResultLiveData().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, loggedOut.getResultLiveData().getValue());
        // Index 0 is the logged-out send, and its empty crashlog_url means no upload target was
        // handed out.
        assertEquals("", WebApi.feedbacks.get(0).getString("crashlog_url"));
        assertEquals("", SKVManager.getInstance().getString("KEY_FEEDBACK_URL"));

        AppProvider.getInstance().setSgId("sg-feedback");
        FeedbackViewModel model = new FeedbackViewModel(RuntimeEnvironment.getApplication());
        model.sendFeedback("2", "Export to Word fails", "me@example.com");
        for (int i = 0; i < 200 && model.getResultLiveData().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, model.getResultLiveData().getValue());

        // Both sends are recorded in order, so index 1 is the signed-in one.
        assertEquals(2, WebApi.feedbacks.size());
        JSONObject sent = WebApi.feedbacks.get(1);
        assertEquals("2", sent.getString("fd_type"));
        assertEquals("Export to Word fails", sent.getString("fd_content"));
        assertEquals("me@example.com", sent.getString("contact"));
        assertEquals("default", sent.getString("sgid"));
        String key = sent.getString("crashlog_url");
        // The key is used as the assertion message, so a failure shows the actual value.
        assertTrue(key, key.startsWith("obj-"));

        // The log upload that follows finds where to put the packed log.
        for (int i = 0; i < 100 && SKVManager.getInstance().getString("KEY_FEEDBACK_URL").isEmpty(); i++) {
            Thread.sleep(20);
        }
        // The stored value is JSON whose url is the stub server's object path for the same key,
        // built as baseUrl + /parrot/objects/ + key.
        JSONObject target = new JSONObject(SKVManager.getInstance().getString("KEY_FEEDBACK_URL"));
        assertEquals(key, target.getString("key"));
        assertEquals(server.baseUrl() + "/parrot/objects/" + key, target.getString("url"));

        // When the main thread goes idle the packed log goes to that target, and the target is cleared.
        LogConfig.init(RuntimeEnvironment.getApplication());
        File log = LogConfig.getLogFile();
        // Creates the log directory if it is missing, so Files.write does not fail.
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "export failed".getBytes(StandardCharsets.UTF_8));
        LogUploadHelper.Companion.getInstance().scheduleUploadWhenIdle(RuntimeEnvironment.getApplication());
        // Loops until the target is cleared, up to 200 passes of about 20 ms. Each idle() runs the
        // posted task and any idle work, and the sleep gives the upload time to finish.
        for (int i = 0; i < 200 && !SKVManager.getInstance().getString("KEY_FEEDBACK_URL").isEmpty(); i++) {
            new Handler(Looper.getMainLooper()).post(() -> { }); // the queue runs idle handlers once it had work
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("", SKVManager.getInstance().getString("KEY_FEEDBACK_URL"));
        // The uploaded bytes are a zip whose first entry is named LOG_FILE_NAME and holds the text
        // written above.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(RecordApi.objects.get(key)))) {
            assertEquals(LogConfig.LOG_FILE_NAME, zip.getNextEntry().getName());
            assertEquals("export failed", new String(zip.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
