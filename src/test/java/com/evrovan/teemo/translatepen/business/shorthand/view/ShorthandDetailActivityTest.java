package com.evrovan.teemo.translatepen.business.shorthand.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.arch.lifecycle.ViewModelProviders;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.doc.format.RecordApiClient;
import app.http.client.HttpClient;
import app.kv.manager.SKVManager;
import app.manager.DenoiseHelper;
import app.provider.AppProvider;
import app.session.dao.StorageStatus;
import app.session.dao.TransferStatus2;
import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Record;
import com.evrovan.dictation.database.room.Sentence;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.teemo.translatepen.business.shorthand.viewmodel.ShorthandDetailViewModel;
import com.evrovan.text.R;

import kotlin.Unit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The detail screen over a session in the database: its transcript, export and an expired record. */
@RunWith(RobolectricTestRunner.class)
public class ShorthandDetailActivityTest {
    private static StubServer server;
    private MyDatabase db;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start();
        System.setProperty("app.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("app.server");
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppProvider.getInstance().injectApplication(app);
        SKVManager.Builder builder = SKVManager.Builder.Companion.getInstance();
        builder.injectContext(app);
        builder.setSpMigrationArguments(Collections.<String>emptyList());
        builder.build();
        AppProvider.getInstance().updateUserInfo("sg-detail", "sg-detail");
        HttpClient.getInstance().setNetworkEnabled(true);
        db = MyDatabase.getInstance(app);
        // made on the main thread at start, as the main screen does
        DenoiseHelper.Companion.getInstance();
    }

    private Session session(long remoteId) {
        Session session = new Session("dev", remoteId);
        session.setUserId("sg-detail");
        session.setId("sg-detail" + remoteId);
        session.setTitle("weekly");
        db.sessionDao().addNew(session);
        Sentence first = new Sentence("dev", remoteId, 1, 0L, 900L, "good morning");
        first.setUserId("sg-detail");
        Sentence second = new Sentence("dev", remoteId, 1, 1000L, 2000L, "the plan for today");
        second.setUserId("sg-detail");
        db.sentenceDao().addAllNew(Arrays.asList(first, second));
        return session;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String textOf(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(textOf(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private ShorthandDetailActivity open(Session session) {
        ActivityController<ShorthandDetailActivity> controller = Robolectric.buildActivity(ShorthandDetailActivity.class,
                ShorthandDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), session)).setup();
        return controller.get();
    }

    @Test
    public void opensSessionAndExportsItsTranscriptAsText() throws Exception {
        Session session = session(31L);
        CountDownLatch created = new CountDownLatch(1);
        AtomicReference<String> recordId = new AtomicReference<>();
        RecordApiClient.getInstance().createRecord(31L, "weekly", "{}", (code, info) -> {
            recordId.set(info.getRecordId());
            created.countDown();
            return Unit.INSTANCE;
        }, e -> Unit.INSTANCE);
        assertTrue(created.await(10, TimeUnit.SECONDS));
        Record record = new Record("dev", 31L, recordId.get());
        record.setUserId("sg-detail");
        db.recordDao().addNew(record);

        ShorthandDetailActivity activity = open(session);
        View list = activity.findViewById(R.id.rv_shorthand_fulltext);
        waitFor(() -> textOf(list).contains("the plan for today"));
        assertTrue(textOf(list).contains("good morning"));

        // The saved edit result is what the backend exports.
        CountDownLatch uploaded = new CountDownLatch(1);
        ViewModelProviders.of(activity).get(ShorthandDetailViewModel.class)
                .saveEditResult(31L, null, () -> { uploaded.countDown(); return Unit.INSTANCE; }, () -> Unit.INSTANCE);
        assertTrue(uploaded.await(10, TimeUnit.SECONDS));
        File out = new File(activity.getCacheDir(), "weekly.txt");
        activity.export(ExportType.TXT);
        waitFor(() -> out.length() > 0);
        String txt = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(txt, txt.contains("good morning\nthe plan for today"));
    }

    @Test
    public void startingTransferOfAnExpiredRecordDropsIt() throws Exception {
        Session session = session(32L);
        session.setTransferStatus(TransferStatus2.Order);
        session.setStorageStatus(StorageStatus.Order);
        db.sessionDao().updateTransferAndStorageStatus("sg-detail", 32L, TransferStatus2.Order, StorageStatus.Order);
        Record record = new Record("dev", 32L, "rec-expired");
        record.setUserId("sg-detail");
        record.setExpiredTime("1s");
        db.recordDao().addNew(record);

        ShorthandDetailActivity activity = open(session);
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_record_trans_state)).getText().length() > 0);
        activity.findViewById(R.id.btn_start_trans).performClick();
        waitFor(() -> db.recordDao().getRecordByRemoteId("sg-detail", 32L) == null);
        Session reset = db.sessionDao().getSessionByRId("sg-detail", 32L);
        assertEquals(TransferStatus2.Create, reset.getTransferStatus());
        assertEquals(StorageStatus.Create, reset.getStorageStatus());
    }
}
