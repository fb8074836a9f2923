package com.evrovan.passportsdk.activity;

import android.app.Activity;

/**
 * The SDK's invisible activities that receive a provider's answer and hand it on.
 */
public class PassportActivity extends Activity {
}
