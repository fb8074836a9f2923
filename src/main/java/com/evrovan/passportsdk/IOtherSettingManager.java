package com.evrovan.passportsdk;

import android.app.Activity;

/**
 * Managers whose login needs another app installed on the phone.
 */
public interface IOtherSettingManager {
    boolean isInstalled(Activity activity);

    boolean isSupportSSOLogin(Activity activity);
}
