/*
 * Signs a user in through the Meizu auth SDK in one of two modes chosen by the static `authType`.
 * In implicit mode, the token from the SDK is turned into local user info and reported directly.
 * In auth-code mode, the code is posted with signed parameters to this SDK's server, and that
 * response becomes the stored user info. `getInstance` sets the mode on every call, and
 * `getProviderType` derives the provider label from it when user info is saved.
 */
package com.evrovan.passportsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.evrovan.passportsdk.http.PassportRequest;
import com.evrovan.passportsdk.util.CommonUtil;
import com.evrovan.passportsdk.util.Logger;
import com.evrovan.passportsdk.util.MobileUtil;
import com.evrovan.passportsdk.util.PreferenceUtil;

import lib.core.net.http.request.task.NetTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.meizu.auth.MzAuthenticator;
import sdk.meizu.auth.OAuthError;
import sdk.meizu.auth.OAuthToken;
import sdk.meizu.auth.callback.CodeCallback;
import sdk.meizu.auth.callback.ImplictCallback;

public final class MeiZuLoginManager extends BaseLoginManager {
    /**
     * Error codes this class passes to `listener.onFail`, one for each way each mode can fail.
     */
    public static final int ERR_CODE_IMPLICIT_AUTH_FAIL = 268435201;
    public static final int ERR_CODE_IMPLICIT_EMPTY_RESULT = 268435202;
    public static final int ERR_CODE_AUTHCODE_AUTH_FAIL = 268435203;
    public static final int ERR_CODE_AUTHCODE_EMPTY_CODE = 268435204;

    public static final int AUTH_TYPE_AUTHCODE = 1;
    public static final int AUTH_TYPE_IMPLICIT = 2;

    public static final String TAG = "MeiZuLoginManager";

    public MzAuthenticator authenticator;
    public IResponseUIListener listener;
    public static MeiZuLoginManager instance;
    public String mobileAppId;
    public String redirectUrl;
    public String authToken;
    public String authCode;
    public String instanceId;
    public boolean thirdUser;
    public String scope = "uc_basic_info";
    /**
     * Static and overwritten by every `getInstance` call, even when the instance already exists,
     * so the last caller's type decides both the login path and the provider label.
     */
    public static int authType = AUTH_TYPE_AUTHCODE;

    /**
     * The `scope` argument replaces the default field value, including when it is null. The
     * authenticator is bound to `mobileAppId` and `redirectUrl` at construction time.
     */
    public MeiZuLoginManager(Context context, String clientId, String clientSecret,
                             String redirectUrl, String mobileAppId, String scope) {
        super(clientId, clientSecret,context);
        this.instanceId = MobileUtil.getInstanceId(mContext);
        this.mobileAppId = mobileAppId;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
        authenticator = new MzAuthenticator(mobileAppId, redirectUrl);
    }

    /**
     * Only the first call's constructor arguments are used, but `type` is applied on every call.
     */
    public synchronized static ILoginManager getInstance(Context context, String clientId, String clientSecret,
                                                         int type, String redirectUrl, String mobileAppId, String scope) {
        if (instance == null) {
            instance = new MeiZuLoginManager(context, clientId, clientSecret, redirectUrl, mobileAppId, scope);
        }
        authType = type;
        return instance;
    }

    public static LoginManagerFactory.ProviderType getProviderType() {
        return authType == AUTH_TYPE_AUTHCODE ? LoginManagerFactory.ProviderType.MEIZU_AUTHCODE
                : LoginManagerFactory.ProviderType.MEIZU_IMPLICIT;
    }

    @Override
    public void destroy() {
        Logger.d(TAG, "destroy enter");
        instance = null;
        if (authenticator != null) {
            authenticator.onDestroy();
            authenticator = null;
        }
    }

    @Override
    public void login(final Activity activity, String username, IResponseUIListener listener,
                      boolean thirdUser) {
        Logger.i(TAG, "##login## [login] [call] activity="
                + activity.getLocalClassName() + ", getThirdUser=" + thirdUser);
        // Holds the activity only weakly, so this long-lived singleton does not keep it from being
        // collected.
        mActivityRef = new WeakReference<Activity>(activity);
        authToken = authToken;
        this.listener = listener;
        this.thirdUser = thirdUser;
        if (authType == AUTH_TYPE_IMPLICIT) {
            doImplicitGrant();
        } else {
            doAuthCodeGrant();
        }
    }

    @Override
    public void logout() {
        CookieManager.getInstance().removeSessionCookie();

        if(authType == AUTH_TYPE_AUTHCODE){
            super.logout();
        }
    }

    private void doImplicitGrant() {
        authenticator.requestImplictAuth(getActivity(), scope, new ImplictCallback() {
            public void onError(OAuthError oAuthError) {
                Logger.e(TAG, "##login## [doImplicitGrant] [onError] "
                        + "OAuthError=" + oAuthError);
                listener.onFail(ERR_CODE_IMPLICIT_AUTH_FAIL, oAuthError.getErrorDescription());
            }

            public void onGetToken(OAuthToken oAuthToken) {
                // A null token is reported as `ERR_CODE_IMPLICIT_EMPTY_RESULT` and nothing is
                // stored.
                if (oAuthToken == null) {
                    listener.onFail(ERR_CODE_IMPLICIT_EMPTY_RESULT, "empty token");
                    return;
                }
                Logger.d(TAG, "##login## [doImplicitGrant] "
                        + "[onGetToken] openId="+oAuthToken.getOpenId());
                JSONObject result = new JSONObject();
                // A `JSONException` is only printed, so the result can lack the later keys and is
                // still stored and reported as success.
                try {
                    result.put("open_id", oAuthToken.getOpenId());
                    result.put("access_token", oAuthToken.getAccessToken());
                    result.put("token_type", oAuthToken.getTokenType());
                    result.put("expires_in", oAuthToken.getExpireIn());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logger.d(TAG, "[doImplicitGrant] [onGetToken] result="
                        + result);
                // The token fields become the user info directly; no server call is made in this
                // mode.
                UserInfoManager userInfoManager = UserInfoManager.getInstance(mContext);
                userInfoManager.writeUserInfo(result, false);
                PreferenceUtil.setThirdPartOpenId(mContext, oAuthToken.getOpenId());

                String userinfo = result.toString();
                PreferenceUtil.setUserinfo(mContext, userinfo, getProviderType().toString());

                listener.onSuccess(result);
            }
        });
    }

    private void doAuthCodeGrant() {
        authenticator.requestCodeAuth(getActivity(), scope, new CodeCallback() {
            public void onError(OAuthError oAuthError) {
                Logger.e(TAG, "##login## [doAuthCodeGrant] [onError] "
                        + "OAuthError=" + oAuthError);
                listener.onFail(ERR_CODE_AUTHCODE_AUTH_FAIL, oAuthError.getErrorDescription());
            }

            public void onGetCode(String code) {
                Logger.d(TAG, "##login## [doAuthCodeGrant] [onGetCode] "
                        + "code=" + code);
                authCode = code;
                // The code is stored before the check, so an empty code overwrites any earlier one
                // before the failure is reported.
                if (TextUtils.isEmpty(authCode)) {
                    listener.onFail(ERR_CODE_AUTHCODE_EMPTY_CODE, "empty authCode=" + authCode);
                    return;
                }
                doLoginTransaction();
            }
        });
    }

    /**
     * Posts the auth code to the server and, on success, stores user info, `sgid` and the raw JSON
     * under the current provider type before notifying the listener.
     */
    private void doLoginTransaction() {
        Logger.d(TAG, "doLoginTransation enter");
        PassportRequest request = new PassportRequest(mContext,
                PassportInternalConstant.PASSPORT_URL_AUTH_MEIZU, NetTask.REQUEST_POST, 0,
                Configs.isEncrypt(), new IResponseUIListener() {

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    Logger.d(TAG, "[doLoginTransation.onSuccess] [login sg passport] result="
                            + result);

                    UserInfoManager userInfoManager = UserInfoManager.getInstance(mContext);
                    userInfoManager.writeUserInfo(result, false);

                    // 设置sgid
                    if (result.has("sgid")) {
                        String sgid = result.getString("sgid");
                        PreferenceUtil.setSgid(mContext, sgid);
                    }

                    String userinfo = result.toString();
                    PreferenceUtil.setUserinfo(mContext, userinfo, getProviderType().toString());

                    listener.onSuccess(result);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e(TAG, e);
                    // Parse errors here report -8 with the exception text.
                    listener.onFail(-8, e.toString());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Logger.e(TAG, "[doLoginTransation.onFail] [login sg passport] "
                        + "errCode=" + errCode + ", errMsg=" + errMsg);
                listener.onFail(errCode, errMsg);
            }
        });

        // The digest is computed over `type` and `client_id` only, with the client secret.
        // Everything added after it, including `tcode`, is sent unsigned.
        HashMap<String, String> maps = new LinkedHashMap<String, String>();
        maps.put("type", "wap");

        maps.put("client_id", mClientId);
        String md5Hex = CommonUtil.getParamsMD5(maps, mClientSecret);
        maps.put("code", md5Hex);
        maps.put("isthird", thirdUser ? "1" : "0");

        maps.put("expires_in", "7776000");
        maps.put("instance_id", instanceId);
        maps.put("third_appid", mobileAppId);
        maps.put("tcode", authCode);
        maps.put("appid_type", "1");

        request.setParams(maps);
        request.execute();
    }

}
