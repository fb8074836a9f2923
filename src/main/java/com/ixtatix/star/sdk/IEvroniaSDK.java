package com.ixtatix.star.sdk;

import android.content.Context;

import com.ixtatix.star.defaults.DefaultConfig;

/**
 * One business key's view of the device-identity SDK.
 */
public interface IEvroniaSDK {
    DefaultConfig getStrategy();

    boolean init(Context context);

    /**
     * The install's token, sent to the server that issues the evronia ids for it.
     */
    String getToken();

    /**
     * Whether the pair was issued for this install's token.
     */
    boolean isEvroniaValid(String evronia16, String evronia36);
}
