/*
 * Opens the app's settings page through the shared ActivityRequest singleton. start gives it the
 * source, type 9 and a new sign, registers this object as the callback, and starts it. When
 * RequestActivity reports back, onCallback runs the comeback action. Build it with Builder.from,
 * optionally add comeback, then call start.
 */
package com.evrovan.passportsdk.permission;

import android.content.Context;
import android.os.SystemClock;

import com.evrovan.passportsdk.permission.source.RequestSource;

/**
 * Opens the app's page in the system settings; comeback runs when the user returns.
 */
public class SettingRequest implements ActivityRequest.Callback {
    public final RequestSource source;
    public final Action action;

    public interface Action {
        void onAction();
    }

    public SettingRequest(Builder builder) {
        source = builder.source;
        action = builder.action;
    }

    public void start() {
        ActivityRequest request = ActivityRequest.getInstance();
        request.setSource(source);
        // Type 9 routes to RequestActivity.requestSetting.
        request.setType(9);
        // The sign is the uptime in milliseconds as text, so requests started at different
        // milliseconds carry different signs.
        request.setCurSign(SystemClock.uptimeMillis() + "");
        request.setCallback(this);
        request.start();
    }

    @Override
    public void onCallback() {
        // comeback is optional. Without it, the return from settings does nothing.
        if (action != null) {
            action.onAction();
        }
    }

    public static class Builder {
        public RequestSource source;
        public Action action;

        public Builder from(Context context) {
            source = AndPermissionUtils.getContextSource(context);
            return this;
        }

        public Builder comeback(Action action) {
            this.action = action;
            return this;
        }

        public SettingRequest build() {
            return new SettingRequest(this);
        }
    }
}
