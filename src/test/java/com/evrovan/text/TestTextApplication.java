package com.evrovan.text;

import android.content.pm.Signature;

import org.robolectric.Shadows;

/**
 * The app as the host installs it. Robolectric creates this in place of the manifest's
 * TextApplication (its rule: "Test" + the application's name, same package) only to sign the
 * installed package, as every install on a device is: the statistics the app starts read the
 * signature. Everything else is TextApplication's.
 */
public class TestTextApplication extends TextApplication {
    @Override
    public void onCreate() {
        Shadows.shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[]{new Signature("0102")};
        super.onCreate();
    }
}
