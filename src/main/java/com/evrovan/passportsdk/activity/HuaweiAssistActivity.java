/*
 * Relays Huawei sign-in through an invisible activity. resolveAuth starts it with Huawei's sign-in
 * intent and a request code. onCreate launches that intent for a result, and onActivityResult
 * forwards the answer and the manager's listener to the live HuaWeiLoginManager. A weak static
 * reference lets finishInstance close the relay from outside without keeping it in memory.
 */
package com.evrovan.passportsdk.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.evrovan.passportsdk.HuaWeiLoginManager;

import java.lang.ref.WeakReference;

/**
 * Opens Huawei's sign-in page for a result and hands that result to HuaWeiLoginManager.
 */
public class HuaweiAssistActivity extends PassportActivity {
    private static final String KEY_SIGN_IN_INTENT = "signInIntent";
    private static final String KEY_REQUEST_CODE = "requestCode";

    private static WeakReference<HuaweiAssistActivity> instance;

    public static void resolveAuth(Activity activity, Intent signInIntent, int requestCode) {
        Intent intent = new Intent(activity, HuaweiAssistActivity.class);
        intent.putExtra(KEY_SIGN_IN_INTENT, signInIntent);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        activity.startActivity(intent);
    }

    public static void finishInstance() {
        HuaweiAssistActivity activity = instance == null ? null : instance.get();
        if (activity != null) {
            activity.finish();
        }
        // Cleared even when the activity was already gone, so a second finishInstance call does
        // nothing.
        instance = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = new WeakReference<>(this);
        // A saved state means the activity was recreated after the sign-in page was already
        // started. Launching again here would open a second sign-in.
        if (savedInstanceState == null) {
            int requestCode = getIntent().getIntExtra(KEY_REQUEST_CODE, 0);
            try {
                startActivityForResult((Intent) getIntent().getParcelableExtra(KEY_SIGN_IN_INTENT), requestCode);
            } catch (ActivityNotFoundException e) {
                // No Huawei sign-in page on this phone: the same as a cancelled sign-in.
                onActivityResult(requestCode, RESULT_CANCELED, null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a manager nobody can take the result, so the relay closes itself. Otherwise this
        // method leaves it open.
        HuaWeiLoginManager manager = HuaWeiLoginManager.get();
        if (manager != null) {
            manager.onActivityResultData(requestCode, resultCode, data, manager.getListener());
        } else {
            finish();
        }
    }
}
