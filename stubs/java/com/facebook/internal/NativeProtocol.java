/* Stand-in for the Facebook SDK's NativeProtocol (the served 5.15.3 AAR initialises only with a Facebook app id, which this app does not have). */
package com.facebook.internal;

import android.content.Context;
import android.content.Intent;

/** No Facebook app is installed, so there is no service to talk to. */
public class NativeProtocol {
    public static final int NO_PROTOCOL_AVAILABLE = -1;
    public static final int PROTOCOL_VERSION_20121101 = 20121101;

    public static Intent createPlatformServiceIntent(Context context) {
        return null;
    }

    public static int getLatestAvailableProtocolVersionForService(int minimumVersion) {
        return NO_PROTOCOL_AVAILABLE;
    }
}
