/*
 * Runs a recognition request for a View through OcrRequestManager.recognizeView and turns the
 * answer into one call on IntelligentResultView, either showResults or showError. Each onNext or
 * onError callback reports an ocr_smart_req pingback first. Without a connected network, identify
 * shows an error and sends neither a request nor a pingback. identify and release share one
 * Subscription field, so only the newest request is tracked.
 */
package app.ocr.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.evrovan.ocr.R;
import com.evrovan.ocr.bean.CoordinateDetailData;
import com.evrovan.ocr.bean.OcrIntelligentResultData;
import com.evrovan.ocr.bean.OcrScanIdentifyResponseData;
import com.evrovan.ocr.bean.OcrIdentifyTypeData;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.subscription.Subscriber;
import app.subscription.Subscription;
import app.subscription.TaskRunner;
import app.subscription.scheduler.IoScheduler;
import pingback.PingbackManager;
import app.provider.CollectionUtils;
import app.provider.NetworkUtils;
import app.crop.ClipPathRegion;
import app.imageutil.MediaHelper;
import ocr.scan.OcrPreferences;
import ocr.scan.OcrRequestManager;

/**
 * Sends a view for recognition and turns the returned details into regions mapped to results. Call
 * setRequestParams before identify, because identify passes picSource and scanMode through
 * unchecked.
 */
public class IntelligentPresenter implements IdentifyMarker {

    /**
     * Passed unchanged to recognizeView together with scanMode; both stay null until
     * setRequestParams runs.
     */
    public String picSource;
    public String scanMode;
    /**
     * Result sink; the callbacks read this field through IntelligentPresenter.this.view when they
     * fire, so they use whatever value it holds at that moment, not the value it had when identify
     * started.
     */
    public IntelligentResultView view;
    /**
     * Handle of the latest identify request; identify and release both pass it to
     * MediaHelper.cancelTask.
     */
    public Subscription identifyDisposable;


    public IntelligentPresenter(IntelligentResultView view) {
        this.view = view;
    }

    public void setRequestParams(@NonNull String picSource, @NonNull String scanMode) {
        this.picSource = picSource;
        this.scanMode = scanMode;
    }

    /**
     * 智能识别
     *
     * @param view 待识别的View
     */
    public void identify(final Context context, View view) {

        // 网络判断
        if (!NetworkUtils.hasConnectedNetwork(context.getApplicationContext())) {
            // this.view is required here because the parameter named view shadows the field.
            this.view.showError(OcrIdentifyTypeData.OCR_RETRY,
                    context.getString(R.string.ocr_identify_fail_no_network_text));
            return;
        }

        // The earlier request handle is handed over before being replaced, so a second identify
        // call leaves only the newer request tracked.
        MediaHelper.cancelTask(identifyDisposable);
        // The request gets the application context, while the callbacks keep the caller's context
        // for string lookups.
        identifyDisposable = TaskRunner.from(OcrRequestManager.getInstance().recognizeView(context.getApplicationContext(), view, picSource, scanMode))
                .subscribeOn(IoScheduler.io())
                .observeOn(IoScheduler.mainThread())
                .subscribe(new Subscriber<OcrScanIdentifyResponseData.OcrScanIdentifyResultData>() {
                    @Override
                    public void onNext(OcrScanIdentifyResponseData.OcrScanIdentifyResultData result) {
                        // 发送请求结束pingback
                        HashMap<String, String> params = new HashMap<>(1);
                        // is_success is "1" for any non-null result and "2" for a null result or
                        // an error; a result with empty details still reports "1" even though it
                        // ends in an error display.
                        if (result == null) {
                            params.put("is_success", "2");
                        } else {
                            params.put("is_success", "1");
                        }
                        PingbackManager.getInstance().report("ocr_smart_req", params);

                        if (result == null) {
                            IntelligentPresenter.this.view.showError(OcrIdentifyTypeData.OCR_RETRY,
                                    context.getString(R.string.ocr_identify_fail_service_exceptions));
                            return;
                        }

                        // A response with no details at all asks for a retake
                        // (OCR_RETRY_TAKE_PHOTO), unlike the null and all-filtered cases, which
                        // use OCR_RETRY.
                        if (CollectionUtils.isEmpty(result.details)) {
                            IntelligentPresenter.this.view.showError(
                                    OcrIdentifyTypeData.OCR_RETRY_TAKE_PHOTO,
                                    context.getString(R.string.ocr_identify_fail_retry_take_photo));
                            return;
                        }

                        // LinkedHashMap keeps regions in the order of result.details; if
                        // ClipPathRegion treats two frames as equal, the later detail replaces the
                        // earlier value but keeps the earlier position.
                        Map<ClipPathRegion, OcrIntelligentResultData> map = new LinkedHashMap<>();
                        for (CoordinateDetailData detail : result.details) {
                            // Details with no frame or no content are skipped; e.g. three details
                            // where one has empty content yield a map of two entries.
                            if (CollectionUtils.isEmpty(detail.frame) || TextUtils.isEmpty(detail.content)) {
                                continue;
                            }
                            map.put(new ClipPathRegion(detail.frame),
                                    new OcrIntelligentResultData(detail.groupId, detail.idx, detail.content));
                        }

                        // If every detail was filtered out, this counts as a service fault rather
                        // than a retake prompt.
                        if (map.isEmpty()) {
                            IntelligentPresenter.this.view.showError(OcrIdentifyTypeData.OCR_RETRY,
                                    context.getString(R.string.ocr_identify_fail_service_exceptions));
                        } else {
                            // markScanSuccess runs only when at least one region reaches the view.
                            OcrPreferences.getDefaultInstance().markScanSuccess();
                            IntelligentPresenter.this.view.showResults(map);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // An error reports the same failure value "2" as a null result.
                        HashMap<String, String> params = new HashMap<>(1);
                        params.put("is_success", "2");
                        PingbackManager.getInstance().report("ocr_smart_req", params);
                        IntelligentPresenter.this.view.showError(OcrIdentifyTypeData.OCR_RETRY,
                                context.getString(R.string.ocr_identify_fail_service_exceptions));
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    public void release() {
        // Only the request is cancelled; the view and request parameters stay set, so identify can
        // be called again.
        MediaHelper.cancelTask(identifyDisposable);
    }
}
