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
 * 返回回调
 */
public class ScanResponseCallback extends JsonCallback {

    public final Subscriber subscriber;

    public ScanResponseCallback(OcrRequestManager manager, Subscriber subscriber) {
        super();
        this.subscriber = subscriber;
    }

    /**
     * Every path calls onNext exactly once. It passes null when isSuccessful() is false, when there
     * is no body, when reading fails, when the text is empty or when the JSON does not parse.
     * Otherwise it passes r.data.
     */
    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body == null) {
                subscriber.onNext(null);
                return;
            }
            String json = null;
            try {
                // An IOException is only logged. json stays null and falls through to the empty
                // check below.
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
            response.close();
            subscriber.onNext(null);
        }
    }

}
