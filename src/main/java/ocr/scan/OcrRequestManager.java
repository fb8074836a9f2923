/*
 * Builds deferred tasks for the OCR network work: each method returns a TaskRunner callback that,
 * when run with a subscriber, does its job and passes its result to subscriber.onNext. The two
 * recognize methods first write a JPEG into the OCR directory, then upload it to the text-scan
 * endpoint. translateImage uploads an existing file to the picture-translate endpoint. Each upload
 * merges buildAuthParams (platform, timestamp in seconds, MD5 signature) with buildRequestParams
 * (package, app version, mode, source), and a response callback parses the reply. The other two
 * tasks make a QR bitmap for the share link and a captured, cached share image.
 */
package ocr.scan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;

import app.config.ServerConfig;
import app.http.client.HttpClient;
import app.provider.AppInfo;
import app.provider.NetworkUtils;
import app.util.zip.FileIOUtils;
import app.imageutil.MediaHelper;
import app.imageutil.OcrFileManager;
import app.subscription.TaskRunner;

import com.evrovan.ocr.bean.OcrScanIdentifyResponseData;
import com.evrovan.ocr.bean.TranslateResultRefreshData;
import com.evrovan.ocr.bean.TranslateResultShareImageData;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class OcrRequestManager {

    private static final String SCAN_WEB_SHARE_URL = "http://app.vendor.example/proxy/oplinkto.php" +
            "?to=android_growth_trans_share1";
    private static final String SCAN_NETWORK_URL = "https://ai.app.vendor.example/ai/v1/text_scan";
    private static final String TRANSLATE_NETWORK_URL = "https://ai.app.vendor.example/ai/v1/pic_translate";

    /**
     * Volatile so that the double-checked locking in getInstance hands out a fully built object
     * once another thread has set it.
     */
    public static volatile OcrRequestManager instance;

    public static OcrRequestManager getInstance() {
        if (instance == null) {
            synchronized (OcrRequestManager.class) {
                if (instance == null) {
                    instance = new OcrRequestManager();
                }
            }
        }
        return instance;
    }

    @NonNull
    public TaskRunner.TaskCallback<OcrScanIdentifyResponseData.OcrScanIdentifyResultData> recognizeBitmap(
            @NonNull final Context context,
            @NonNull final Bitmap bitmap,
            @NonNull final String picSource,
            @NonNull final String scanMode) {
        // Nothing runs until the task runner invokes this lambda. The file name comes from the
        // current time in milliseconds plus ".jpg", inside the OCR root directory.
        return subscriber -> {
            String filename = System.currentTimeMillis() + "" + ".jpg";
            File temp = FileIOUtils.getChildFile(OcrFileManager.ocrRootDirectory(), filename);
            String path = temp.getAbsolutePath();
            boolean wifi = NetworkUtils.isWifiOrEthernetConnected(context);
            OcrFileManager.compressAndSaveJpeg(context, bitmap, path, wifi);
            // If no file exists after compression, the subscriber gets null and no request is
            // sent.
            if (!FileIOUtils.isFileExists(path)) {
                subscriber.onNext(null);
                return;
            }
            // The auth keys and the request keys do not overlap, so merging them in either order
            // gives the same map.
            Map<String, String> params = buildAuthParams();
            params.putAll(buildRequestParams(context, picSource, scanMode));
            // The JPEG is sent in the multipart field "file"; ScanResponseCallback later emits the
            // parsed data or null.
            HttpClient.getInstance().uploadAsync(ServerConfig.server(SCAN_NETWORK_URL),
                    params,
                    new File(path),
                    "file",
                    new ScanResponseCallback(this, subscriber)
            );
        };
    }

    /**
     * Uploads the image at imagePath with the pair from -> to. The subscriber gets the translated
     * image (saved as a file) and both text lists, or null when the service fails.
     */
    @NonNull
    public TaskRunner.TaskCallback<TranslateResultRefreshData> translateImage(
            @NonNull final Context context,
            @NonNull final String imagePath,
            @NonNull final String from,
            @NonNull final String to) {
        return subscriber -> {
            Map<String, String> params = buildAuthParams();
            // Translation uses the fixed picture source "11005" and scan mode "translate", then
            // adds the language codes as "from" and "to", such as "auto" and "zh-CHS". The given
            // file is uploaded as is, with no compression or existence check here.
            params.putAll(buildRequestParams(context, "11005", "translate"));
            params.put("from", from);
            params.put("to", to);
            HttpClient.getInstance().uploadAsync(ServerConfig.server(TRANSLATE_NETWORK_URL),
                    params,
                    new File(imagePath),
                    "file",
                    new TranslateResponseCallback(subscriber)
            );
        };
    }

    public TaskRunner.TaskCallback<Bitmap> createShareQrCode() {
        return subscriber -> {
            // The share link is encoded at a requested 40x40 size. If encoding fails,
            // QrCodeEncoder returns null and that null is passed straight to the subscriber.
            Bitmap bitmap = QrCodeEncoder.createQrBitmap(SCAN_WEB_SHARE_URL, 40, 40);
            subscriber.onNext(bitmap);
        };
    }

    @NonNull
    public TaskRunner.TaskCallback<OcrScanIdentifyResponseData.OcrScanIdentifyResultData> recognizeView(
            @NonNull final Context context,
            @NonNull final View view,
            @NonNull final String picSource,
            @NonNull final String scanMode) {
        // Same flow as recognizeBitmap, except the bitmap is first captured from the given view
        // and the reply goes to ScanViewResponseCallback.
        return subscriber -> {
            Bitmap bitmap = MediaHelper.captureView(view);
            String fileName = System.currentTimeMillis() + "" + ".jpg";
            File file = FileIOUtils.getChildFile(OcrFileManager.ocrRootDirectory(), fileName);
            String path = file.getAbsolutePath();
            boolean wifi = NetworkUtils.isWifiOrEthernetConnected(context);
            OcrFileManager.compressAndSaveJpeg(context, bitmap, path, wifi);
            if (!FileIOUtils.isFileExists(path)) {
                subscriber.onNext(null);
                return;
            }
            Map<String, String> params = buildAuthParams();
            params.putAll(buildRequestParams(context, picSource, scanMode));
            HttpClient.getInstance().uploadAsync(ServerConfig.server(SCAN_NETWORK_URL),
                    params,
                    new File(path),
                    "file",
                    new ScanViewResponseCallback(this, subscriber)
            );
        };
    }

    public TaskRunner.TaskCallback<TranslateResultShareImageData> shareTranslateImage(@NonNull Context context, View view) {
        return subscriber -> {
            Bitmap bitmap = MediaHelper.captureView(view);
            // The captured bitmap and its cache path are emitted together as one result.
            String cacheFilePath = MediaHelper.saveBitmapToCache(context, bitmap);
            subscriber.onNext(new TranslateResultShareImageData(bitmap, cacheFilePath));
        };
    }

    /**
     * Holds four entries: the app package as "channel", the version name, and the caller's scan
     * mode and picture source.
     */
    public final HashMap<String, String> buildRequestParams(@NonNull Context context, String picSource, String scanMode) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("channel", context.getPackageName());
        params.put("app_ver", AppInfo.getVersionName(context));
        params.put("scan_mode", scanMode);
        params.put("pic_source", picSource);
        return params;
    }

    public final HashMap<String, String> buildAuthParams() {
        HashMap<String, String> params = new HashMap<>(5);
        params.put("platform", "Android");
        // The same seconds value feeds both "ts" and the signature, so the two always agree. For
        // example, ts "1234" signs the fixed prefix followed by "1234".
        long second = System.currentTimeMillis() / 1000;
        params.put("ts", second + "");
        String md5 = md5Hex("<SIGN_SALT>" + second);
        params.put("md5", md5);
        return params;
    }

    @SuppressLint("SogouBadMethodUseDetector")
    public final String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF maps a negative byte onto 0..255, and the loop below pads it
                // to two digits, so byte 0x0A becomes "0a".
                String h = Integer.toHexString(0xFF & b);
                while (h.length() < 2) {
                    h = "0" + h;
                }
                sb.append(h);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}
