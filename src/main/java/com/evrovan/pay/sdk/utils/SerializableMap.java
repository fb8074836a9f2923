/*
 * Wraps an order map as a Serializable so that WechatAssistActivity can carry it in a Bundle
 * extra.
 */
package com.evrovan.pay.sdk.utils;

import java.io.Serializable;
import java.util.Map;

public class SerializableMap implements Serializable{
    public Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
