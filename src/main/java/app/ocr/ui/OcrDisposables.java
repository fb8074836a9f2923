package app.ocr.ui;

import android.content.Context;

import app.imageutil.MediaHelper;
import app.subscription.Subscription;

/**
 * Holds two subscriptions; release cancels both, and cancelling one that was never set is left to
 * MediaHelper.
 */
public class OcrDisposables implements ShareActions {
    public Subscription sourceDisposable;
    public Subscription targetDisposable;

    public OcrDisposables(ResultHost shareManager) {
    }

    @Override
    public void showShareDialog(Context context, String resultContent, String resultShareImagePath, String resultSharePath) {

    }

    @Override
    public void dismissDialog() {
        MediaHelper.cancelTask(sourceDisposable);
        MediaHelper.cancelTask(targetDisposable);
    }
}
