/*
 * Seeds Room sessions for a signed-in user or for nobody, opens HomeActivity and reads the titles
 * shown in its session list. One StubServer is started per class and shared by both tests. The
 * titles helper lays the list out by hand so its rows exist, and AppStart.waitFor polls it until
 * the list is filled after setup. One test also draws the window to a PNG under target and chooses
 * a sort from the pop-up opened by the record count header.
 */
package com.evrovan.teemo.translatepen.business.home.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.session.dao.SyncStatus;
import app.ui.listener.ThrottledClickListener;
import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.SessionType;
import com.evrovan.teemo.translatepen.R;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import start.AppStart;
import stubserver.StubServer;

/** The other version's home list: the signed-in user's sessions, newest edit first, and the sort chosen from the title. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer(server);
    }

    /**
     * Builds a synchronized shorthand session owned by sg1 whose id is the user id followed by the
     * remote id, so sg1 and 1001 give sg11001; updatedAt sets its place in the default order.
     */
    private static Session session(long remoteId, long updatedAt, String title) {
        Session s = new Session("phone", remoteId);
        s.setType(SessionType.Shorthand);
        s.setTitle(title);
        s.setSyncStatus(SyncStatus.Synchronized);
        s.setUserId("sg1");
        s.setUpdatedAt(updatedAt);
        s.setId("sg1" + remoteId);
        return s;
    }

    /**
     * Lays the list out at 1080 by 4000 pixels so the rows of these small fixtures are all bound
     * as children, then reads each title in display order; rows below that height would not be
     * read.
     */
    private static List<String> titles(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.rv_home_sessions);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_record_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void opensWithTheSessionsAndSortsByTheTitleChoice() throws Exception {
        Application app = AppStart.signedIn("sg1");
        // Monday standup is updated at 3000 and Lecture notes at 2000, so newest edit first puts
        // Monday standup on top.
        MyDatabase.getInstance(app).sessionDao().addNew(session(1001L, 3000L, "Monday standup"));
        MyDatabase.getInstance(app).sessionDao().addNew(session(1002L, 2000L, "Lecture notes"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        // The rows appear only after setup returns, so the list is polled until both are there
        // instead of being read at once.
        AppStart.waitFor(() -> titles(home).size() == 2);
        assertEquals(Arrays.asList("Monday standup", "Lecture notes"), titles(home));
        assertEquals("2 records", ((TextView) home.findViewById(R.id.tv_audio_count)).getText().toString());

        View decor = home.getWindow().getDecorView();
        // Draws the decor view into a 1080 by 1920 bitmap with native graphics and writes
        // target/home-activity.png; nothing asserts on the file.
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/home-activity.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The shared click throttle is reset and the looper advanced so the click on the count
        // header is accepted.
        ThrottledClickListener.lastClickTime = 0L;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(R.id.ll_audio_count).performClick();
        // the sort chosen in the title's pop-up: by creation time, newest first
        RecyclerView rows = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_home_title_list);
        // The pop-up's list is laid out by hand, like the main list, so row 0 exists to be read
        // and clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1000);
        assertEquals("By creation time", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_home_title_select)).getText().toString());
        // Advanced again so the second click is not throttled against the first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        rows.getChildAt(0).findViewById(R.id.cl_home_title_item).performClick();
        // With creation-time sort the test expects Lecture notes, added second, ahead of Monday
        // standup.
        AppStart.waitFor(() -> titles(home).equals(Arrays.asList("Lecture notes", "Monday standup")));
    }

    @Test
    public void withNoUserSignedInListsTheDefaultSessions() throws Exception {
        // nobody signed in: sessions are stored under "default"
        Application app = AppStart.signedIn(null);
        // The owner is changed from sg1 to default so the signed-out list picks this session up.
        Session memo = session(1003L, 1000L, "Offline memo");
        memo.setUserId("default");
        MyDatabase.getInstance(app).sessionDao().addNew(memo);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        AppStart.waitFor(() -> titles(home).size() == 1);
        assertEquals(Arrays.asList("Offline memo"), titles(home));
    }
}
