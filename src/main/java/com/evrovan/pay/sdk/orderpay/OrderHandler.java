/*
 * Singleton that accepts an order whose orderInfo is a String, keeps that string in orderInfo and
 * then starts a new thread; setPayManager must be called first because a rejected order is
 * reported through payManager.
 */
package com.evrovan.pay.sdk.orderpay;

import android.app.Activity;

import com.evrovan.pay.sdk.PayManager;

import java.util.Map;

public class OrderHandler {
    public static OrderHandler instance;
    public PayManager payManager;
    public String orderInfo = null;
    
    /**
     * Lazily creates the one shared instance; synchronized so two threads cannot each create their
     * own.
     */
    public static synchronized OrderHandler getInstance() {
        if (instance == null) {
            instance = new OrderHandler();
        }
        return instance;
    }
    
    public void setPayManager(PayManager payManager) {
        this.payManager = payManager;
    }
    
    public void pay(final Activity activity, final Map<String, Object> currentOrder) {
        // A missing or non-String orderInfo is reported with code 2001, and nothing is stored.
        if (!(currentOrder.get("orderInfo") instanceof String)) {
            payManager.doCallback(2001, "invalid orderInfo", currentOrder);
            return;
        }
        orderInfo = (String) currentOrder.get("orderInfo");
        
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 空任务，不执行任何操作
            }
        };
        
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
