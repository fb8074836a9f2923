/*
 * Singleton login manager for Facebook that runs the login in two stages. login stores the
 * caller's listener and isThird flag, starts FacebookAssistActivity and registers a
 * FacebookUiCallback with it. When that callback receives the Facebook result, it calls
 * loginToSogouPassport, which posts the token and profile fields to the passport server. On
 * success that method saves the returned user info, the sgid and the raw response before notifying
 * the listener. Cancel and failure results go straight to the same listener, and destroy clears
 * the listener, the context and the singleton.
 */
package com.evrovan.passportsdk;

import android.app.Activity;
import android.content.Context;

import com.facebook.internal.NativeProtocol;
import com.facebook.login.LoginManager;
import com.evrovan.passportsdk.activity.FacebookAssistActivity;
import com.evrovan.passportsdk.http.PassportRequest;
import com.evrovan.passportsdk.util.CommonUtil;
import com.evrovan.passportsdk.util.ConfigUtils;
import com.evrovan.passportsdk.util.Logger;
import com.evrovan.passportsdk.util.MobileUtil;
import com.evrovan.passportsdk.util.PreferenceUtil;

import lib.core.net.http.request.task.NetTask;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facebook登录管理器
 **/

public class FacebookLoginManager extends BaseLoginManager implements IOtherSettingManager{


    public static FacebookLoginManager instance;

    public Context context;

    public IResponseUIListener listener;

    public String clientId;

    public String clientSecret;

    public String thirdAppId;

    public boolean isThird = false;


    public FacebookLoginManager(Context context, String clientId, String clientSecret, String appId) {
        super(clientId, clientSecret, context);
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.thirdAppId = appId;
        this.context = context;

        Logger.d("FacebookLoginManager", String
                .format("[FacebookLoginManager] clientId=%s, clientSecret=%s, appId=%s",
                        clientId, "***", appId));
        ConfigUtils.checkArgs("[FacebookLoginManager] appId", appId);
    }

    public static synchronized FacebookLoginManager getInstance(Context context, String mClientId, String mClientSecret,
                                                                String mAppId) {
        if (instance == null) {
            // Stores the application context. The first call's arguments are kept until destroy
            // clears instance.
            instance = new FacebookLoginManager(context.getApplicationContext(), mClientId, mClientSecret, mAppId);
        }
        return instance;
    }

    @Override
    public void destroy() {
        Logger.i("FacebookLoginManager", "[destroy] [call] listener=" + listener + ",mContext=" + context + ",manager=" + instance);
        listener = null;
        context = null;
        instance = null;
    }

    @Override
    public boolean isInstalled(Activity activity) {
        // Installed here means the Facebook SDK can build a platform service intent for this
        // activity.
        boolean isInstalled = NativeProtocol.createPlatformServiceIntent(activity) != null;
        Logger.i("FacebookLoginManager", "[isInstalled] [call] isInstalled=" + isInstalled);
        return isInstalled;
    }

    @Override
    public boolean isSupportSSOLogin(Activity activity) {
        boolean isSupport = false;
        // Returns false early when no protocol version is available for PROTOCOL_VERSION_20121101.
        // Otherwise support comes down to the same intent check that isInstalled uses.
        if (NativeProtocol.getLatestAvailableProtocolVersionForService(NativeProtocol.PROTOCOL_VERSION_20121101) == NativeProtocol.NO_PROTOCOL_AVAILABLE) {
            return false;
        } else {
            isSupport = NativeProtocol.createPlatformServiceIntent(activity) != null;
        }
        Logger.i("FacebookLoginManager", "[isSupportSSOLogin] [call] isSupport=" + isSupport);
        return isSupport;
    }

    @Override
    public void login(Activity activity, String userInfo, IResponseUIListener listener, boolean isThird) {
        Logger.i("FacebookLoginManager", "##login## [login] [call]");
        this.listener = listener;
        this.isThird = isThird;
        FacebookAssistActivity.startActivity(activity);
        // A fresh callback is made for each login, kept in a field and handed to the assist
        // activity, which reports back through it.
        callback = new FacebookUiCallback();
        FacebookAssistActivity.setCallback(callback);
    }

    @Override
    public void logout() {
        // Signs out of the Facebook SDK session first, then runs the base logout.
        LoginManager.getInstance().logOut();
        super.logout();
    }

    public FacebookUiCallback callback;

    public class FacebookUiCallback implements OAuthUiCallback {

        private FacebookUiCallback() {
        }

        @Override
        public void onSuccess(JSONObject values) {
            // A null result is dropped without notifying the listener, so the caller gets neither
            // success nor failure.
            if (values != null) {
                Logger.i("FacebookLoginManager", "[UICallback.onComplete]");
                loginToSogouPassport(values);
            }
        }

        @Override
        public void onCancel() {
            Logger.i("FacebookLoginManager", "[UICallback.onCancel]");
            if (listener != null) {
                // Cancellation becomes a failure with ERR_CODE_LOGIN_CANCEL, so callers handle it
                // through onFail.
                listener.onFail(PassportConstant.ERR_CODE_LOGIN_CANCEL, "facebook login cancel");
            }
        }

        @Override
        public void onFail(int errCode, String errMsg) {
            Logger.i("FacebookLoginManager", "[UICallback.onFail] errCode=" + errCode + ",errMsg=" + errMsg);
            if (listener != null) {
                listener.onFail(errCode, errMsg);
            }
        }
    }

    private void loginToSogouPassport(JSONObject values) {
        Logger.i("FacebookLoginManager", "[loginSogouPassport]");
        // Encryption follows Configs.isEncrypt() as it stands when the request is built.
        PassportRequest request = new PassportRequest(context, PassportInternalConstant.PASSPORT_URL_AUTH_FACEBOOK, NetTask.REQUEST_POST
                , 0, Configs.isEncrypt(), new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    Logger.d("FacebookLoginManager", "[loginSogouPassport.onSuccess] [login sg passport] result=" + result.toString());
                    UserInfoManager.getInstance(context).writeUserInfo(result, false);
                    // sgid is stored only when the response carries it. The whole response is
                    // saved as user info under the FACEBOOK provider name either way.
                    if (result.has("sgid")) {
                        PreferenceUtil.setSgid(context, result.getString("sgid"));
                    }
                    String response = result.toString();
                    PreferenceUtil.setUserinfo(context, response, LoginManagerFactory.ProviderType.FACEBOOK.toString());
                    listener.onSuccess(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e("FacebookLoginManager", e);
                    // A JSON error while saving is reported as failure code -8 with the
                    // exception's text.
                    listener.onFail(-8, e.toString());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Logger.i("FacebookLoginManager", "[loginSogouPassport.onFail] [login sg passport] errCode=" + errCode + ",errMsg=" + errMsg);
                listener.onFail(errCode, errMsg);
            }
        });
        // LinkedHashMap keeps insertion order. When getParamsMD5 runs, the map holds exactly the
        // six entries put before it: access_token, client_id, expires_in, instance_id, isthird and
        // openid. third_appid, uniqname and the avatars are added afterwards and are not covered
        // by the digest.
        HashMap<String, String> params = new LinkedHashMap<>();
        String instanceId = MobileUtil.getInstanceId(context);
        // optString yields an empty string for any key the Facebook result lacks, so missing
        // fields are sent as empty values instead of throwing.
        params.put("access_token", values.optString("access_token"));
        params.put("client_id", clientId);
        params.put("expires_in", values.optString("expires_in"));
        params.put("instance_id", instanceId);
        // Sent as 1 or 0 from the flag stored by login.
        params.put("isthird", isThird ? "1" : "0");
        params.put("openid", values.optString("openid"));
        params.put("code", CommonUtil.getParamsMD5(params, clientSecret));//消息摘要
        params.put("third_appid", thirdAppId);
        params.put("uniqname", values.optString("uniqname"));
        params.put("large_avatar", values.optString("large_avatar"));//头像
        params.put("mid_avatar", values.optString("mid_avatar"));
        params.put("tiny_avatar", values.optString("tiny_avatar"));
        request.setParams(params);

        // The listener given to the request constructor receives the server's answer, and both of
        // its branches forward to the listener field set by login.
        request.execute();
    }
}
