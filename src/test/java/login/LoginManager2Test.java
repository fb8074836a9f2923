/*
 * Robolectric test of the first passport login through LoginManager2 against the test server,
 * which runs for the whole class. A session saved under user id "default" before login must be
 * moved to the new user's id, the user row stored, and the session uploaded exactly once.
 * BaseApplication.init is then run again to act as a restart, and it must find the stored user and
 * upload a newer session. await polls the main looper for results that arrive from other threads.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import app.banner.GiftCardManager;
import app.manager.RecordSyncManager;
import app.provider.AppProvider;
import app.session.dao.SyncStatus;
import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.Session;
import com.evrovan.dictation.database.room.User;
import com.evrovan.passportsdk.activity.LoginV2Activity;
import com.evrovan.teemo.translatepen.BaseApplication;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import start.AppStart;
import stubserver.PassportApi;
import stubserver.RecordApi;
import stubserver.StubServer;

/**
 * The first login through LoginManager2 moves what was recorded before login to the new user,
 * stores the user and uploads that recording once; a restart finds the user and syncs.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginManager2Test {
    /**
     * The nickname asserted later, 138****8000, keeps the first three and last four digits of this
     * number.
     */
    private static final String PHONE = "13800138000";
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
     * Each try runs 100 ms of the looper's clock, then sleeps 20 ms, for up to 150 tries, and
     * returns the first non-null value. A supplier therefore signals "not yet" with null, and a
     * yes/no wait returns true or null.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void recordsMadeBeforeLoginGetTheUsersId() throws Exception {
        Application app = AppStart.keyValueStore();
        MyDatabase db = MyDatabase.getInstance(app);
        // Its id "default7" joins the user id and the remote id 7, the same pattern the later
        // session follows with userId + 8.
        Session before = new Session("phone", 7L);
        before.setTitle("Before login");
        before.setUserId("default");
        before.setId("default7");
        before.setSyncStatus(SyncStatus.Finish);
        db.sessionDao().addNew(before);

        LoginManager2.INSTANCE.injectApplication(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager2.INSTANCE.loginPassport(1, GiftCardManager.DialogShowFrom.NORMAL, host);
        // The login page is started through the application, so its intent is read from the app's
        // shadow rather than from host.
        Intent intent = shadowOf(app).getNextStartedActivity();
        LoginV2Activity page = Robolectric.buildActivity(LoginV2Activity.class, intent).setup().get();
        ((EditText) page.findViewByName("passport_activity_login_ed_phone")).setText(PHONE);
        page.checkCodeView.performClick();
        // PassportApi keeps each sent code keyed by phone number, so the code asked for by
        // checkCodeView is read from there.
        String code = await(() -> PassportApi.sentCodes.get(PHONE));
        page.checkCodeEdit.setText(code);
        ((CheckBox) page.findViewByName("passport_activity_policy_cb")).setChecked(true);
        page.loginButton.performClick();

        // AppProvider's userId stays "default" until login ends, so the supplier returns null
        // until then.
        String userId = await(() -> "default".equals(AppProvider.getInstance().userId) ? null : AppProvider.getInstance().userId);
        Session moved = await(() -> db.sessionDao().getSessionByRId(userId, 7L));
        assertEquals("Before login", moved.getTitle());
        // The session was moved, not copied: no session with remote id 7 is left under "default".
        assertNull(db.sessionDao().getSessionByRId("default", 7L));
        assertNotEquals("default", userId);

        User user = await(() -> db.userDao().getLoginUser());
        assertEquals("138****8000", user.getNickName());
        assertEquals(AppProvider.getInstance().getSgId(), user.getPstSgid());
        String sgId = AppProvider.getInstance().getSgId();
        // Waits until the server holds a record for sgId and the sync state reads 2. Exactly one
        // record then shows the session was uploaded once.
        await(() -> !RecordApi.of(sgId).isEmpty() && RecordSyncManager.getInstance().getSyncState().get() == 2 ? true : null);
        assertEquals(1, RecordApi.of(sgId).size());
        assertEquals(1, db.sessionDao().getSessionCount(userId));

        // a restart finds the stored user and syncs what it recorded since
        Session later = new Session("phone", 8L);
        later.setUserId(userId);
        later.setId(userId + 8);
        later.setSyncStatus(SyncStatus.Finish);
        db.sessionDao().addNew(later);
        // Clearing the user info before init means the sgId that comes back afterwards must come
        // from the stored user row.
        AppProvider.getInstance().updateUserInfo(null, null);
        ((BaseApplication) app).init();
        // A second record for sgId shows that the restart's sync uploaded session 8.
        await(() -> RecordApi.of(sgId).size() == 2 ? true : null);
        assertEquals(sgId, AppProvider.getInstance().getSgId());
    }
}
