/*
 * Stand-in for the RePlugin plugin framework (com.qihoo360.replugin, not served). Here the app
 * always runs on its own, so the "host" is the app itself: its class loader and its context.
 */
package com.qihoo360.replugin;

import android.content.Context;

import app.provider.AppProvider;

public class RePlugin {

    public static ClassLoader getHostClassLoader() {
        return RePlugin.class.getClassLoader();
    }

    public static Context getHostContext() {
        return AppProvider.getInstance().getContext();
    }
}
