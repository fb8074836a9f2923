/*
 * Proxy that answers each BizInfo call by forwarding it to the BizInfo registered under the name
 * BizInfo followed by its key, and returns empty results until one is registered.
 */
package com.ixtatix.star.info;

import android.support.annotation.Nullable;

import com.ixtatix.star.registry.DependencyRegistry;
import com.ixtatix.star.shellapi.IDependency;

import java.util.HashMap;
import java.util.Map;

public class BizInfoImpl implements BizInfo {
    public final String bizKey;
    public BizInfo cachedBizInfo;

    public BizInfoImpl(String bizKey) {
        this.bizKey = bizKey;
    }

    @Override
    public String getBizId() {
        if (resolveBizInfo() == null) {
            return "";
        }
        return resolveBizInfo().getBizId();
    }

    @Nullable
    public final BizInfo resolveBizInfo() {
        // A provider, once found, is kept for good. A miss is not cached, so a provider registered
        // later is picked up on the next call. E.g. key abc looks up BizInfoabc.
        if (cachedBizInfo != null) {
            return cachedBizInfo;
        }
        IDependency star = DependencyRegistry.getInstance().get("BizInfo" + bizKey);
        if (star != null && star instanceof BizInfo) {
            cachedBizInfo = (BizInfo) star;
            return cachedBizInfo;
        }
        return null;
    }

    @Override
    public Map<String, String> getExtras() {
        if (resolveBizInfo() == null) {
            return new HashMap<>();
        }

        return resolveBizInfo().getExtras();
    }


    @Override
    public String getBizVersion() {
        if (resolveBizInfo() == null) {
            return "";
        }
        return resolveBizInfo().getBizVersion();
    }
}
