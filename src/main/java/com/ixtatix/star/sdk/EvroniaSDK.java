/*
 * Entry point: getInstance returns the session that SessionFactory gives for a business key.
 */
package com.ixtatix.star.sdk;

import com.ixtatix.star.session.SessionFactory;

public class EvroniaSDK {
    public static final String TAG = "EvroniaSDK";

    public static IEvroniaSDK getInstance(String bizKey) {
        return SessionFactory.getSession(bizKey);
    }


}
