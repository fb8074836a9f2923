/*
 * Wraps one HTTP call to the passport server and turns its JSON reply into a single listener
 * callback. The constructor stores the request settings and builds a URL-encoded device and client
 * description as the base parameter cinfo. Callers then add params and call execute, which merges
 * shared device info, checks connectivity and hands both maps to a NetTask. NetTask reports back
 * through handleResponse, which maps the HTTP code and the body's status field to onSuccess or
 * onFail. The no-network path and most handleResponse paths clear the listener after notifying it,
 * and handleResponse ignores results once it is null.
 */
package com.evrovan.passportsdk.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.PassportConstant;
import com.evrovan.passportsdk.util.CommonUtil;
import com.evrovan.passportsdk.util.Logger;
import com.evrovan.passportsdk.util.MobileUtil;
import com.evrovan.passportsdk.util.NetworkUtil;
import com.evrovan.passportsdk.util.ResourceUtil;

import lib.core.device.model.DeviceInfo2;
import lib.core.device.util.DeviceInfoUtil;
import lib.core.net.http.request.task.NetTask;
import lib.core.net.http.request.task.NetTaskCallback;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PassportRequest {
    public static final String TAG = "a";
    public String url;
    public HttpInfo reporter;
    public NetTask netTask;
    public Context context;
    public IResponseUIListener listener;
    /**
     * A LinkedHashMap so parameters keep insertion order; setParams can replace it with any
     * HashMap, which drops that ordering.
     */
    public HashMap<String, String> params = new LinkedHashMap<>();
    public HashMap<String, String> baseParams = new LinkedHashMap<>();
    public int requestType;
    public String cacheKey;
    public int timeout;
    public boolean retryEnabled = false;
    public long startTime = 0;
    public boolean encrypted;
    public boolean finished = false;

    /**
     * context must be non-null. It is used directly for the device lookups below and only
     * afterwards reduced to the application context.
     */
    public PassportRequest(Context context, String url, int requestType, int timeout, boolean encrypted, IResponseUIListener listener) {
        this.url = url;
        this.requestType = requestType;
        this.timeout = timeout;
        this.encrypted = encrypted;
        this.listener = listener;
        reporter = new HttpInfo();
        DeviceInfo2 deviceInfo2 = DeviceInfoUtil.getDeviceInfo(context);
        // Joins operator, model, SDK version, resolution, OS version, instance id, app version and
        // network type into one query-style string. It then URL-encodes the whole string, so its &
        // and = travel as %26 and %3D and the server receives a single cinfo value.
        addBaseParam("cinfo", URLEncoder.encode("op=" + MobileUtil.getOperatorName(context) + "&pm=" + deviceInfo2.getModel() + "&sdkVersion=" + deviceInfo2.getSdkVersion() + "&resolution=" + deviceInfo2.getResolution() + "&platform=android&platformV=" + deviceInfo2.getOsVersion() + "&udid=" + MobileUtil.getInstanceId(context) + "&passportSdkV=1.4.47.0&clientId=1120&appV=" + CommonUtil.getAppVersion(context) + "&network=" + NetworkUtil.getNetType(context)));
        // Stores only the application context, so the request does not keep an Activity reachable;
        // the calls above already used the passed context.
        this.context = context.getApplicationContext();
    }

    /**
     * Replaces the whole map, including entries from earlier addParam calls; a null map makes
     * execute's putAll throw NullPointerException.
     */
    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public void addBaseParam(String key, String value) {
        baseParams.put(key, value);
    }

    /**
     * A repeated key overwrites the earlier value.
     */
    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void execute() {
        //获取需要共享的参数
        HashMap<String, String> deviceInfoFromPlus = CommonUtil.getDeviceInfoFromPlus(context);
        if (deviceInfoFromPlus != null) {
            // putAll runs after any addParam calls, so shared device fields overwrite caller
            // params that have the same key.
            params.putAll(deviceInfoFromPlus);
        }
        // Concatenates url with both hash codes as decimal text; for url "u", a params hash of 12
        // and a baseParams hash of -5 this gives "u12-5".
        cacheKey = url + params.hashCode() + baseParams.hashCode();
        // Without a network no NetTask is created; the listener gets ERR_CODE_NO_NETWORK once and
        // is cleared, so nothing else reaches it.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            //网络未连接
            if (listener != null) {
                listener.onFail(PassportConstant.ERR_CODE_NO_NETWORK, ResourceUtil.getString(context,"passport_error_no_net","请检查您的网络状况"));
                listener = null;
            }
            return;
        }
        netTask = new NetTask(context, timeout, requestType, url, new NetTaskCallback() {
            @Override
            public void onResult(int resultCode, String result) {
                handleResponse(resultCode, result);
            }
        });
        // Encryption flag and both maps must be set on the task before execute below sends it.
        netTask.setEncrypted(encrypted);
        netTask.setBaseParams(baseParams);
        netTask.setParams(params);
        // Only synchronous failures while starting the task land here; they are reported as
        // onFail(-10, message), and the listener is kept.
        try {
            netTask.setHttpInfo(reporter);
            netTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "[execute] exception:" + e.getMessage());
            if (listener != null) {
                listener.onFail(-10, e.getMessage());
            }
        } catch (Error e) {
            e.printStackTrace();
            Logger.e(TAG, "[execute] error:" + e.getMessage());
            if (listener != null) {
                listener.onFail(-10, e.getMessage());
            }
        }
    }


    /**
     * Called by NetTask with the HTTP code and raw body. It records the code in reporter even when
     * the listener is already gone, then turns the body into exactly one callback.
     */
    public void handleResponse(int resultCode, String result) {
        //响应内容可能含登录凭证，不写入日志
        Logger.d(TAG, "handleResponse code=" + resultCode + ",resultLength=" + (result == null ? 0 : result.length()));
        reporter.setHttpCode("" + resultCode);
        // A null listener means a result was already delivered or the no-network path ran.
        if (listener == null) {
            return;//请求已经结束
        }
        if (resultCode == 200) {//请求成功
            try {
                // An empty or null body with HTTP 200 reports -3; this return skips the listener
                // reset at the end.
                if (TextUtils.isEmpty(result)) {
                    listener.onFail(-3, "Response Is Null!");
                    return;
                }
                JSONObject jsonObject = new JSONObject(result);
                // A missing or JSON-null status reports ERR_CODE_RESULT_FORMAT.
                if (!jsonObject.isNull("status")) {
                    String status = jsonObject.getString("status");
                    reporter.setCode("" + status);
                    if (!TextUtils.isEmpty(status)) {
                        // getString turns a numeric JSON status into text, so 0 and "0" both
                        // succeed; a non-numeric status such as "ok" throws NumberFormatException
                        // and ends as onFail(-11, e.toString()).
                        int statusCode = Integer.valueOf(status);
                        if (statusCode == 0) {//数据请求成功
                            // getJSONObject throws JSONException when data is absent or not an
                            // object, which the catch below turns into -5.
                            JSONObject data = jsonObject.getJSONObject("data"); //成功结果
                            if (data != null) {
                                listener.onSuccess(data);
                            } else {
                                listener.onFail(-4, ResourceUtil.getString(context, "passport_error_result_error", "返回结果错误"));
                            }
                        } else {
                            // A nonzero status with no statusText throws JSONException, so for
                            // example {"status":"7"} ends as -5 rather than onFail(7, ...).
                            String statusText = jsonObject.getString("statusText");
                            listener.onFail(statusCode, statusText);
                        }
                    } else {
                        listener.onFail(PassportConstant.ERR_CODE_RESULT_FORMAT, ResourceUtil.getString(context, "passport_error_result_error", "返回结果错误"));
                    }
                } else {
                    listener.onFail(PassportConstant.ERR_CODE_RESULT_FORMAT, ResourceUtil.getString(context, "passport_error_result_error", "返回结果错误"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onFail(-5, ResourceUtil.getString(context, "passport_error_result_error", "返回结果错误"));
            } catch (Exception e) {
                e.printStackTrace();
                listener.onFail(-11, e.toString());
            }
        } else {
            // For non-200 codes the raw body, possibly null, becomes the failure message.
            listener.onFail(resultCode, result);
        }
        // Clearing the listener makes any later handleResponse call return at the null check
        // above.
        listener = null;
    }

}
