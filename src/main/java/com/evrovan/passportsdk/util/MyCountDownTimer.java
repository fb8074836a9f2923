package com.evrovan.passportsdk.util;

import android.os.CountDownTimer;

/**
 * The resend countdown of the check code views.
 */
public abstract class MyCountDownTimer extends CountDownTimer {
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
