/*
 * Drives the audio import screens under Robolectric on a prepared phone. The phone has two WAV
 * files in external cache, a MediaStore provider listing them, a media extractor and decoder that
 * read any opened file as one 3 s raw track, and free storage. The tests pick files in
 * AudioImportingActivity, share files into FileReceiverActivity, stop an import midway, and grant
 * a document folder. Each one polls through waitFor, which idles the main looper so that
 * background work and UI posts both progress. The checks read Session rows stored for user "sg1"
 * and the copied files.
 */
package com.evrovan.teemo.translatepen.business.filetrans.importoutermedia;

import app.manager.UserManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.audio.files.AudioFileHelper;
import app.provider.AppProvider;
import app.ui.listener.ThrottledClickListener;
import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.teemo.translatepen.R;
import com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.importfail.ImportFailDialogFragment;
import com.evrovan.teemo.translatepen.business.filetrans.importoutermedia.pick.AudioImportingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import start.AppStart;

/** Importing audio: picked from the phone's media library, and shared in by another app. */
@RunWith(RobolectricTestRunner.class)
public class AudioImportTest {
    private Application app;
    private File wavA;
    private File wavB;

    @Before
    public void phoneWithTwoRecordings() throws IOException {
        // Returns the Application used for the database, files and providers below.
        app = AppStart.keyValueStore();
        AppProvider.getInstance().updateUserInfo("u1", "sg1");
        UserManager.getInstance().setUserAgreeProtocol(1);
        // Starts every test with an empty database so sessions() counts only this test's imports.
        MyDatabase.getInstance(app).clearAllTables();
        // The two files differ in size, 96044 and 64044 bytes, so a copied file can be matched to
        // its source by length.
        wavA = wav("meeting.wav", 3);
        wavB = wav("lecture.wav", 2);
        // every opened audio reads as one 3 s track that a decoder accepts
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 16000, 1);
        // 3,000,000 µs is 3 s. That is why both imported sessions report a duration of 3000, even
        // though lecture.wav holds only 2 s of samples.
        format.setLong(MediaFormat.KEY_DURATION, 3_000_000L);
        // Every file descriptor maps to the same data source name, so the extractor returns the
        // track registered below for whatever file the import opens.
        DataSource.setFileDescriptorTransform((fd, offset) -> "audio");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("audio"), format, new byte[0]);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.raw.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format).build()).build());
        // Arguments are block count, free blocks and available blocks for the data directory, so
        // the import's storage check sees free space.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaLibrary());
        // The throttle's last-click time is static and persists across tests, so it is reset to
        // keep the first click from being dropped.
        ThrottledClickListener.lastClickTime = 0L;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void pickTwoFilesFromTheMediaLibraryAndImportThem() {
        AudioImportingActivity activity = Robolectric.buildActivity(AudioImportingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.audio_importing_recycler_view);
        // Waits for both the adapter count and the laid-out rows, because the clicks below need
        // real child views.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        list.getChildAt(0).performClick();
        // Idles the looper 600 ms after each selection so the click is handled before the next
        // one.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.audio_importing_perform_importing_action).performClick();
        // the storage permission bridge answers granted
        Intent bridge = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(bridge, Activity.RESULT_OK, new Intent().putExtra("PERMISSION_RESULT_KEY", 1));

        waitFor(() -> sessions().size() == 2);
        Set<String> titles = new HashSet<>();
        for (Session s : sessions()) {
            titles.add(s.getTitle());
            assertEquals(Integer.valueOf(3000), s.getDuration());
            // The stored copy is located by user "sg1", the session's remote id and the "wav"
            // extension.
            File copy = AudioFileHelper.INSTANCE.getOriginFile("sg1", s.getRemoteId(), "wav");
            assertEquals(s.getTitle().equals("meeting") ? wavA.length() : wavB.length(), copy.length());
        }
        // Titles are the file names without the extension.
        assertEquals(Set.of("meeting", "lecture"), titles);
    }

    @Test
    public void sharedAudioBecomesASessionAndTheOtherFileIsListedAsFailed() throws IOException {
        // A text file next to the audio, shared in the same intent to produce a failure entry.
        File notes = new File(app.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("not audio".getBytes());
        }
        ArrayList<Uri> streams = new ArrayList<>();
        streams.add(Uri.fromFile(wavA));
        streams.add(Uri.fromFile(notes));
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("audio/*")
                .setClass(app, FileReceiverActivity.class).putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
        FragmentActivity activity = Robolectric.buildActivity(FileReceiverActivity.class, share).setup().get();

        // The fail dialog appears once processing ends. Only the WAV file became a session.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(ImportFailDialogFragment.Companion.getTAG()) != null);
        assertEquals(1, sessions().size());
        assertEquals("meeting", sessions().get(0).getTitle());
        DialogFragment failDialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ImportFailDialogFragment.Companion.getTAG());
        RecyclerView failList = failDialog.getView().findViewById(R.id.list_import_fail);
        waitFor(() -> failList.getChildCount() == 1);
        // Each fail-list row is a TextView showing the file name.
        assertEquals("notes.txt", ((TextView) failList.getChildAt(0)).getText().toString());

        // Confirming the fail list closes the receiver.
        ThrottledClickListener.lastClickTime = 0L;
        failDialog.getView().findViewById(R.id.simple_confirm_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stoppingAnImportSaysItWasCancelled() {
        AudioImportingActivity activity = Robolectric.buildActivity(AudioImportingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.audio_importing_recycler_view);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // The import holds at reading the file until the user has pressed stop.
        CountDownLatch stopped = new CountDownLatch(1);
        // From here on, every file read blocks on the latch for up to 10 s. The import thread
        // therefore stays in the middle of reading while the main thread presses stop.
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            try {
                stopped.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return "audio";
        });
        activity.findViewById(R.id.audio_importing_perform_importing_action).performClick();
        Intent bridge = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(bridge, Activity.RESULT_OK, new Intent().putExtra("PERMISSION_RESULT_KEY", 1));
        // Waits for the progress dialog, whose button stops the import.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(FileReceiverDialogFragment.Companion.getTag()) != null);

        ThrottledClickListener.lastClickTime = 0L;
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(FileReceiverDialogFragment.Companion.getTag()))
                .getView().findViewById(R.id.dialog_file_receiver_btn).performClick();
        // Released only after the stop click, so the read completes after cancellation has been
        // requested.
        stopped.countDown();
        String cancelled = activity.getString(R.string.import_cancel);
        waitFor(() -> cancelled.equals(ShadowToast.getTextOfLatestToast()));
        // A cancelled import shows the cancel toast, shows no fail dialog and stores no session.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag(ImportFailDialogFragment.Companion.getTAG()));
        assertEquals(0, sessions().size());
        // Lets the remaining posted work run before the test ends.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void grantedWechatFolderListsItsAudioAtOnce() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installs a package with this name. The screen then shows a second tab, for that app's
        // download folder, which the test waits for below.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // Answers document queries under the external-storage authority that the folder grant
        // uses.
        ShadowContentResolver.registerProviderInternal("com.android.externalstorage.documents", new WechatFolder());
        AudioImportingActivity activity = Robolectric.buildActivity(AudioImportingActivity.class).setup().get();
        RecyclerView tabs = activity.findViewById(R.id.rv_tab);
        RecyclerView list = activity.findViewById(R.id.audio_importing_recycler_view);
        waitFor(() -> list.getChildCount() == 2 && tabs.getChildCount() == 2);

        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.btn_authorize).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // The authorise dialog's button must open the system folder picker, which is answered with
        // the tree URI as if the user had granted it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_saf_authorize).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse(WechatFolder.TREE)));

        // After the grant, the list shows the folder's single recording.
        waitFor(() -> list.isShown() && list.getChildCount() == 1);
        assertEquals("voice.wav", ((TextView) list.getChildAt(0).findViewById(R.id.list_item_audio_media_store_title)).getText().toString());
    }

    private List<Session> sessions() {
        return MyDatabase.getInstance(app).sessionDao().getAllSession("sg1");
    }

    /**
     * Up to 200 rounds, each advancing the main looper 50 ms and sleeping 20 ms of real time for
     * background threads. If the condition never holds, the test fails with "timed out".
     */
    private void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private File wav(String name, int seconds) throws IOException {
        File f = new File(app.getExternalCacheDir(), name);
        // 16-bit mono at 16 kHz is 32000 bytes a second, so 3 s gives 96000 bytes.
        int dataSize = seconds * 16000 * 2;
        byte[] header = new byte[44];
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(header).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // A standard 44-byte WAV header: RIFF size 36 + data, a 16-byte fmt chunk, PCM format 1,
        // one channel, 16000 Hz, byte rate 32000, block align 2, 16 bits, then the data size.
        b.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(dataSize);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(header);
            // The samples are all zero. The import's decoding goes through the extractor track set
            // up earlier rather than this content.
            out.write(new byte[dataSize]);
        }
        return f;
    }

    /** The WeChat download folder behind the folder grant: one recording. */
    private class WechatFolder extends ContentProvider {
        static final String TREE = "content://com.android.externalstorage.documents/tree/"
                + "primary%3AAndroid%2Fdata%2Fcom.tencent.mm%2FMicroMsg%2FDownload";
        @Override public boolean onCreate() { return true; }
        /**
         * Every query returns exactly one row. A children query gives the folder's one file, any
         * other id ending in ".wav" is that file, and anything else is the folder itself.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            String id = DocumentsContract.getDocumentId(uri);
            boolean children = uri.getPath().endsWith("/children");
            boolean folder = !children && !id.endsWith(".wav");
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    // The child's id is the parent id plus "/voice.wav", so a later query on that
                    // id is answered as the file.
                    case DocumentsContract.Document.COLUMN_DOCUMENT_ID: row[i] = children ? id + "/voice.wav" : id; break;
                    case DocumentsContract.Document.COLUMN_DISPLAY_NAME: row[i] = folder ? "Download" : "voice.wav"; break;
                    case DocumentsContract.Document.COLUMN_MIME_TYPE: row[i] = folder ? DocumentsContract.Document.MIME_TYPE_DIR : "audio/x-wav"; break;
                    case DocumentsContract.Document.COLUMN_SIZE: row[i] = folder ? 0L : wavA.length(); break;
                    // Columns outside the four handled above get 0L, so any projection the app
                    // asks for can be filled.
                    default: row[i] = 0L;
                }
            }
            c.addRow(row);
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The phone's media library: the two recordings, newest first. */
    private class MediaLibrary extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            // Rows are given by position, so they fit only a six-column projection in the order
            // the app asks for. MatrixCursor.addRow throws IllegalArgumentException when the
            // counts differ.
            c.addRow(new Object[] {"1", 3000L, wavA.getPath(), wavA.getName(), "audio/x-wav", 200L});
            c.addRow(new Object[] {"2", 2000L, wavB.getPath(), wavB.getName(), "audio/x-wav", 100L});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
