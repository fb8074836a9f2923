/*
 * Runs the share screen's background jobs: fetching a QR code, saving a bitmap and building a
 * share image. Each job kind holds one Subscription, which is cancelled before a new one starts,
 * so a repeated request replaces the earlier one of that kind. Results are delivered on the main
 * thread to the ShareView. Errors produce no callback. detach cancels all three jobs.
 */
package app.ocr.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.provider.AppInfo;
import ocr.scan.OcrRequestManager;
import app.imageutil.MediaHelper;
import app.subscription.Subscriber;
import app.subscription.Subscription;
import app.subscription.TaskRunner;
import app.subscription.scheduler.IoScheduler;
import com.evrovan.ocr.bean.TranslateResultShareImageData;

public class TranslateSharePresenter implements TranslateActions {
    public Subscription saveDisposable;
    public Subscription shareDisposable;
    public Subscription qrCodeDisposable;
    public ShareView view;

    public TranslateSharePresenter(ShareView activity) {
        this.view = activity;
    }

    @Override
    public void requestQrCode() {
        // Cancels any earlier QR request, so only the newest bitmap reaches showQrCode.
        MediaHelper.cancelTask(qrCodeDisposable);
        qrCodeDisposable = TaskRunner.from(OcrRequestManager.getInstance().createShareQrCode())
                .subscribeOn(IoScheduler.io())
                .observeOn(IoScheduler.mainThread())
                .subscribe(new Subscriber<Bitmap>() {

                    @Override
                    public void onNext(Bitmap bitmap) {
                        view.showQrCode(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void checkShareChannels(Context context) {
        // showShareChannels takes the mobileqq check first and the mm check second.
        boolean wechatInstalled = AppInfo.isAppInstalled(context, "com.tencent.mm");
        boolean qqInstalled = AppInfo.isAppInstalled(context, "com.tencent.mobileqq");
        // Reports whether each of the two packages is installed, so the view can offer only the
        // channels present.
        view.showShareChannels(qqInstalled, wechatInstalled);
    }

    @Override
    public void saveImage(Context context, Bitmap bitmap) {
        MediaHelper.cancelTask(saveDisposable);
        // The saver's Boolean result goes straight to onStatusChanged; an error produces no status
        // call.
        saveDisposable = TaskRunner.from(MediaHelper.bitmapSaver(context, bitmap))
                .subscribeOn(IoScheduler.io())
                .observeOn(IoScheduler.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean b) {
                        view.onStatusChanged(b);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void createShareImage(Context context, final int type, View imageView) {
        MediaHelper.cancelTask(shareDisposable);
        shareDisposable = TaskRunner.from(OcrRequestManager.getInstance()
                .shareTranslateImage(context, imageView))
                .subscribeOn(IoScheduler.io())
                .observeOn(IoScheduler.mainThread())
                .subscribe(new Subscriber<TranslateResultShareImageData>() {
                    @Override
                    public void onNext(TranslateResultShareImageData translateResultShareImageData) {
                        // A null result is dropped without notifying the view.
                        if (translateResultShareImageData == null) {
                            return;
                        }
                        view.onShareImageReady(type, translateResultShareImageData.mResultShareBitmap, translateResultShareImageData
                                .mResultSharePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    public void detach() {
        MediaHelper.cancelTask(saveDisposable);
        MediaHelper.cancelTask(shareDisposable);
        MediaHelper.cancelTask(qrCodeDisposable);
    }
}
