package com.evrovan.passportsdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service other apps of the same account family look up to share a login; it offers no
 * binding here.
 */
public class PassportService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
