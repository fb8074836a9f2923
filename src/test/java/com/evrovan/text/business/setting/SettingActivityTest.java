package com.evrovan.text.business.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import app.provider.AppProvider;

import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.User;
import com.evrovan.text.R;
import com.evrovan.text.business.purchase.PurchaseHistoryActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import start.AppStart;

/** The settings home: it shows the logged-in account and opens purchase history and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void showsAccountAndOpensHistoryAndFeedback() throws Exception {
        Application app = AppStart.keyValueStore();
        MyDatabase.getInstance(app).userDao().addNew(
                new User("u1", "", "tok", "", "Ann", "", 0, "", "", "sg1", "", "", 1, null, 0L, 1, ""));
        AppProvider.getInstance().updateUserInfo("u1", "sg1");

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
                SettingActivity.Companion.createIntent(app)).setup().get();
        TextView name = activity.findViewById(R.id.tv_username);
        for (int i = 0; i < 100 && !"Ann".contentEquals(name.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Ann", name.getText().toString());

        SystemClock.sleep(1000); // past the click throttle's interval
        activity.findViewById(R.id.ll_purchase_history).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseHistoryActivity.class.getName(), next.getComponent().getClassName());

        SystemClock.sleep(1000);
        activity.findViewById(R.id.ll_feedback).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
    }
}
