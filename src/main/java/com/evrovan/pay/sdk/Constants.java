/*
 * Returns the cashier order address after passing it through ServerConfig.server.
 */
package com.evrovan.pay.sdk;

import app.config.ServerConfig;

public class Constants {
    // 收银台下单地址
    public static String getSogouPayUrl() {
        return ServerConfig.server("https://pay.cashier.example/payapi/pay/order");
    }
}
