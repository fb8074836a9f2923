/*
 * Starts the app from its launcher intent, answers the consent dialog and the guide, and builds
 * MainActivity from the intent the guide starts. Everything runs against one local server that
 * lives for the whole class. Before each test the signed-in user, the consent flags and the click
 * throttle are reset, the user's records are cleared locally and on the server, and two sessions
 * are seeded. Most steps end in await, which runs the main looper until a condition holds, because
 * lists, syncs, uploads and dialogs finish on other threads. Two tests pause a sync or an upload
 * midway with latches in RecordSyncManager's notifiers and listeners to check a delete that
 * happens during it. Shared static state is restored after each change: listeners removed,
 * published releases withdrawn, gift cards removed.
 */
package com.evrovan.text.business.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppStart.textOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.audio.files.AudioFileHelper;
import app.manager.NetworkMonitor;
import app.manager.Notifier;
import app.manager.RecordSyncManager;
import app.manager.TimedSegment;
import app.provider.AppInfo;
import app.report.RealtimeReportManager;
import app.kv.manager.SKVManager;
import app.manager.UserManager;
import app.provider.AppProvider;
import app.session.dao.StorageStatus;
import app.session.dao.SyncStatus;
import app.session.dao.TransferStatus2;
import app.ui.dialog.CustomDialog;
import app.ui.loading.LoadingDialog;
import app.ui.listener.ThrottledClickListener;
import audio.codec.WavHeaderUtils;
import com.evrovan.dictation.database.room.LocalStatus;
import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.ui.view.SogouCustomButton;
import com.evrovan.dictation.database.room.Record;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.SessionType;
import com.evrovan.teemo.translatepen.business.shorthand.view.ShorthandDetailActivity;
import com.evrovan.text.R;
import com.evrovan.text.business.setting.AboutActivity;
import com.evrovan.text.business.view.EntranceActivity;
import com.evrovan.text.update.UpdateService;
import hybrid.offline.OfflinePackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import com.tencent.beacon.event.open.BeaconReport;
import evronia.EvroniaManager;
import pingback.PingbackManager;
import start.AppStart;
import stubserver.InviteApi;
import stubserver.RecordApi;
import stubserver.StatsApi;
import stubserver.StubServer;
import stubserver.UpdateApi;

/** The start: consent on the launcher, then the home list of the signed-in user's sessions. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {
    private static StubServer server;
    private Application app;
    private MyDatabase db;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer(server);
    }

    @Before
    public void signedInWithTwoSessions() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        AppStart.startSyncDone();
        // The user is set before anything is stored, and the seeded sessions, records and server
        // records all use the sgid "sg1".
        AppProvider.getInstance().updateUserInfo("u1", "sg1");
        // The click throttle is process-wide and the clock starts anew in each test.
        ThrottledClickListener.lastClickTime = 0L;
        // A fresh install: no consent given, no guide seen.
        SKVManager.getInstance().putInt("USER_AGREE_Protocol", 0);
        SKVManager.getInstance().putBoolean("guide_showed", false);
        db = MyDatabase.getInstance(app);
        // Records are removed both from the local table and from the server's store for sg1, so no
        // test sees cloud records left by another.
        db.recordDao().removeByUserId("sg1");
        RecordApi.of("sg1").clear();
        db.sessionDao().addNew(session(1001L, "Monday standup"));
        db.sessionDao().addNew(session(1002L, "Lecture notes"));
    }

    /**
     * Builds a synchronized shorthand session for sg1 with updatedAt equal to the remote id, so
     * 1002 is the later of the two seeded sessions. The first test expects 1002 at the top. The id
     * is "sg1" followed by the remote id, for example "sg11002".
     */
    public static Session session(long remoteId, String title) {
        Session s = new Session("phone", remoteId);
        s.setType(SessionType.Shorthand);
        s.setTitle(title);
        s.setSyncStatus(SyncStatus.Synchronized);
        s.setUserId("sg1");
        s.setUpdatedAt(remoteId);
        s.setId("sg1" + remoteId);
        return s;
    }

    /**
     * Polls up to 150 times. Each round advances the main looper clock by 1 s, which fires delayed
     * posts, and sleeps 20 ms so other threads can progress: about 3 s of real time and 150 s of
     * looper time. The first value that is neither null nor Boolean.FALSE is returned, so one
     * helper serves both yes/no conditions and lookups. Otherwise it throws "timed out".
     */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Starts EntranceActivity with the launch intent the package manager gives for this package
     * and idles 2 s of looper time for the consent dialog. It checks the dialog's title, then taps
     * agree or refuse on the latest dialog.
     */
    private EntranceActivity launchAndAnswerConsent(boolean agree) {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Welcome to Evrovan Text", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        tap(ShadowDialog.getLatestDialog().findViewById(agree ? R.id.tv_dialog_agree : R.id.tv_dialog_unagree));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return entrance;
    }

    /** A tap as a user makes it: on a button that shows on the screen with its label. */
    private static void tap(View button) {
        assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        assertFalse(button instanceof SogouCustomButton && TextUtils.isEmpty(((SogouCustomButton) button).text));
        button.performClick();
    }

    /** The next screen started, by the activity or through the application. */
    private Intent started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null ? next : shadowOf(app).getNextStartedActivity();
    }

    /**
     * Agrees, idles so the guide can appear, and taps its confirm button. The awaited intent must
     * name MainActivity, and that same intent builds the home screen.
     */
    private MainActivity openHomeList() throws InterruptedException {
        EntranceActivity entrance = launchAndAnswerConsent(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(entrance.findViewById(R.id.btn_guide_confirm));
        Intent next = await(() -> started(entrance));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * The list is measured and laid out at an exact 1080 by 4000 px so the RecyclerView binds its
     * rows. Children without a title view are skipped. Only rows bound after this layout are seen.
     */
    public static List<String> titles(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_record_title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    /**
     * Searches only the children currently laid out, so it relies on an earlier titles call. It
     * throws if no row has that title.
     */
    static View row(Activity activity, int listId, String title) {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_record_title);
            if (t != null && title.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void agreeingOpensTheHomeListWithTheStoredSessions() throws Exception {
        MainActivity main = openHomeList();
        // The lambda returns the titles only once both rows are bound, so await keeps polling
        // until then.
        List<String> titles = await(() -> titles(main, R.id.homeList).size() == 2 ? titles(main, R.id.homeList) : null);
        assertEquals("Monday standup", titles.get(1));
        assertEquals("Lecture notes", titles.get(0));
        // The consent's preload has installed the shipped offline package, which now serves its page.
        await(() -> OfflinePackageManager.getInstance().getIndexPath("https://aitext.shouji.evrovan.com/h5apps/10013/"));
        // the home list fetched the noise model from the cloud config and unpacked it
        await(() -> UserManager.Companion.getSharedInstance().getDenoiseFileIsDownloaded("denoise.zip"));
        // This file is checked only after the download flag is set, so the unpacked config exists
        // by then.
        assertTrue(new File(AppProvider.getInstance().getRootDirectory(), "denoise/nnse.conf").isFile());
        // the start's file migration copies under the app's files folder only
        assertTrue(new File(AppProvider.getInstance().getRootDirectory(), "sg1").isDirectory());
        // A relative "sg1" resolves against the process's working directory. That path not
        // existing shows that no copy landed outside the root directory.
        assertFalse(new File("sg1").exists());
    }

    /** The app's start has started the statistics: the consent's pingback reaches the stand-in, and the monitor is switched on. */
    @Test
    public void agreeingIsReportedToTheStatisticsHost() throws Exception {
        // The statistics are set up before any consent is given: the app key is set without a
        // launch.
        await(() -> BeaconReport.getInstance().appKey);
        launchAndAnswerConsent(true);
        // Waits for a beacon event with code "yy_tab_click" and a tab parameter of "15" in the
        // events the server recorded.
        await(() -> StatsApi.beaconEvents.stream().anyMatch(e ->
                "yy_tab_click".equals(e.optString("code")) && "15".equals(e.optJSONObject("params").optString("tab"))));
        assertTrue(sdk.privacy.method.monitor.a.agreed);

        // The device id refused before the agreement is fetched after it; the page events then go
        // out through the gateway under it, with the app key, channel and user.
        String q36 = await(() -> EvroniaManager.getInstance().getCachedEvronia36().isEmpty() ? null : EvroniaManager.getInstance().getCachedEvronia36());
        // This is the report manager's live params map, so the await below sees values written
        // after this line.
        Map<String, String> sent = RealtimeReportManager.getInstance(app).params;
        await(() -> q36.equals(sent.get("q36")) && !StatsApi.gatewayRequests.isEmpty());
        assertEquals(PingbackManager.getInstance().getAppKey(), sent.get("appId"));
        assertEquals(AppInfo.getChannelCode(app), sent.get("channel"));
        assertEquals("sg1", sent.get("uid"));
    }

    @Test
    public void refusingConsentLeavesForTheHomeScreen() {
        EntranceActivity entrance = launchAndAnswerConsent(false);
        Intent home = started(entrance);
        // Refusing starts a home-category intent and nothing else, and the consent dialog stays
        // shown.
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertNull(started(entrance));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The launcher icon tapped while the app's task lives only closes the new entrance screen. */
    @Test
    public void theLauncherIconIntoALiveTaskOnlyClosesTheEntrance() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<EntranceActivity> controller = Robolectric.buildActivity(EntranceActivity.class, launch);
        // This is set on the controller's activity before setup, so the task-root check sees false
        // while the activity is created.
        shadowOf(controller.get()).setIsTaskRoot(false);
        EntranceActivity entrance = controller.setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(entrance.isFinishing());
        // No consent dialog was shown.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(started(entrance));
    }

    /** A session with its cloud record, as a sync leaves it; returns the record id. */
    private String inTheCloud(long remoteId, String title) throws InterruptedException {
        // Creates the record on the server and a matching local Record, so the session is linked
        // to its cloud record.
        String recordId = AppStart.cloudRecord(remoteId, title);
        Record record = new Record("phone", remoteId, recordId);
        record.setUserId("sg1");
        db.recordDao().addNew(record);
        return recordId;
    }

    @Test
    public void deletingARowRemovesTheSessionAndItsCloudRecord() throws Exception {
        String recordId = inTheCloud(1002L, "Lecture notes");
        MainActivity main = openHomeList();
        await(() -> titles(main, R.id.homeList).contains("Lecture notes"));
        row(main, R.id.homeList, "Lecture notes").findViewById(R.id.tv_item_delete).performClick();
        // The confirm dialog is the latest one shown, and its right button confirms the delete.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((CustomDialog) confirm).rightButton.performClick();
        await(() -> !titles(main, R.id.homeList).contains("Lecture notes"));
        assertTrue(titles(main, R.id.homeList).contains("Monday standup"));
        // Only the cloud record is marked deleted. Its local Record row is then removed, while the
        // session row stays with SyncStatus.Delete.
        await(() -> RecordApi.of("sg1").get(recordId).deleted);
        await(() -> db.recordDao().getRecordByRemoteId("sg1", 1002L) == null);
        assertEquals(SyncStatus.Delete, db.sessionDao().getSessionByRId("sg1", 1002L).getSyncStatus());
    }

    /** A row deleted while a sync runs: that sync holds at its end until the row is gone, then the cloud record goes too. */
    @Test
    public void aRowDeletedWhileASyncRunsLosesItsCloudRecord() throws Exception {
        String recordId = inTheCloud(1002L, "Lecture notes");
        MainActivity main = openHomeList();
        await(() -> titles(main, R.id.homeList).contains("Lecture notes"));
        // syncing counts down when the sync reaches the notifier. deleted holds the sync thread
        // there for up to 10 s until the row has been removed.
        CountDownLatch syncing = new CountDownLatch(1);
        CountDownLatch deleted = new CountDownLatch(1);
        Notifier hold = () -> {
            syncing.countDown();
            try {
                deleted.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        };
        RecordSyncManager.getInstance().getNotifiers().add(hold);
        // The sync runs on its own thread and blocks in hold, so the test goes on while it waits.
        RecordSyncManager.getInstance().syncRecords();
        await(() -> syncing.getCount() == 0);
        row(main, R.id.homeList, "Lecture notes").findViewById(R.id.tv_item_delete).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        // the list reloads on the session thread after the delete and the sync it asked for
        await(() -> !titles(main, R.id.homeList).contains("Lecture notes"));
        // Releasing the latch lets the held sync finish. The notifier is removed so no later sync
        // is held.
        deleted.countDown();
        RecordSyncManager.getInstance().getNotifiers().remove(hold);
        // The cloud record is deleted only after the held sync has been released.
        await(() -> RecordApi.of("sg1").get(recordId).deleted);
    }

    /** Signed in on a phone without data: the cloud's records come down with their lengths and dates, one without a transcript as fast, and each opens its detail screen, which plays the audio. */
    @Test
    public void recordsPulledFromTheCloudOpenTheirDetailScreens() throws Exception {
        // signed in as the login leaves it: the user id is the sgid
        AppProvider.getInstance().updateUserInfo("sg-new", "sg-new");
        // The record gets a one-sentence transcript and an audio object. "Voice memo", added
        // below, gets neither.
        RecordApi.Rec lecture = RecordApi.of("sg-new").get(AppStart.cloudRecord(2001L, "Lecture three"));
        lecture.content = "[{\"text\":\"atoms and bonds\",\"start\":\"0.0s\",\"end\":\"1.5s\"}]";
        lecture.objectKey = "obj-lecture.wav";
        // 4 s of 16 kHz mono 16-bit WAV
        RecordApi.objects.put(lecture.objectKey, Arrays.copyOf(WavHeaderUtils.createWavHeader(16000, 1, 16, 128044), 128044));
        AppStart.cloudRecord(2002L, "Voice memo");
        MainActivity main = openHomeList();
        // as the login does
        RecordSyncManager.getInstance().refresh();
        // Waits for both rows and for the manager's sync state to read 2.
        await(() -> titles(main, R.id.homeList).size() == 2 && RecordSyncManager.getInstance().getSyncState().get() == 2);
        View row = row(main, R.id.homeList, "Lecture three");
        assertEquals("00:04", ((TextView) row.findViewById(R.id.tv_record_duration)).getText().toString());
        // The date comes from the cloud record, not from a zero timestamp, which would show as
        // 1970.
        assertFalse(((TextView) row.findViewById(R.id.tv_record_datetime)).getText().toString().startsWith("1970"));
        Intent detail = null;
        // Both rows open the detail screen, including the one without a transcript. The last
        // intent, for "Lecture three", builds the screen below.
        for (String title : new String[]{"Voice memo", "Lecture three"}) {
            row(main, R.id.homeList, title).findViewById(R.id.ll_item_content).performClick();
            detail = await(() -> started(main));
            assertEquals(ShorthandDetailActivity.class.getName(), detail.getComponent().getClassName());
        }
        // The screen is built only after the session is fully downloaded, so its transcript and
        // audio are local.
        await(() -> db.sessionDao().getSessionByRId("sg-new", 2001L).getLocalStatus() == LocalStatus.FullDownloaded.ordinal());
        ShorthandDetailActivity screen = Robolectric.buildActivity(ShorthandDetailActivity.class, detail).setup().get();
        await(() -> textOf(screen.findViewById(R.id.rv_shorthand_fulltext)).contains("atoms and bonds"));
        // Play passes the download check and takes the audio focus to play
        screen.findViewById(R.id.iv_play).performClick();
        // The audio focus request is recorded only if play passed its checks and started playback.
        assertNotNull(shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest());
    }

    /** A row deleted while the sync uploads its session stays deleted, and the sync it asked for removes the new cloud record. */
    @Test
    public void aRowDeletedWhileItsUploadRunsLosesItsCloudRecord() throws Exception {
        // The Finish state plus a 3200-byte origin WAV gives the sync a session to upload.
        db.sessionDao().updateSyncState("sg1", 1002L, SyncStatus.Finish);
        Files.write(AudioFileHelper.INSTANCE.getOriginFile("sg1", 1002L, "wav").toPath(), new byte[3200]);
        CountDownLatch uploading = new CountDownLatch(1);
        CountDownLatch deleted = new CountDownLatch(1);
        // The listener blocks inside onUploadProgress, pausing the upload on the sync thread until
        // deleted is counted down or 10 s pass.
        RecordSyncManager.RecordListener hold = new RecordSyncManager.RecordListener() {
            @Override
            public void onUploadProgress(TimedSegment item) {
                uploading.countDown();
                try {
                    deleted.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }

            @Override
            public void onRecordAdded(TimedSegment item) {
            }
        };
        // The listener is added before the home list opens so the first upload progress is caught.
        RecordSyncManager.getInstance().getRecordListeners().add(hold);
        MainActivity main = openHomeList();
        await(() -> titles(main, R.id.homeList).contains("Lecture notes"));
        RecordSyncManager.getInstance().syncRecords();
        await(() -> uploading.getCount() == 0);
        row(main, R.id.homeList, "Lecture notes").findViewById(R.id.tv_item_delete).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        // The delete is stored while the upload is still held.
        await(() -> db.sessionDao().getSessionByRId("sg1", 1002L).getSyncStatus() == SyncStatus.Delete);
        deleted.countDown();
        // The new cloud record's id is not known in advance, so it is found by its local id, 1002.
        RecordApi.Rec rec = await(() -> RecordApi.of("sg1").values().stream().filter(r -> r.localId == 1002L).findFirst().orElse(null));
        await(() -> rec.deleted);
        RecordSyncManager.getInstance().getRecordListeners().remove(hold);
        assertFalse(titles(main, R.id.homeList).contains("Lecture notes"));
    }

    /** The order screens poll a record's transcription; the home list shows its progress and the finish dialog. */
    @Test
    public void aTranscriptionShowsItsProgressAndFinishDialog() throws Exception {
        String recordId = inTheCloud(1002L, "Lecture notes");
        // The server reports the record as transferring, and the local session is marked the same
        // way, so polling has a transcription to follow.
        RecordApi.of("sg1").get(recordId).transStatus = "RTS_TRANSFERRING";
        db.sessionDao().updateTransferStatus("sg1", 1002L, TransferStatus2.Transferring);
        MainActivity main = openHomeList();
        await(() -> titles(main, R.id.homeList).contains("Lecture notes"));
        // syncRecord asks for this one record. The row's state then shows a percentage, and the
        // finish dialog follows.
        RecordSyncManager.getInstance().syncRecord(recordId);
        await(() -> ((TextView) row(main, R.id.homeList, "Lecture notes").findViewById(R.id.tv_record_trans_state)).getText().toString().endsWith("%"));
        String finished = app.getString(R.string.transcode_finish_title);
        // Waits for a LoadingDialog whose loading text is the finish title.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog
                && finished.contentEquals(((TextView) d.findViewById(R.id.loading_text)).getText())));
    }

    /** A finished recording goes up with the sync the home list starts when the network is there; its new title reaches the cloud. */
    @Test
    public void renamingARowStoresAndShowsTheNewTitle() throws Exception {
        db.sessionDao().updateSyncState("sg1", 1002L, SyncStatus.Finish);
        MainActivity main = openHomeList();
        await(() -> titles(main, R.id.homeList).contains("Lecture notes"));
        // While no Record row exists, each poll reports a Wi-Fi network change, which sets off the
        // sync that uploads the session.
        Record record = await(() -> {
            Record r = db.recordDao().getRecordByRemoteId("sg1", 1002L);
            if (r == null) main.onNetworkChanged(NetworkMonitor.NetworkType.WIFI);
            return r;
        });
        // the upload's last cloud write is the transcript
        await(() -> RecordApi.of("sg1").get(record.getRecordId()).content != null);
        // After the upload, the session's storage state is Temp.
        assertEquals(StorageStatus.Temp, db.sessionDao().getStorageStateByRId("sg1", 1002L));
        row(main, R.id.homeList, "Lecture notes").findViewById(R.id.tv_item_rename).performClick();
        // the home list's gift-card dialog may come up over it at any moment
        Dialog edit = await(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.et_recordinfo_title_input) != null).findFirst().orElse(null));
        ((EditText) edit.findViewById(R.id.et_recordinfo_title_input)).setText("Physics lecture");
        edit.findViewById(R.id.tv_recordinfo_confirm).performClick();
        // The new title is checked in three places, in order: the session row, the list and the
        // cloud record.
        await(() -> "Physics lecture".equals(db.sessionDao().getSessionByRId("sg1", 1002L).getTitle()));
        await(() -> titles(main, R.id.homeList).contains("Physics lecture"));
        await(() -> "Physics lecture".equals(RecordApi.of("sg1").get(record.getRecordId()).title));
    }

    /** The text a view of the dialog shows. */
    private static String shown(Dialog dialog, int id) {
        // Asserts that the view is shown before reading it, so text on a hidden view fails the
        // test.
        TextView view = dialog.findViewById(id);
        assertTrue(view.isShown());
        return view.getText().toString();
    }

    /** A gift card granted to the signed-in user comes up over the home list: title, sub-title, tip and the labelled card. */
    @Test
    public void aGrantedGiftCardShowsItsDialog() throws Exception {
        // The card is granted on the server for sg1. The finally block removes it so later tests
        // open the home list without a gift dialog.
        InviteApi.cards.put("sg1", new JSONArray().put(new JSONObject().put("type", "gift_new_user").put("days", "7")));
        try {
            openHomeList();
            Dialog gift = await(() -> ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d.findViewById(R.id.gift_card_dialog_container) != null).findFirst().orElse(null));
            assertEquals(app.getString(R.string.title_invite_success), shown(gift, R.id.tv_title));
            assertEquals(app.getString(R.string.gift_card_dialog_subtitle), shown(gift, R.id.tv_second_title));
            assertEquals(app.getString(R.string.gift_card_dialog_tip), shown(gift, R.id.tv_gift_tip));
            assertEquals("7", shown(gift, R.id.tv_gift_card_day));
            assertEquals(app.getString(R.string.day), shown(gift, R.id.label_day));
        } finally {
            InviteApi.cards.remove("sg1");
        }
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        // Publishes a release one version code above the installed one, so the update check finds
        // it newer.
        UpdateApi.publish(new UpdateApi.Release(AppInfo.getVersionCode(app) + 1, "9.9.9", "Faster search", new byte[]{1, 2, 3}));
        try {
            MainActivity main = openHomeList();
            Dialog dialog = await(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                TextView title = d == null ? null : d.findViewById(R.id.title);
                return title != null && title.getText().toString().contains("9.9.9") ? d : null;
            });
            assertTrue(dialog.isShowing());
            // The dialog is shown over the home list without finishing it.
            assertFalse(main.isFinishing());

            // Update, and go on over mobile data: the service downloads the package and offers the installer.
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
            tap(dialog.findViewById(R.id.btn_action));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            tap(((CustomDialog) ShadowDialog.getLatestDialog()).rightButton);
            // The service is built from the intent the app started, and create and startCommand
            // are run by hand.
            UpdateService service = Robolectric.buildService(UpdateService.class, await(() -> shadowOf(app).getNextStartedService())).create().startCommand(0, 1).get();
            Intent install = await(() -> {
                // The service's notification uses id 1001. Its content intent holds the installer
                // intent once the package has been downloaded.
                Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1001);
                Intent i = n == null ? null : shadowOf(n.contentIntent).getSavedIntent();
                return i != null && Intent.ACTION_VIEW.equals(i.getAction()) ? i : null;
            });
            assertEquals("application/vnd.android.package-archive", install.getType());
            // Its work done, the service stops itself.
            await(() -> shadowOf(service).isStoppedBySelf());
            // The release is withdrawn: About's check no longer offers it.
            UpdateApi.publish(null);
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            // The throttle is reset again because the update taps above set its last click time.
            ThrottledClickListener.lastClickTime = 0L;
            about.findViewById(R.id.cl_about_upgrade).performClick();
            String current = app.getString(R.string.about_is_current_version);
            await(() -> current.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The release is withdrawn in finally as well, so a failing assertion does not leave
            // it published for other tests.
            UpdateApi.publish(null);
        }
    }
}
