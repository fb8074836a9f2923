/*
 * Singleton that forwards SdkInfo calls to whatever SdkInfo is registered under the name SdkInfo,
 * giving null or an empty version when none is registered.
 */
package com.ixtatix.star.info;

import android.content.Context;
import android.support.annotation.Nullable;

import com.ixtatix.star.registry.DependencyRegistry;
import com.ixtatix.star.shellapi.IDependency;

public class SdkInfoManager implements SdkInfo {
    public SdkInfo cachedSdkInfo;

    public static volatile SdkInfoManager instance;

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static SdkInfoManager getInstance() {
        if (instance == null) {
            synchronized (SdkInfoManager.class) {
                if (instance == null) {
                    instance = new SdkInfoManager();
                }
            }
        }
        return instance;
    }

    @Nullable
    public final SdkInfo resolveSdkInfo() {
        // Looks the provider up on every call. cachedSdkInfo is written on each hit but never read
        // in this class, so a replaced registration takes effect at once.
        IDependency star = DependencyRegistry.getInstance().get("SdkInfo");
        if (star != null && star instanceof SdkInfo) {
            cachedSdkInfo = (SdkInfo) star;
            return cachedSdkInfo;
        }
        return null;
    }

    @Nullable
    @Override
    synchronized  public Context getContext() {
        if (resolveSdkInfo() == null) {
            return null;
        }
        return resolveSdkInfo().getContext();
    }

    @Override
    public String getSdkVersion() {
        if (resolveSdkInfo() == null) {
            return "";
        }
        return resolveSdkInfo().getSdkVersion();
    }
}
