/*
 * Calls ShareViewModel.upload for a two-sentence paragraph, once with the app the WECHAT way needs
 * absent and once with it installed against a local server. Both the success callback and the
 * error callback store their argument and release a latch, so the share helper blocks until one of
 * them runs. Whether the backend was contacted is read from WebApi.recordShares, which holds each
 * JSON body the server received, keyed by share id.
 */
package com.evrovan.teemo.translatepen.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import app.provider.AppProvider;
import app.share3.ShareInfo;

import com.evrovan.dictation.database.room.Sentence;
import com.evrovan.teemo.translatepen.bean.Paragraph;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;
import stubserver.StubServer;
import stubserver.WebApi;

/** Sharing a record clip: WeChat must be installed; then the backend makes the share page. */
@RunWith(RobolectricTestRunner.class)
public class ShareViewModelTest {
    private StubServer server;
    private ShareViewModel model;
    /**
     * This holds whichever callback fires: a ShareInfo on success, or the error value on failure.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();
    /**
     * The latch has one count, so share returns after the first callback. JUnit creates a new
     * instance for each test, so each test gets a fresh latch.
     */
    private final CountDownLatch done = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        Application app = RuntimeEnvironment.getApplication();
        AppProvider.getInstance().injectApplication(app);
        model = new ShareViewModel(app);
        // "r1" names no record on the server. The second test replaces it with a real cloud record
        // id.
        model.setRecordId("r1");
        Paragraph paragraph = new Paragraph(0, 4000);
        paragraph.getSentences().add(new Sentence("d", 1L, 1, 0L, 1500L, "Hello there"));
        paragraph.getSentences().add(new Sentence("d", 1L, 1, 1500L, 4000L, "General Kenobi"));
        model.paragraph = paragraph;
    }

    @After
    public void tearDown() {
        AppStart.stopServer(server);
    }

    private void share(ShareUtil.ShareWay way) throws Exception {
        // Both callbacks return Unit.INSTANCE because upload takes Kotlin function types.
        model.upload(way, info -> { result.set(info); done.countDown(); return Unit.INSTANCE; },
                error -> { result.set(error); done.countDown(); return Unit.INSTANCE; });
        // If neither callback runs within 10 s, the assertion fails the test.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void wechatNotInstalledFailsWithTheNotInstalledMessage() throws Exception {
        // Comparing the share count before and after shows that the failure comes before any
        // request reaches the backend.
        int shares = WebApi.recordShares.size();
        share(ShareUtil.ShareWay.WECHAT);
        assertEquals("Share failed: WeChat is not installed", result.get());
        assertEquals(shares, WebApi.recordShares.size());
    }

    @Test
    public void withWechatInstalledTheBackendMakesTheSharePage() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering a package under this name makes the package manager report the app as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        AppStart.signedIn("sg-clip");
        model.setRecordId(AppStart.cloudRecord(51L, "standup"));
        share(ShareUtil.ShareWay.QUAN);
        ShareInfo info = (ShareInfo) result.get();
        assertEquals("standup", info.getTitle());
        // The description counts the paragraph's sentences: two here.
        assertEquals("2 sentences", info.getDesc());
        // The share id is whatever follows "id=" in the URL. For a URL ending "?id=abc", adding 3
        // to the index skips those three characters and gives "abc".
        JSONObject sent = WebApi.recordShares.get(info.getUrl().substring(info.getUrl().indexOf("id=") + 3));
        assertEquals("moments", sent.getString("share_type"));
        assertEquals("General Kenobi", sent.getJSONObject("content").getJSONArray("sentences").getJSONObject(1).getString("text"));
        // The second sentence starts at 1500 ms, which is sent as the seconds string "1.500s".
        assertEquals("1.500s", sent.getJSONObject("content").getJSONArray("sentences").getJSONObject(1).getString("start"));
    }
}
