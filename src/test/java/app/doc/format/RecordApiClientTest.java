/*
 * Exercises RecordApiClient against the local test server, whose RecordApi keeps records per sgId
 * set on AppProvider. One test creates a record, saves an edit result, then lists the records and
 * reads the detail in parallel. The other test checks the failure text for an unknown record id
 * and for a null sgId. Each callback is a function type, so the lambdas return Unit.INSTANCE, and
 * latches with a ten-second limit wait for the answers.
 */
package app.doc.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.provider.AppProvider;
import com.evrovan.teemo.translatepen.bean.RecordInfo;

import kotlin.Unit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import start.AppStart;
import stubserver.RecordApi;
import stubserver.StubServer;

/** The backend client against the stand-in server: a record's edit result goes up and comes back; error answers reach the failure callback. */
@RunWith(RobolectricTestRunner.class)
public class RecordApiClientTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer(server);
    }

    private static void await(CountDownLatch latch) throws InterruptedException {
        assertTrue("no answer", latch.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void recordAndEditResultRoundTrip() throws Exception {
        // The sgId picks the server-side record store that is read later through
        // RecordApi.of("sg-edit").
        AppProvider.getInstance().setSgId("sg-edit");
        RecordApiClient client = RecordApiClient.getInstance();
        AtomicReference<String> id = new AtomicReference<>();
        CountDownLatch created = new CountDownLatch(1);
        client.createRecord(42L, "meeting", "{}", (code, info) -> {
            // The server-assigned record id is kept for the save and detail calls that follow.
            id.set(info.getRecordId());
            created.countDown();
            return Unit.INSTANCE;
        }, e -> Unit.INSTANCE);
        await(created);

        CountDownLatch saved = new CountDownLatch(1);
        client.saveEditResult(id.get(), "[{\"text\":\"hello\",\"start\":\"0s\",\"end\":\"1s\"}]", v -> {
            saved.countDown();
            return Unit.INSTANCE;
        }, e -> Unit.INSTANCE);
        await(saved);
        // One saved edit result is expected to raise the record's version to 1.
        assertEquals(1, RecordApi.of("sg-edit").get(id.get()).version);

        List<RecordInfo> list = new ArrayList<>();
        AtomicReference<String> text = new AtomicReference<>();
        // A count of two lets the list call and the detail call run at once and be awaited
        // together.
        CountDownLatch read = new CountDownLatch(2);
        client.getRecordList(records -> {
            list.addAll(records);
            read.countDown();
            return Unit.INSTANCE;
        }, e -> Unit.INSTANCE);
        client.getRecordDetail(id.get(), detail -> {
            text.set(detail.getSentences().get(0).getText());
            read.countDown();
            return Unit.INSTANCE;
        }, e -> Unit.INSTANCE);
        await(read);
        // This sgId has only the one record, and its localId is the 42 passed to createRecord.
        assertEquals(1, list.size());
        assertEquals(42L, list.get(0).getLocalId());
        // The detail text is the first sentence of the edit-result JSON saved above.
        assertEquals("hello", text.get());
    }

    @Test
    public void errorAnswersReachFailureCallback() throws Exception {
        AtomicReference<String> unknown = new AtomicReference<>();
        AtomicReference<String> loggedOut = new AtomicReference<>();
        CountDownLatch first = new CountDownLatch(1);
        AppProvider.getInstance().setSgId("sg-error");
        RecordApiClient.getInstance().changeRecordToVipStorage("no-such-record", (s, left) -> Unit.INSTANCE, e -> {
            unknown.set(e);
            first.countDown();
            return Unit.INSTANCE;
        });
        await(first);
        CountDownLatch second = new CountDownLatch(1);
        // A null sgId makes the next call fail with the text user not login.
        AppProvider.getInstance().setSgId(null);
        RecordApiClient.getInstance().cancelOfficialAccount(() -> Unit.INSTANCE, e -> {
            loggedOut.set(e);
            second.countDown();
            return Unit.INSTANCE;
        });
        await(second);
        assertEquals("record not exist", unknown.get());
        assertEquals("user not login", loggedOut.get());
    }
}
