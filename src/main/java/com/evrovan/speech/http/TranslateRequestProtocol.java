/*
 * Performs one blocking HTTP POST of text to translate and wraps the outcome in a
 * TranslationResponse. A Builder captures the mode, context, session, formal flag and device info,
 * which the constructor copies into final fields. translate builds a query from those fields and
 * the request, encodes it with EncryptUtil into the URL, sends the content as a form field, and
 * reads the whole reply as UTF-8. The endpoint is the test URL unless the instance is formal and
 * translate debugging is off.
 */
package com.evrovan.speech.http;

import android.content.Context;

import com.evrovan.speech.entity.DeviceInfo;
import com.evrovan.speech.utils.EncryptUtil;
import com.evrovan.speech.utils.GeneralSetting;
import com.evrovan.speech.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.config.ServerConfig;

/**
 * 翻译请求协议: posts the text to the translation server and returns its reply text.
 */
public class TranslateRequestProtocol implements ITranslateRequestProtocol {
    public static final String TAG = "TranslateRequestProtocol";

    public final int mTranslationMode;
    public final Context mContext;
    public final String mSessionIdentity;
    public final boolean isFormal;
    /**
     * May be null; imei_no is then sent empty.
     */
    public final DeviceInfo mDeviceInfo;

    public TranslateRequestProtocol(Builder builder) {
        mTranslationMode = builder.mTranslationMode;
        mContext = builder.mContext;
        mSessionIdentity = builder.mSessionIdentity;
        isFormal = builder.isFormal;
        mDeviceInfo = builder.mDeviceInfo;
    }

    /**
     * The global debug switch overrides the formal flag. The chosen constant is resolved through
     * ServerConfig.server.
     */
    public String getUrl() {
        return ServerConfig.server(GeneralSetting.IS_TRANSLATE_DEBUG || !isFormal
                ? GeneralSetting.TRANSLATION_TEST_URL : GeneralSetting.TRANSLATION_URL);
    }

    @Override
    public TranslationResponse translate(TranslationRequest request, int translationMode, int sequenceId) {
        HttpURLConnection conn = null;
        try {
            // Values are concatenated without escaping, and isSimpleChinese is sent as 1 or 0.
            String query = "mode=" + mTranslationMode + "&session=" + mSessionIdentity + "&type=" + request.type
                    + "&token=" + request.token + "&sql_no=" + request.sqlNo + "&simple=" + (request.isSimpleChinese ? 1 : 0)
                    + "&imei_no=" + (mDeviceInfo != null ? mDeviceInfo.getUuid() : "");
            // The whole query travels encoded after "?*", so no field appears as a plain URL
            // parameter.
            conn = (HttpURLConnection) new URL(getUrl() + "?*" + EncryptUtil.getEncryptString(query)).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // The connect limit is 5 s and each read is limited to 10 s. A timeout throws and ends
            // in the 1009 response below.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                // The content is url-encoded as the single form field. A null content makes
                // URLEncoder.encode throw, which is also caught below.
                out.write(("content=" + URLEncoder.encode(request.content, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            // Any status other than 200 returns a failed response with error 8200 and an empty
            // body, and the reply is not read.
            if (code != HttpURLConnection.HTTP_OK) {
                return new TranslationResponse(false, code, 8200, null, "");
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            // Success carries errorCode -1 and the full body decoded as UTF-8.
            return new TranslationResponse(true, code, -1, null, body.toString("UTF-8"));
        } catch (Exception e) {
            LogUtil.loge(TAG, "translate failed:" + e);
            // Any exception, from URL building to I/O, maps to responseCode -1 and errorCode 1009,
            // and the exception is kept for the caller.
            return new TranslationResponse(false, -1, 1009, e, "");
        } finally {
            if (conn != null) {
                // This runs on every exit path, early returns included, whenever a connection was
                // opened.
                conn.disconnect();
            }
        }
    }

    /**
     * Collects the five constructor values. Each build call yields a new protocol instance with
     * the same values.
     */
    public static class Builder {
        public final int mTranslationMode;
        public final Context mContext;
        public final String mSessionIdentity;
        public final boolean isFormal;
        public final DeviceInfo mDeviceInfo;

        public Builder(int translationMode, Context context, String sessionIdentity, boolean isFormal, DeviceInfo deviceInfo) {
            mTranslationMode = translationMode;
            mContext = context;
            mSessionIdentity = sessionIdentity;
            this.isFormal = isFormal;
            mDeviceInfo = deviceInfo;
        }

        public TranslateRequestProtocol build() {
            return new TranslateRequestProtocol(this);
        }
    }
}
