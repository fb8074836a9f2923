/*
 * Holds a request parameter map and checks a given order id against the id that PayManager derives
 * from it.
 */
package com.evrovan.pay.sdk.ordercheck;

import android.text.TextUtils;

import com.evrovan.pay.sdk.PayManager;

import java.util.Map;

public class OrderIdChecker {
    public boolean verified = false;
    public Map<String, String> params;

    public OrderIdChecker(Map<String, String> params) {
        this.params = params;
    }

    public boolean matchesOrderId(String orderId) {
        // TextUtils.equals treats two nulls as equal, so a null id matches when PayManager returns
        // null.
        return TextUtils.equals(orderId, PayManager.getOrderId(this.params));
    }
}
