package com.evrovan.passportsdk;

import android.content.Context;

import com.evrovan.passportsdk.http.PassportRequest;
import com.evrovan.passportsdk.util.PreferenceUtil;

import lib.core.net.http.request.task.NetTask;

/**
 * The passport server's QR login: one device shows a QR code, a logged-in device scans and
 * confirms it, and the first device then gets that user.
 */
public class QRCodeRequestManager {
    /** Shown and not scanned yet. */
    public static final int QR_STATUS_WAITING = 60001;
    /** Scanned, waiting for the scanning device to confirm. */
    public static final int QR_STATUS_SCANNED = 60002;
    /** Confirmed: the status answer carries the user. */
    public static final int QR_STATUS_CONFIRMED = 60003;

    private static void post(Context context, String url, IResponseUIListener listener, String... params) {
        PassportRequest request = new PassportRequest(context, url, NetTask.REQUEST_POST, 0, Configs.isEncrypt(), listener);
        for (int i = 0; i + 1 < params.length; i += 2) {
            request.addParam(params[i], params[i + 1]);
        }
        request.execute();
    }

    /**
     * Asks for a new QR login; the answer holds its token and the address to show as QR code.
     */
    public static void createQRCode(Context context, String clientId, IResponseUIListener listener) {
        post(context, PassportInternalConstant.PASSPORT_URL_QR_CREATE, listener, "client_id", clientId);
    }

    public static void getQRCodeStatus(Context context, String clientId, String token, IResponseUIListener listener) {
        post(context, PassportInternalConstant.PASSPORT_URL_QR_STATUS, listener, "client_id", clientId, "token", token);
    }

    /**
     * Tells the server this device scanned token; the answer holds qrStatus and the showing app's
     * clientName.
     */
    public static void scanQRCode(Context context, String clientId, String clientSecret, String token, int type,
                                  IResponseUIListener listener) {
        post(context, PassportInternalConstant.PASSPORT_URL_QR_SCAN, listener, "client_id", clientId, "token", token,
                "type", String.valueOf(type), "sgid", PreferenceUtil.getSgid(context));
    }

    /**
     * Logs the showing device in as this device's user.
     */
    public static void confirmQRCode(Context context, String clientId, String token, IResponseUIListener listener) {
        post(context, PassportInternalConstant.PASSPORT_URL_QR_CONFIRM, listener, "client_id", clientId, "token", token,
                "sgid", PreferenceUtil.getSgid(context));
    }
}
