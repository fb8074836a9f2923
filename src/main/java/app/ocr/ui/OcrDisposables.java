/*
 * Runs image translation off the main thread and reports the outcome to a ResultHost on the main
 * thread. A successful non-null result goes to showTranslateResult. A null result and an error
 * both produce showTranslateError with OCR_RETRY. release cancels the held tasks.
 */
package app.ocr.ui;

import android.content.Context;

import app.imageutil.MediaHelper;
import app.subscription.Subscriber;
import app.subscription.Subscription;
import app.subscription.TaskRunner;
import app.subscription.scheduler.IoScheduler;
import com.evrovan.ocr.bean.TranslateResultRefreshData;
import com.evrovan.ocr.bean.OcrIdentifyTypeData;
import ocr.scan.OcrRequestManager;

public class OcrDisposables implements ShareActions {
    public Subscription sourceDisposable;
    public Subscription targetDisposable;

    public ResultHost host;

    public OcrDisposables(ResultHost host) {
        this.host = host;
    }

    @Override
    public void translate(Context context, String imagePath, String sourceLanguage, String targetLanguage) {
        // A new translation replaces the running one, so only the latest pair reaches the host.
        MediaHelper.cancelTask(targetDisposable);
        // The request runs on the IO scheduler and its callbacks run on the main thread, so the
        // host can update views directly.
        targetDisposable = TaskRunner.from(OcrRequestManager.getInstance()
                .translateImage(context.getApplicationContext(), imagePath, sourceLanguage, targetLanguage))
                .subscribeOn(IoScheduler.io())
                .observeOn(IoScheduler.mainThread())
                .subscribe(new Subscriber<TranslateResultRefreshData>() {
                    @Override
                    public void onNext(TranslateResultRefreshData data) {
                        // A null result is treated the same as a failure, so the host gets a retry
                        // state rather than an empty result.
                        if (data == null) {
                            host.showTranslateError(OcrIdentifyTypeData.OCR_RETRY);
                            return;
                        }
                        host.showTranslateResult(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        host.showTranslateError(OcrIdentifyTypeData.OCR_RETRY);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    public void release() {
        MediaHelper.cancelTask(sourceDisposable);
        MediaHelper.cancelTask(targetDisposable);
    }
}
