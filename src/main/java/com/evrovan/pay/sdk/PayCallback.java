package com.evrovan.pay.sdk;

import java.util.Map;

/**
 * What the caller of PayManager hears: the result (0 is paid) and when to show or hide its loading dialog.
 */
public interface PayCallback {
    void showDialog();

    void dismissDialog();

    void onResult(int resultCode, String resultMessage, Map<String, ?> data);
}
