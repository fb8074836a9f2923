/*
 * Each static request method starts this invisible activity with a numeric type, an optional
 * permission array and a sign string. onCreate maps the type either to a runtime permission
 * request (type 2) or to a system settings screen. However the user comes back, done finishes the
 * activity and passes the sign to ActivityRequest.callBack. The cases are the permission result,
 * the settings result, and no settings screen being found.
 */
package com.evrovan.passportsdk.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.evrovan.passportsdk.permission.source.RequestSource;

/**
 * An invisible page that asks for permissions, or opens a system settings page, and tells
 * ActivityRequest when the user is back.
 */
public class RequestActivity extends Activity {
    private static final String KEY_TYPE = "type";
    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_SIGN = "sign";

    public static void requestAppDetails(RequestSource source, String sign) {
        start(source, 1, null, sign);
    }

    public static void requestPermission(RequestSource source, String[] permissions, String sign) {
        start(source, 2, permissions, sign);
    }

    public static void requestInstall(RequestSource source, String sign) {
        start(source, 3, null, sign);
    }

    public static void requestOverlay(RequestSource source, String sign) {
        start(source, 4, null, sign);
    }

    public static void requestAlertWindow(RequestSource source, String sign) {
        start(source, 5, null, sign);
    }

    public static void requestNotify(RequestSource source, String sign) {
        start(source, 6, null, sign);
    }

    public static void requestNotificationListener(RequestSource source, String sign) {
        start(source, 7, null, sign);
    }

    public static void requestWriteSetting(RequestSource source, String sign) {
        start(source, 8, null, sign);
    }

    public static void requestSetting(RequestSource source, String sign) {
        start(source, 9, null, sign);
    }

    /**
     * Launches through the source, so ContextSource can add NEW_TASK while ActivitySource starts
     * the intent from its own activity.
     */
    private static void start(RequestSource source, int type, String[] permissions, String sign) {
        Intent intent = new Intent(source.getContext(), RequestActivity.class);
        intent.putExtra(KEY_TYPE, type);
        // Null for every type except 2.
        intent.putExtra(KEY_PERMISSIONS, permissions);
        intent.putExtra(KEY_SIGN, sign);
        source.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation with saved state, such as after a rotation, nothing is launched again, so
        // the same request is not started twice.
        if (savedInstanceState != null) {
            return;
        }
        // A missing type reads as 0 and falls to the default branch, the app details page, the
        // same as types 1 and 9.
        int type = getIntent().getIntExtra(KEY_TYPE, 0);
        if (type == 2) {
            // Uses request code 1. The code is never compared, because onRequestPermissionsResult
            // ignores its arguments.
            requestPermissions(getIntent().getStringArrayExtra(KEY_PERMISSIONS), 1);
            return;
        }
        // The package: URI points a settings screen at this app.
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent intent;
        switch (type) {
            case 3:
                intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                break;
            case 4:
            // Types 4 and 5 open the same overlay settings screen.
            case 5:
                intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
                break;
            case 6:
                // This screen takes the package as an extra rather than in the URI.
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                break;
            case 7:
                // This settings screen gets no package URI.
                intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                break;
            case 8:
                intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri);
                break;
            default:
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                break;
        }
        // If no activity handles the action, done runs at once, so ActivityRequest still gets its
        // callback.
        try {
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            done();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The grant results are not read here. ActivityRequest is only told, through the sign,
        // that the request ended.
        done();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not read. Coming back from the screen is all that gets reported.
        done();
    }

    /**
     * Finishes before calling back, and reads the sign from this activity's own intent to do so.
     */
    private void done() {
        finish();
        ActivityRequest.getInstance().callBack(getIntent().getStringExtra(KEY_SIGN));
    }
}
