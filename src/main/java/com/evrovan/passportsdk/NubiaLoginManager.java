/*
 * Runs a Nubia account single sign-on and turns the authorization code it returns into a passport
 * login. login stores the caller's listener and third-party flag. A system app starts the SSO code
 * request at once; any other app first requests storage, account and phone-state permissions. The
 * shared tokenCallBack receives the Nubia result and passes a non-empty code to requestSogouLogin.
 * That method posts the code with signed client parameters and, on success, stores the user info,
 * sgid and raw response before notifying the listener. getInstance keeps one shared instance, so
 * listener and isThirdParty hold the values from the most recent login call.
 */
package com.evrovan.passportsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import cn.nubia.nbaccount.NbAccountEnvironment;
import cn.nubia.oauthsdk.OAuthError;
import cn.nubia.oauthsdk.OAuthInfo;
import cn.nubia.oauthsdk.OAuthManager;
import cn.nubia.oauthsdk.OAuthToken;
import cn.nubia.oauthsdk.response.OAuthTokenCallBack;

import com.evrovan.passportsdk.http.PassportRequest;
import com.evrovan.passportsdk.i.Action0;
import com.evrovan.passportsdk.permission.AndPermissionUtils;
import com.evrovan.passportsdk.util.CommonUtil;
import com.evrovan.passportsdk.util.Logger;
import com.evrovan.passportsdk.util.MobileUtil;
import com.evrovan.passportsdk.util.PreferenceUtil;
import com.evrovan.passportsdk.util.ResourceUtil;

import com.app.privacy.compliance.system.PackageUtils;

import lib.core.net.http.request.task.NetTask;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NubiaLoginManager extends BaseLoginManager {

    public static final String SCOPE = "user_profile";

    /**
     * Used both as the OAuth client id and as the third_appid request parameter, so both places
     * always carry the same value.
     */
    public String thirdAppId = null;
    /**
     * Built once in the constructor and reused for every OAuthManager created in login.
     */
    public OAuthInfo oAuthInfo = null;
    public OAuthManager oAuthManager = null;
    /**
     * Replaced on each login call; the callbacks read it when they fire, so results go to the
     * listener of the latest login.
     */
    public IResponseUIListener listener;

    public boolean isThirdParty = false;

    public static final int ERR_CODE_AUTHCODE_EMPTY_CODE = 268435204;//empty nubia auth code

    public static volatile NubiaLoginManager instance;

    /**
     * Besides passing appId and appKey to the base class, this fixes every OAuth setting up front:
     * the code response type, user_profile scope, a constant state value and skipping the SSO
     * confirm page.
     */
    public NubiaLoginManager(Context context, String appId, @NonNull String appKey, @NonNull String thirdAppId,
                         @NonNull String secretKey, @NonNull String redirectUrl) {
        super(appId, appKey, context);
        this.thirdAppId = thirdAppId;
        // Sets the Nubia account SDK to its release environment on every construction, before the
        // OAuth info is built.
        NbAccountEnvironment.setEnv(NbAccountEnvironment.Environment.RELEASE);
        //创建OAuth参数信息OAuthInfo
        oAuthInfo = new OAuthInfo.Builder()
                .setClientId(thirdAppId)//third app id
                .setClientKey(secretKey)//secret key
                .setRedirectUri(redirectUrl)//回调地址
                .setResponseType("code")//授权方式 code类型
                .setScope(SCOPE) //授权信息
                .setState("release_state")// 自定义参数
                .setSkipConfirm(true) // 是否跳过SSO授权确认页面
                .build();
    }

    /**
     * Double-checked locking: the volatile instance field lets the unsynchronized first check see
     * a fully built object. Once an instance exists, the arguments of later calls are ignored, so
     * different keys or redirect URLs passed afterwards have no effect.
     */
    public static NubiaLoginManager getInstance(Context context, String appId, @NonNull String appKey, @NonNull String thirdAppId,
                                   @NonNull String secretKey , @NonNull String redirectUrl) {
        if (instance == null) {
            synchronized (NubiaLoginManager.class) {
                if (instance == null) {
                    instance = new NubiaLoginManager(context, appId, appKey, thirdAppId, secretKey, redirectUrl);
                }
            }
        }
        return instance;
    }


    @Override
    public void login(final Activity activity, String phoneNum, IResponseUIListener listener, boolean isThirdParty) {
        this.listener = listener;
        this.isThirdParty = isThirdParty;

        // Either the system flag or the updated-system flag qualifies, so a system app that has
        // been updated still skips the permission request.
        if (isSystemApp(activity)){
            //NUBIA 系统应用可以直接获取授权登陆
            //实例化OAuthManager
            oAuthManager = new OAuthManager(activity, oAuthInfo);
            Logger.d("NubiaLoginManager", "start system app ssOAuthCode oAuthInfo,appId=" + oAuthInfo.getClientId()
                    + ",Uri=" + oAuthInfo.getRedirectUri()
                    + ",SCOPE=" + SCOPE);
            //开始SSO授权登录
            oAuthManager.ssOAuthCode(tokenCallBack,activity);
        } else {
            //第三方应用需先申请所需权限
            AndPermissionUtils.requestPermission(activity, 1, null, new Action0() {
                @Override
                public void call() {
                    oAuthManager = new OAuthManager(activity, oAuthInfo);
                    Logger.d("NubiaLoginManager", "start ssOAuthCode oAuthInfo,appId=" + oAuthInfo.getClientId()
                            + ",Uri=" + oAuthInfo.getRedirectUri()
                            + ",SCOPE=" + SCOPE);
                    //开始SSO授权登录
                    oAuthManager.ssOAuthCode(tokenCallBack,activity);
                }
            }, new Action0() {
                @Override
                public void call() {
                    if (NubiaLoginManager.this.listener != null)
                            NubiaLoginManager.this.listener.onFail(PassportConstant.ERR_CODE_LOGIN_NOT_AUTH_APP, "nubia".concat(ResourceUtil.getString(context, "passport_error_permission_refused", "\u7533\u8bf7\u767b\u5f55\u6240\u9700\u6743\u9650\u88ab\u62d2\u7edd")));
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE ,Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE);
        }
    }

    /**
     * A null package name, a missing package or missing application info all count as not a system
     * app.
     */
    public boolean isSystemApp(Context context){
        String packageName = context.getPackageName();
        if (packageName == null) return false;
        try{
            PackageInfo pkgInfo = PackageUtils.getPackageInfo(context.getPackageManager(), packageName, 0);
            if (pkgInfo != null && pkgInfo.applicationInfo != null){
                if ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0){
                    return true;
                }else if ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                    return true;
                }
            }
        }catch (PackageManager.NameNotFoundException nme){
            return false;
        }
        return false;
    }

    @Override
    public void destroy() {

    }


    public OAuthTokenCallBack tokenCallBack = new OAuthTokenCallBack() {
        @Override
        public void onError(OAuthError oAuthError) {
            // The SDK reports the error type as a string, but the listener expects an int code.
            String statusCodeStr = oAuthError.getErrorType();
            int statusCode;
            try {
                // A non-numeric or null type, such as "abc", fails to parse, and the code falls
                // back to 10000; "403" passes through as 403.
                statusCode = Integer.valueOf(statusCodeStr);
            } catch (Exception e) {
                e.printStackTrace();
                statusCode = 10000;
            }
            String msg = oAuthError.getErrorDescription();
            Logger.e("NubiaLoginManager", "[onError oAuthError] status errorType= " + statusCodeStr + ",errorCode=" + statusCode + ",msg = " + msg);
            if (listener != null) {
                listener.onFail(statusCode, msg);
            }
        }

        @Override
        public void onSuccess(OAuthToken oAuthToken) {
            String code = oAuthToken == null ? null : oAuthToken.getCode();
            Logger.d("NubiaLoginManager", "[onSuccess] code= " + code + ",oAuthToken=" + oAuthToken);
            // A null token and an empty code are treated alike, and both produce
            // ERR_CODE_AUTHCODE_EMPTY_CODE instead of a passport request.
            if (code == null || "".equals(code)) {
                if (listener != null)
                    listener.onFail(ERR_CODE_AUTHCODE_EMPTY_CODE, "empty authCode=" + code);
            } else {
                requestSogouLogin(code, true);
            }
        }
    };

    private void requestSogouLogin(String code, boolean isNewUser){
        Logger.d("NubiaLoginManager", "[loginSogouPassport] code=" + code + "url:" + PassportInternalConstant.PASSPORT_URL_AUTH_NUBIA);
        // The inner listener wraps the caller's listener, so the caller is told of the result only
        // after the passport response has been handled here.
        PassportRequest request = new PassportRequest(context, PassportInternalConstant.PASSPORT_URL_AUTH_NUBIA, NetTask.REQUEST_POST, 0, Configs.isEncrypt(), new IResponseUIListener() {
            @Override
            public void onFail(int errCode, String errMsg) {
                Logger.e("NubiaLoginManager", "[" + "loginSogouPassport" + ".onFail] [login sg passport] errCode=" + errCode + ",errMsg=" + errMsg);
                if (listener != null) {
                    listener.onFail(errCode, errMsg);
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    Logger.d("NubiaLoginManager", "[" + "loginSogouPassport" + ".onSuccess] [login sg passport] result=" + result.toString());
                    // User info is written before the sgid and the raw response are stored, and
                    // all three happen before the caller's onSuccess.
                    UserInfoManager.getInstance(context).writeUserInfo(result, false);
                    // sgid is stored only when the response contains it; otherwise any value
                    // already saved stays as it was.
                    if (result.has("sgid"))
                        PreferenceUtil.setSgid(context, result.getString("sgid"));
                    String userinfo = result.toString();
                    PreferenceUtil.setUserinfo(context, userinfo, LoginManagerFactory.ProviderType.NUBIA.toString());
                    if (listener != null)
                        listener.onSuccess(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e("NubiaLoginManager", e);
                    // Any JSONException raised while storing the result is reported as error -8
                    // with the exception text, and the caller's onSuccess is then not called.
                    if (listener != null)
                        listener.onFail(-8, e.toString());
                }
            }
        });
        String instanceId = MobileUtil.getInstanceId(context);
        // A LinkedHashMap keeps insertion order, so the parameters are handed to the request in
        // the order they are added here.
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("type", "wap");
        map.put("client_id", clientId);
        // The signature is computed while only type and client_id are in the map, so the later
        // entries are not part of the value passed to getParamsMD5. Moving this line further down
        // would change what gets signed.
        map.put("code", CommonUtil.getParamsMD5(map, clientSecret));
        map.put("isthird", isThirdParty ? "1" : "0");
        map.put("expires_in", "7776000");
        map.put("instance_id", instanceId);
        map.put("third_appid", thirdAppId);
        // The Nubia authorization code travels as tcode, because the code key already holds the
        // signature.
        map.put("tcode", code);
        map.put("appid_type", "1");
        request.setParams(map);
        request.execute();

    }

}
