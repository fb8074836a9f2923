/*
 * Starts payments in two ways: a merchant order map that is validated, optionally signed, and
 * posted to the pay server, or an already-prepared third-party order that goes straight to an
 * agency processor. A SUCCESS reply from the server is turned into a map and sent through the same
 * agency dispatch (ALIPAY, WECHAT, UNIONPAY) as third-party orders. Every result becomes a message
 * on a main-looper handler, which calls the callback on the UI thread, and is also reported to the
 * analytics tracker. Only one server order is pending at a time: submitting a new one flags all
 * earlier ones as verified, so their late responses are ignored.
 */
package com.evrovan.pay.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evrovan.pay.sdk.orderpay.OrderHandler;
import com.evrovan.pay.sdk.http.HttpCallback;
import com.evrovan.pay.sdk.http.HttpRequest;
import com.evrovan.pay.sdk.ordercheck.OrderIdChecker;
import com.evrovan.pay.sdk.uppay.UnionPayProcessor;
import com.evrovan.pay.sdk.utils.HashUtils;
import com.evrovan.pay.sdk.utils.JsonUtil;
import com.evrovan.pay.sdk.utils.Logger;
import com.evrovan.pay.sdk.utils.NetworkUtils;
import com.evrovan.pay.sdk.wechat.WechatAssistActivity;
import com.evrovan.pay.sdk.wechat.WechatProcessor;

import analytics.core.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {
    /**
     * Set lazily by getInstance; dispatchByAgency hands this static to the processors, so they
     * report back to the singleton rather than to the object that started the payment.
     */
    public static PayManager instance;

    public Context context;

    /**
     * Latest callback, replaced on each submitOrder and third-party pay; the three-argument
     * doCallback and the dialog messages read it at the time they run.
     */
    public PayCallback callback;

    /**
     * Order whose server request was submitted last; submitOrder releases it before creating the
     * next one.
     */
    public OrderIdChecker currentOrder = null;
    /**
     * Guarded by synchronizing on the list itself in submitOrder, cancelOrder and releaseOrder.
     */
    public List<OrderIdChecker> orderList = new LinkedList<>();

    /**
     * Both processors are static, created on the first ALIPAY or WECHAT dispatch and reused for
     * every later payment.
     */
    public static OrderHandler alipayProcessor;
    public static WechatProcessor wechatProcessor;

    public PayManager() {
        Logger.i("PayManager", "[PayManager] [call]");
    }

    /**
     * The context argument is not used. Synchronized so that concurrent first calls create only
     * one instance.
     */
    public static synchronized PayManager getInstance(Context context) {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public static WechatProcessor getWechatProcessor() {
        return wechatProcessor;
    }

    /**
     * Without a secret key the caller must already have put a non-blank "sign" into params;
     * otherwise startPayment reports 2000 "invalid sign".
     */
    @SuppressWarnings("rawtypes")
    public void payWithSogouPayOrder(Activity activity, Map<String, String> params, PayCallback callback) {
        this.context = activity.getApplicationContext();
        startPayment(activity, params, null, callback);
    }

    /**
     * A blank key fails with 2000 before even the network check; a non-blank key makes
     * startPayment compute the sign and overwrite any sign already in params.
     */
    @SuppressWarnings("rawtypes")
    public void payWithSogouPayOrder(Activity activity, Map<String, String> params, String secretKey, PayCallback callback) {
        this.context = activity.getApplicationContext();
        if (isBlank(secretKey)) {
            doCallback(2000, "invalid secretKey", params, callback);
            return;
        }
        startPayment(activity, params, secretKey, callback);
    }

    /**
     * Checks run in a fixed order: network (1000), required fields (2000), signing, then sign
     * presence (2000). Signing comes after validation because sign reads signType, which
     * validateParams has already restricted to "0" or "1".
     */
    @SuppressWarnings("rawtypes")
    private void startPayment(final Activity activity, final Map<String, String> params,
                              String secretKey, PayCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            doCallback(1000, "network error", params, callback);
            return;
        }
        if (!validateParams(params, callback)) {
            return;
        }
        if (secretKey != null) {
            // The caller's map is modified in place, and the new "sign" entry is also sent with
            // the request.
            params.put("sign", sign(params, secretKey, params.get("signType")));
        }
        if (isBlank(params.get("sign"))) {
            doCallback(2000, "invalid sign", params, callback);
            return;
        }

        String orderId = params.get("orderId");
        String orderAmount = params.get("orderAmount");
        String channelCode = params.get("channelCode");
        Logger.i("PayManager", "##pay## [pay] " +
                            "orderId=" + orderId + ", " +
                            "orderAmount=" + orderAmount + ", " +
                            "channelCode=" + channelCode);

        submitOrder(activity, params, callback);
    }

    /**
     * Third-party orders skip signing and the server round trip. Only orderId and agencyCode are
     * checked (2001), and then the map goes straight to the agency dispatch.
     */
    @SuppressWarnings("rawtypes")
    public void payWithThirdPayOrder(Activity activity, Map<String, Object> params, PayCallback callback) {
        this.context = activity.getApplicationContext();
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            doCallback(1000, "network error", params, callback);
            return;
        }
        if (!validateThirdParams(params, callback)) {
            return;
        }

        String orderId = (String) params.get("orderId");
        Object orderAmount = params.get("orderAmount");
        String agencyCode = (String) params.get("agencyCode");
        Logger.i("PayManager", "##pay## [pay] " +
                            "orderId=" + orderId + ", " +
                            "orderAmount=" + orderAmount + ", " +
                            "agencyCode=" + agencyCode);

        // Stored so that later three-argument doCallback calls, such as the unknown-agency case in
        // dispatchByAgency, reach this callback.
        this.callback = callback;
        dispatchByAgency(activity, params);
    }

    /**
     * Matching is exact and case-sensitive. UnionPay gets a new processor for each payment, while
     * Alipay and WeChat reuse their statics. A null or unknown code reports 2000 to the stored
     * callback.
     */
    private void dispatchByAgency(final Activity activity, Map<String, Object> params) {
        String agencyCode = (String) params.get("agencyCode");

        if (TextUtils.equals(agencyCode, "ALIPAY")) {
            if (alipayProcessor == null) {
                alipayProcessor = OrderHandler.getInstance();
                alipayProcessor.setPayManager(instance);
            }
            alipayProcessor.pay(activity, params);

        } else if (TextUtils.equals(agencyCode, "WECHAT")) {
            if (wechatProcessor == null) {
                wechatProcessor = WechatProcessor.getInstance();
                wechatProcessor.init(activity, instance);
            }
            // The processor is initialized here, but the payment itself is started through
            // WechatAssistActivity with the params.
            WechatAssistActivity.start(activity, params);

        } else if (TextUtils.equals(agencyCode, "UNIONPAY")) {
            UnionPayProcessor unionPayProcessor = new UnionPayProcessor(instance, params);
            unionPayProcessor.sendThirdPay(activity);
        } else {
            doCallback(2000, "invalid agencyCode", params);
        }
    }

    private void submitOrder(final Activity activity, final Map<String, String> params, PayCallback callback) {
        // Flags the previous order so a response still in flight for it is dropped in onResponse.
        releaseOrder(currentOrder);

        this.callback = callback;
        final String orderId = getOrderId(params);
        final OrderIdChecker order = new OrderIdChecker(params);

        // Every listed order, not just currentOrder, is flagged and removed, so after this block
        // the list holds only the new order.
        synchronized (orderList) {
            for (OrderIdChecker e : orderList) {
                e.verified = true;
            }
            orderList.clear();
            currentOrder = order;
            orderList.add(order);
        }

        // The handler drops this dialog message if the callback field is null.
        showLoadingDialog();

        // Mode 0 runs the request asynchronously on the shared pool, and method 11 is a
        // form-encoded POST of params.
        HttpRequest request = new HttpRequest(0, 11,
                                                     Constants.getSogouPayUrl(), new HttpCallback() {
            @Override
            public void onResponse(int statusCode, String entity) {
                Logger.d("PayManager", "onResponse,orderId=" + orderId + ",entity=" + entity);
                // A cancelled order returns before dismissing the dialog or calling back, so the
                // caller receives nothing for it.
                if (order.verified) {
                    Logger.d("PayManager", "order is cancel,orderId=" + orderId);
                    return;
                }

                dismissLoadingDialog();
                // For any non-200 status, the raw response body becomes the 1001 description.
                if (statusCode != 200) {
                    doCallback(1001, entity, params);
                    return;
                }

                try {
                    JSONObject json = new JSONObject(entity);
                    String status = json.getString("status");
                    String statusText = json.optString("statusText");
                    int code = json.optInt("code");

                    // Code 2007 is checked before status, so it reports success (0) whatever the
                    // status says. optInt gives 0 when "code" is absent, which falls through to
                    // the status check.
                    if (code == 2007) {// code 2007 按支付成功回调
                        doCallback(0, statusText, params);
                    } else if ("SUCCESS".equals(status)) {
                        // The data object replaces the original params. Its agencyCode decides the
                        // agency, and if that code is missing, dispatch reports 2000 "invalid
                        // agencyCode".
                        JSONObject data = json.getJSONObject("data");
                        Map<String, Object> map = JsonUtil.toMap(data);
                        dispatchByAgency(activity, map);
                    } else {
                        doCallback(2003, status + ":" + statusText, params);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    doCallback(1001, entity, params);
                }

            }
        });

        request.setParams(params);
        request.execute();
    }

    /**
     * Values must be non-blank Strings, so a numeric orderId fails. orderAmount is not checked
     * here.
     */
    private boolean validateThirdParams(Map<String, Object> params, PayCallback callback) {
        String desc = null;

        if (!(params.get("orderId") instanceof String) || isBlank((String) params.get("orderId"))) {
            desc = "invalid orderId";
        } else if (!(params.get("agencyCode") instanceof String) || isBlank((String) params.get("agencyCode"))) {
            desc = "invalid agencyCode";
        }

        if (desc != null) {
            doCallback(2001, desc, params, callback);
            return false;
        }

        return true;
    }

    /**
     * Only the first failing field is reported, in this order. For example, a map missing both
     * pageUrl and orderId yields "invalid pageUrl".
     */
    private boolean validateParams(Map<String, String> params, PayCallback callback) {
        String desc = null;

        if (isBlank(params.get("version"))) {
            desc = "invalid version";
        } else if (isBlank(params.get("pageUrl"))) {
            desc = "invalid pageUrl";
        } else if (isBlank(params.get("bgUrl"))) {
            desc = "invalid bgUrl";
        } else if (isBlank(params.get("orderId"))) {
            desc = "invalid orderId";
        } else if (isBlank(params.get("orderAmount"))) {
            desc = "invalid orderAmount";
        } else if (isBlank(params.get("orderTime"))) {
            desc = "invalid orderTime";
        } else if (isBlank(params.get("productName"))) {
            desc = "invalid productName";
        } else if (isBlank(params.get("channelCode"))) {
            desc = "invalid channelCode";
        } else if (isBlank(params.get("appId"))) {
            desc = "invalid appId";
        } else {
            String signType = params.get("signType");
            if (isBlank(signType) || !(signType.equals("0") || signType.equals("1"))) {
                desc = "invalid signType";
            } else if (isBlank(params.get("accessPlatform"))) {
                desc = "invalid accessPlatform";
            }
        }

        if (desc != null) {
            doCallback(2000, desc, params, callback);
            return false;
        }

        return true;
    }

    /**
     * Returns "" for a null map but null when the map lacks "orderId".
     */
    public static String getOrderId(Map<String, String> params) {
        return params != null ? params.get("orderId") : "";
    }

    /**
     * Keys are sorted in natural String order and joined as name=value with "&". The trailing "&"
     * is removed and the secret key is appended with no separator. Example: {a=1, b=2} with key K
     * gives "a=1&b=2K". signType "0" selects MD5; any other value selects SHA-1.
     */
    private String sign(Map<String, String> params, String secretKey, String signType){
        List<String> list = new ArrayList<>(params.keySet());
        Collections.sort(list);

        StringBuilder buffer = new StringBuilder();
        for (int i = 0, l = list.size(); i < l; i++) {
            String name = list.get(i);
            buffer.append(name).append("=").append(params.get(name)).append("&");
        }
        buffer.deleteCharAt(buffer.length() - 1);
        buffer.append(secretKey);

        String orig = buffer.toString();

        if (signType.equals("0")) {
            return HashUtils.md5(orig);
        } else {
            return HashUtils.sha1(orig);
        }
    }

    /**
     * Blank ids are ignored, and only the first matching order is removed. The break after remove
     * also keeps the for-each loop from touching the list after it was modified, which would throw
     * ConcurrentModificationException.
     */
    public void cancelOrder(String orderId) {
        synchronized (orderList) {
            if (TextUtils.isEmpty(orderId)) {
                return;
            }

            for (OrderIdChecker e : orderList) {
                if (e.matchesOrderId(orderId)) {
                    e.verified = true;
                    orderList.remove(e);
                    break;
                }
            }
        }
    }

    private void releaseOrder(OrderIdChecker order) {
        synchronized (orderList) {
            // Null is allowed, since currentOrder is null before the first submitOrder.
            if ((order == null)) {
                return;
            }
            order.verified = true;
            orderList.remove(order);
        }
    }

    /**
     * Uses whatever callback the field holds at the moment of the call.
     */
    public void doCallback(final int status, final String desc, final Map<String, ?> params) {
        doCallback(status, desc, params, callback);
    }

    public void doCallback(final int status, final String desc, final Map<String, ?> params, PayCallback paramCallback) {
        Message message = Message.obtain();
        message.what = 1;
        message.arg1 = status;
        // The callback is captured in the message, so the result goes to the callback passed now
        // even if the field changes before delivery.
        message.obj = new Object[] { desc, params, paramCallback };
        handler.sendMessage(message);

        // 保留充值状态日志
        String orderId = null; //订单号
        String agencyCode = null; //代理商标识
        String orderAmount = null; //订单金额

        // Reporting runs synchronously on the calling thread, usually before the handler delivers
        // the result. The params may hold Strings or Objects, hence toString.
        if (params != null) {
            Object orderIdObj = params.get("orderId");
            Object agencyCodeObj = params.get("agencyCode");
            //兼容代理支付和直连支付两种方式的 agencyCode
            if (agencyCodeObj == null) {
                agencyCodeObj = params.get("channelCode");
            }
            Object orderAmountObj = params.get("orderAmount");

            orderId = orderIdObj != null ? orderIdObj.toString() : null;
            agencyCode = agencyCodeObj != null ? agencyCodeObj.toString() : null;
            orderAmount = orderAmountObj != null ? orderAmountObj.toString() : null;
        }

        reportResult(status, desc, orderId, agencyCode, orderAmount);
    }

    /**
     * Message 2 shows the dialog and message 3 dismisses it; both call the callback field.
     */
    private void showLoadingDialog() {
        Message message = Message.obtain();
        message.what = 2;
        handler.sendMessage(message);
    }

    private void dismissLoadingDialog() {
        Message message = Message.obtain();
        message.what = 3;
        handler.sendMessage(message);
    }

    /**
     * Bound to the main looper, so callbacks and dialogs always run on the UI thread, whichever
     * thread sent the message.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 结果消息自带回调，对话框消息才依赖当前回调
            if (callback == null && msg.what != 1) {
                // Result messages (1) carry their own callback, so they pass this check even when
                // the field is null.
                return;
            }

            switch (msg.what) {
                case 1:
                    Object[] data = (Object[]) msg.obj;
                    @SuppressWarnings("unchecked")
                    PayCallback pCallback = (PayCallback) data[2];
                    if (pCallback != null) {
                        pCallback.onResult(msg.arg1, (String) data[0], (Map<String, ?>) data[1]);
                    }
                    break;
                case 2:
                    callback.showDialog();
                    break;
                case 3:
                    callback.dismissDialog();
                    break;
            }
        }
    };

    /**
     * Throwable is swallowed so that tracking can never interrupt payment delivery. It uses the
     * context saved by the last pay call.
     */
    private void reportResult(final int status, String desc, String orderId, String agencyCode, String orderAmount) {
        try {
            Map<String, String> eventMap = new HashMap<String, String>();
            eventMap.put("status", String.valueOf(status));
            eventMap.put("message", desc);
            eventMap.put("orderId", orderId);
            eventMap.put("agencyCode", agencyCode);
            eventMap.put("orderAmount", orderAmount);
            Tracker.onEvent(context, "sg_pay", eventMap);
        } catch (Throwable throwable) {}
    }

    private boolean isBlank(String str) {
        // Null, empty and whitespace-only strings all count as blank, because getTrimmedLength
        // ignores characters up to and including space.
        return TextUtils.isEmpty(str) || TextUtils.getTrimmedLength(str) == 0;
    }
}
