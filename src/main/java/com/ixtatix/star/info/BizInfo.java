/*
 * Business id, extras map and version, as a dependency that can be registered.
 */
package com.ixtatix.star.info;

import com.ixtatix.star.shellapi.IDependency;

import java.util.Map;

public interface BizInfo extends IDependency {

    String getBizId();

    Map<String, String> getExtras();

    String getBizVersion();
}
