/*
 * Sends login analytics events through Tracker.onEvent. Every track overload ends in the
 * four-argument one, which returns without sending when the Configs flag is off. Overloads without
 * a Context use the static LoginManagerFactory.mContext, and those without params send an empty
 * map. trackLoginClick and trackLoginResult map a provider type to an event id plus an optional
 * "type" parameter.
 */
package com.evrovan.passportsdk.stats;

import android.content.Context;
import android.text.TextUtils;

import com.evrovan.passportsdk.Configs;
import com.evrovan.passportsdk.LoginManagerFactory;

import analytics.core.Tracker;

import java.util.HashMap;

/**
 * 登录行为统计上报，仅在 Configs.SOGOU_PLUS_ABLE 打开时上报
 */
public class StatsReporter {
    /**
     * Eagerly created shared instance; the class holds no state, so one instance serves every
     * caller.
     */
    public static final StatsReporter sSingleton = new StatsReporter();

    public static StatsReporter getInstance() {
        return sSingleton;
    }

    public void track(String event_id) {
        HashMap<String, String> params = new HashMap<String, String>();
        track(event_id, params);
    }

    public void track(String event_id, HashMap<String, String> params) {
        // Whatever LoginManagerFactory.mContext holds at call time is passed on unchanged.
        Context activityContext = LoginManagerFactory.mContext;
        track(activityContext, event_id, params);
    }

    public void track(Context context, String event_id) {
        HashMap<String, String> params = new HashMap<String, String>();
        track(context, event_id, params);
    }

    public void track(Context context, String event_id, HashMap<String, String> params) {
        if (!Configs.SOGOU_PLUS_ABLE) {
            return;
        }
        Tracker.onEvent(context, event_id, params);
    }

	public void trackLoginClick(LoginManagerFactory.ProviderType providerType) {
		String event_id = "sg_passportui_btn_third_login";
        String third_type = null;
		// Normalizes through getByValue(value()) before switching; providerType must be non-null,
		// and a null pt would make the switch throw NullPointerException.
		LoginManagerFactory.ProviderType pt = LoginManagerFactory.ProviderType.getByValue(providerType.value());
		// AUTH and SOGOU only change the event id and send no type. Both MEIZU variants report
		// type "MEIZU". Any other provider, such as WECHAT if defined, keeps the third-login event
		// with type set to its enum name.
		switch (pt) {
		case AUTH:
			event_id = "sg_passportui_btn_sso_login";
			break;
		case MEIZU_AUTHCODE:
		case MEIZU_IMPLICIT:
			third_type = "MEIZU";
			break;
            case QQ:
                third_type = LoginManagerFactory.ProviderType.QQ.name();
                break;
		case SOGOU:
			event_id = "sg_passportui_btn_account_login";
			break;
		default:
			// Takes the name from the original providerType, not from the normalized pt.
			third_type = providerType.name();
			break;
		}

        // A null type sends the event with an empty parameter map.
        if (TextUtils.isEmpty(third_type)) {
            track(event_id);
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", third_type);
            track(event_id, params);
        }
	}
	
	public void trackLoginResult(boolean bSuccess, LoginManagerFactory.ProviderType providerType) {
		// The default is the third-party success or fail event; AUTH swaps in the sso pair below.
		String event_id = bSuccess ? "sg_passportui_third_login_success" : "sg_passportui_third_login_fail";
        String third_type = null;
		LoginManagerFactory.ProviderType pt = LoginManagerFactory.ProviderType.getByValue(providerType.value());
		switch (pt) {
		case AUTH:
			event_id = bSuccess ? "sg_passportui_sso_login_success" : "sg_passportui_sso_login_fail";
			break;
		case MEIZU_AUTHCODE:
		case MEIZU_IMPLICIT:
			third_type = "MEIZU";
			break;
		case QQ:
			third_type = LoginManagerFactory.ProviderType.QQ.name();
			break;
		case SOGOU:
			// An empty id marks SOGOU results as unreported, and the check below returns before
			// any tracking.
			event_id = "";
			break;
		default:
			third_type = providerType.name();
			break;
		}

        if (TextUtils.isEmpty(event_id)) {
            return;
        }
		
        if (TextUtils.isEmpty(third_type)) {
            track(event_id);
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", third_type);
            track(event_id, params);
        }
	}
}
