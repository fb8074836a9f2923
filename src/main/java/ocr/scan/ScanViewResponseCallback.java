/*
 * Turns a reply from the scan endpoint into one result for the waiting subscriber. On success the
 * body is read as text, parsed as OcrScanIdentifyResponseData, and its data field is emitted.
 * Every failure emits null instead.
 */
package ocr.scan;

import android.text.TextUtils;

import app.http.client.JsonCallback;
import app.provider.JsonUtils;
import app.log.Logger3;
import app.subscription.Subscriber;

import com.evrovan.ocr.bean.OcrScanIdentifyResponseData;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

/**
 * view截图
 */
public class ScanViewResponseCallback extends JsonCallback {

    public final Subscriber subscriber;

    /**
     * The manager argument is not kept; only the subscriber is stored.
     */
    public ScanViewResponseCallback(OcrRequestManager manager, Subscriber subscriber) {
        super();
        this.subscriber = subscriber;
    }

    /**
     * Exactly one onNext per response. It passes null for a null response, when isSuccessful() is
     * false, or when the body is missing, unreadable, empty or unparsable. Otherwise it passes
     * r.data.
     */
    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body == null) {
                subscriber.onNext(null);
                return;
            }
            String json = null;
            try {
                // body.string() consumes the body. An IOException is logged and leaves json null,
                // which the empty check below turns into onNext(null).
                json = body.string();
            } catch (IOException e) {
                Logger3.logException(e);
            }
            if (TextUtils.isEmpty(json)) {
                subscriber.onNext(null);
                return;
            }
            OcrScanIdentifyResponseData r = JsonUtils.fromJson(json,
                    OcrScanIdentifyResponseData.class);
            if (r == null) {
                subscriber.onNext(null);
                return;
            }
            subscriber.onNext(r.data);
        } else {
            if (response != null) {
                // An unsuccessful response is closed here because its body is never read.
                response.close();
            }
            subscriber.onNext(null);
        }
    }

}
