/*
 * Sets permissions through the Robolectric application shadow and starts the permission bridge for
 * a result from a plain activity. It then builds the bridge from the recorded intent and reads the
 * int the bridge set as its result. The bridge finishes during setup, so the answer depends only
 * on the permissions already granted or denied.
 */
package com.evrovan.dictation.business.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.permission.PermissionItem;
import app.permission.PermissionUtils;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import start.AppStart;

/** The permission bridge answers its caller 1 when the permission is held, 2 when it is refused. */
@RunWith(RobolectricTestRunner.class)
public class PermissionBridgeTest {
    private Application app;

    @Before
    public void keyValueStore() {
        app = AppStart.keyValueStore();
    }

    private int askForStorage() {
        return askFor(PermissionUtils.createStorageItem(app));
    }

    /**
     * The bridge is built from the exact intent the caller asked to start, so it sees whatever
     * start put into it. The default 0 is returned when the extra is missing, and no test accepts
     * it.
     */
    private int askFor(PermissionItem item) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionBridgeActivity.Companion.start(caller, item, 10002);
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        PermissionBridgeActivity bridge = Robolectric.buildActivity(PermissionBridgeActivity.class, request).setup().get();
        assertTrue(bridge.isFinishing());
        return shadowOf(bridge).getResultIntent().getIntExtra("PERMISSION_RESULT_KEY", 0);
    }

    @Test
    public void heldPermissionIsReportedGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(1, askForStorage());
    }

    @Test
    public void refusedPermissionIsReportedDenied() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(2, askForStorage());
    }

    @Test
    public void oneRefusedOfTwoPermissionsIsReportedDenied() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // The item's permission list is changed in place to add storage; with storage granted and
        // camera denied, the answer is still 2.
        PermissionItem item = PermissionUtils.createCameraItem(app);
        item.getPermissions().add(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(2, askFor(item));
    }
}
