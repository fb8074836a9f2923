/* Stand-in for the Facebook SDK's LoginBehavior (the served 5.15.3 AAR initialises only with a Facebook app id, which this app does not have). */
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK, NATIVE_ONLY, WEB_ONLY
}
