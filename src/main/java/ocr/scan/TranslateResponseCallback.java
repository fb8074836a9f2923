/*
 * Turns the photo translation HTTP answer into the one value handed to the subscriber. A failed
 * status, a missing body, JSON that cannot be read or parsed, a missing pic or a failed file write
 * each end in onNext(null). Otherwise the decoded image is written to a new file in the OCR root
 * directory, and its absolute path goes out in a TranslateResultRefreshData with the answer's
 * direction, content and transContent.
 */
package ocr.scan;

import android.text.TextUtils;
import android.util.Base64;

import app.http.client.JsonCallback;
import app.imageutil.OcrFileManager;
import app.log.Logger3;
import app.provider.JsonUtils;
import app.subscription.Subscriber;
import app.util.zip.FileIOUtils;

import com.evrovan.ocr.bean.OcrTranslateResponseData;
import com.evrovan.ocr.bean.TranslateResultRefreshData;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

/**
 * Reads the photo translation answer. The translated image comes as base64 in pic and is saved
 * beside the other OCR files; every path calls onNext once, with null on any failure.
 */
public class TranslateResponseCallback extends JsonCallback {

    public final Subscriber subscriber;

    public TranslateResponseCallback(Subscriber subscriber) {
        super();
        this.subscriber = subscriber;
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        // A body that comes with a failed status is closed here, since nothing else reads it on
        // this path.
        if (!response.isSuccessful() || body == null) {
            if (body != null) {
                body.close();
            }
            subscriber.onNext(null);
            return;
        }
        String json = null;
        try {
            // On an IOException json stays null, so the empty check below makes r null and the
            // call takes the null path.
            json = body.string();
        } catch (IOException e) {
            Logger3.logException(e);
        }
        OcrTranslateResponseData r = TextUtils.isEmpty(json) ? null
                : JsonUtils.fromJson(json, OcrTranslateResponseData.class);
        if (r == null || r.data == null || TextUtils.isEmpty(r.data.pic)) {
            subscriber.onNext(null);
            return;
        }
        // Naming the file by the current millisecond keeps a later answer from overwriting an
        // earlier image.
        File target = FileIOUtils.getChildFile(OcrFileManager.ocrRootDirectory(),
                System.currentTimeMillis() + "_translate.jpg");
        if (!FileIOUtils.writeFileFromStream(target, new ByteArrayInputStream(Base64.decode(r.data.pic, Base64.DEFAULT)))) {
            subscriber.onNext(null);
            return;
        }
        subscriber.onNext(new TranslateResultRefreshData(target.getAbsolutePath(), r.data.direction,
                r.data.content, r.data.transContent));
    }
}
