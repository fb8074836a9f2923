/*
 * Stand-in for Tencent Beacon's UserAction (not served): keeps the app key the debug mode names.
 */
package com.tencent.beacon.event;

public class UserAction {
    public static String appKey;

    public static void setAppKey(String key) {
        appKey = key;
    }
}
