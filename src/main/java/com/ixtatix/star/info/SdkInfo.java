/*
 * SDK information, an optional Android Context and a version string, as a dependency that can be
 * registered.
 */
package com.ixtatix.star.info;

import android.content.Context;
import android.support.annotation.Nullable;

import com.ixtatix.star.shellapi.IDependency;

public interface SdkInfo extends IDependency {
    @Nullable
    Context getContext();
    String getSdkVersion();
}
