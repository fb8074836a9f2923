/*
 * Starts a UnionPay payment for one order and relays its outcome. sendThirdPay reads the tn entry
 * from the order's orderInfo map, launches UPPayActivity with it and registers an inner callback.
 * That callback passes UPPayActivity's result code and message on to PayManager.doCallback
 * together with the stored order.
 */
package com.evrovan.pay.sdk.uppay;

import android.app.Activity;

import com.evrovan.pay.sdk.PayCallback;
import com.evrovan.pay.sdk.PayManager;
import com.evrovan.pay.sdk.utils.Logger;

import java.util.Map;

public class UnionPayProcessor {

    public PayManager payManager;
    public Map<String, Object> currentOrder;
    public UnionPayCallback callback;

    public UnionPayProcessor(PayManager payManager, Map<String, Object> currentOrder) {
        this.payManager = payManager;
        this.currentOrder = currentOrder;
    }

    public void sendThirdPay(Activity activity) {
        Logger.i("UPProcessor", "[sendThirdPay]");
        if (currentOrder != null) {
            // orderInfo must be a map of strings here; a null orderInfo skips the launch without
            // any callback.
            Map<String, String> orderInfo = (Map<String, String>) currentOrder.get("orderInfo");
            if (orderInfo != null) {
                UPPayActivity.launch(activity, orderInfo.get("tn"));
                callback = new UnionPayCallback();
                UPPayActivity.setCallback(callback);
            }
        }else{
            Logger.i("UPProcessor", "[sendThirdPay] currentOrder is null");
        }
    }

    /**
     * An inner class, so onResult can reach the enclosing processor's payManager and currentOrder;
     * the dialog hooks do nothing.
     */
    public class UnionPayCallback implements PayCallback{
        private UnionPayCallback() {
        }

        @Override
        public void showDialog() {

        }

        @Override
        public void dismissDialog() {

        }

        @Override
        public void onResult(int resultCode, String resultMessage, Map<String, ?> data) {
            if (payManager != null) {
                payManager.doCallback(resultCode, resultMessage, currentOrder);
            }
        }
    }
}
