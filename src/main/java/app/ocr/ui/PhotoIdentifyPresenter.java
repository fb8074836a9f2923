/*
 * Drives two network flows for the photo screen. identify recognizes a bitmap with the picSource
 * and scanMode set beforehand and ends in PhotoIdentifyView.showResult or showError. onCapture
 * saves the bitmap as a JPEG and sends it for translation; on success it opens
 * OcrTranslateResultActivity and finishes the current Activity. Both flows check connectivity
 * first and share the single identifyDisposable field, so starting either one replaces the other's
 * handle. getFragmentTag maps an edit mode to a fixed fragment tag string.
 */
package app.ocr.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.evrovan.ocr.R;
import com.evrovan.ocr.OcrTranslateResultActivity;
import com.evrovan.ocr.bean.OcrScanIdentifyResponseData;
import com.evrovan.ocr.bean.TranslateResultImageData;
import com.evrovan.ocr.bean.TranslateResultRefreshData;
import com.evrovan.ocr.bean.OcrConfig;
import com.evrovan.ocr.bean.OcrIdentifyTypeData;

import app.subscription.Subscriber;
import app.subscription.Subscription;
import app.subscription.TaskRunner;
import app.subscription.scheduler.IoScheduler;
import app.provider.NetworkUtils;
import app.provider.StringUtils;
import app.imageutil.MediaHelper;
import app.imageutil.OcrFileManager;
import app.util.zip.FileIOUtils;
import ocr.scan.OcrRequestManager;

/**
 * Sends a bitmap for recognition and shows the returned text. Call setRequestParams before
 * identify; the picture source and scan mode are passed through unchecked.
 */
public class PhotoIdentifyPresenter implements PhotoIdentifyMarker {

    public String picSource;
    public String scanMode;

    /**
     * Callbacks read this field through PhotoIdentifyPresenter.this.view when they fire.
     */
    public PhotoIdentifyView view;

    /**
     * Shared by onCapture and identify; each hands the previous handle to MediaHelper.cancelTask,
     * so starting a translation drops the tracking of a pending recognition, and the reverse.
     */
    public Subscription identifyDisposable;

    /**
     * 构造函数
     *
     * @param view 此界面View
     */
    public PhotoIdentifyPresenter(PhotoIdentifyView view) {
        this.view = view;
    }

    /**
     * 设置请求参数
     *
     * @param picSource 图片来源 (pic_source)
     * @param scanMode  扫描模式 (scan_mode)
     */
    public void setRequestParams(@NonNull String picSource, @NonNull String scanMode) {
        this.picSource = picSource;
        this.scanMode = scanMode;
    }

    /**
     * 拍照后的回调: translates the edited photo from sourceLanguage to targetLanguage and opens the
     * translation screen in place of the camera screen.
     */
    public void onCapture(@NonNull final Context context, int mode, @NonNull Bitmap bitmap,
                          @NonNull final String sourceLanguage, @NonNull final String targetLanguage) {
        // When offline, no file is written and no request is sent.
        if (!NetworkUtils.hasConnectedNetwork(context.getApplicationContext())) {
            this.view.showError(OcrIdentifyTypeData.OCR_RETRY,
                    context.getString(R.string.ocr_identify_fail_no_network_text));
            return;
        }
        // The file name is the current time in milliseconds plus .jpg, placed inside
        // OcrFileManager.ocrRootDirectory().
        final String path = FileIOUtils.getChildFile(OcrFileManager.ocrRootDirectory(),
                System.currentTimeMillis() + ".jpg").getAbsolutePath();
        // The save call comes before the request is built, so translateImage receives the path of
        // this file. The last argument tells compressAndSaveJpeg whether Wi-Fi or Ethernet is
        // connected.
        OcrFileManager.compressAndSaveJpeg(context, bitmap, path,
                NetworkUtils.isWifiOrEthernetConnected(context));
        MediaHelper.cancelTask(identifyDisposable);
        identifyDisposable = TaskRunner.from(OcrRequestManager.getInstance()
                .translateImage(context.getApplicationContext(), path, sourceLanguage, targetLanguage))
                .subscribeOn(IoScheduler.io())
                .observeOn(IoScheduler.mainThread())
                .subscribe(new Subscriber<TranslateResultRefreshData>() {
                    @Override
                    public void onNext(TranslateResultRefreshData data) {
                        // A null translation result keeps the user on this screen with a retry
                        // error.
                        if (data == null) {
                            PhotoIdentifyPresenter.this.view.showError(OcrIdentifyTypeData.OCR_RETRY,
                                    context.getString(R.string.ocr_identify_fail_service_exceptions));
                            return;
                        }
                        // The saved path fills both the second and third constructor arguments,
                        // alongside the target path, direction and the two text fields from the
                        // response.
                        TranslateResultImageData imageData = new TranslateResultImageData(data.mResultTargetPath,
                                path, path, data.mDirection, data.content, data.transContent);
                        // context must be an Activity, or the cast below throws
                        // ClassCastException; finish closes the capturing screen once the result
                        // screen has been started.
                        context.startActivity(OcrTranslateResultActivity.newIntent(context, imageData,
                                sourceLanguage, targetLanguage));
                        ((Activity) context).finish();
                    }

                    // A translation failure shows the generic service message, and the Activity
                    // stays open.
                    @Override
                    public void onError(Throwable error) {
                        PhotoIdentifyPresenter.this.view.showError(OcrIdentifyTypeData.OCR_RETRY,
                                context.getString(R.string.ocr_identify_fail_service_exceptions));
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * 识别图片中的文字
     *
     * @param context context
     * @param bitmap  图片
     */
    public void identify(final Context context, Bitmap bitmap) {
        // 网络判断
        if (!NetworkUtils.hasConnectedNetwork(context.getApplicationContext())) {
            // Offline is reported as a plain retry with no request sent.
            this.view.showError(OcrIdentifyTypeData.OCR_RETRY,
                    context.getString(R.string.ocr_identify_fail_no_network_text));
            return;
        }

        // Any pending capture or recognition is handed to cancelTask before this request takes
        // over the field.
        MediaHelper.cancelTask(identifyDisposable);
        identifyDisposable = TaskRunner.from(OcrRequestManager.getInstance().recognizeBitmap(context.getApplicationContext(), bitmap, picSource, scanMode))
                .subscribeOn(IoScheduler.io())
                .observeOn(IoScheduler.mainThread())
                .subscribe(new Subscriber<OcrScanIdentifyResponseData.OcrScanIdentifyResultData>() {
                    @Override
                    public void onNext(OcrScanIdentifyResponseData.OcrScanIdentifyResultData result) {
                        if (result == null) {
                            PhotoIdentifyPresenter.this.view.showError(OcrIdentifyTypeData.OCR_RETRY,
                                    context.getString(R.string.ocr_identify_fail_service_exceptions));
                            return;
                        }

                        // Empty recognized text prompts a retake (OCR_RETRY_TAKE_PHOTO) rather
                        // than a plain retry.
                        if (StringUtils.isEmpty(result.text)) {
                            PhotoIdentifyPresenter.this.view.showError(OcrIdentifyTypeData.OCR_RETRY_TAKE_PHOTO,
                                    context.getString(R.string.ocr_identify_fail_retry_take_photo));
                            return;
                        }

                        PhotoIdentifyPresenter.this.view.showResult(result.text);
                    }

                    @Override
                    public void onError(Throwable error) {
                        PhotoIdentifyPresenter.this.view.showError(OcrIdentifyTypeData.OCR_RETRY,
                                context.getString(R.string.ocr_identify_fail_service_exceptions));
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    public void release() {
        // Cancels whichever of the two flows was started last, because that is the only handle the
        // field holds.
        MediaHelper.cancelTask(identifyDisposable);
    }

    /**
     * OCR_EDIT_TYPE_INTELLIGENT gives INTELLIGENT_FRAGMENT_TAG and OCR_EDIT_TYPE_CROP gives
     * CROP_FRAGMENT_TAG; any other value, including an unknown mode, falls back to
     * SMEAR_FRAGMENT_TAG.
     */
    public String getFragmentTag(int mode) {
        switch (mode) {
            case OcrConfig.OCR_EDIT_TYPE_INTELLIGENT:
                return "INTELLIGENT_FRAGMENT_TAG";
            case OcrConfig.OCR_EDIT_TYPE_CROP:
                return "CROP_FRAGMENT_TAG";
            default:
                return "SMEAR_FRAGMENT_TAG";
        }
    }
}
