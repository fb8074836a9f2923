/*
 * Signs a user in through the Xiaomi OAuth library, then exchanges the result for a session with
 * this SDK's own server. `login` stores the activity, listener and third-user flag, then starts
 * `AuthCodeTask`, which gets an authorization code off the main thread. When that succeeds,
 * `requestAccessToken` trades the code for tokens over HTTP, and `loginPassport` posts those
 * tokens, signed with the client secret, through `PassportRequest`. The fields are shared state
 * that each step fills in for the next. `destroy` clears `context`, and every later callback
 * checks it and stops.
 */
package com.evrovan.passportsdk;

import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evrovan.passportsdk.http.PassportRequest;
import com.evrovan.passportsdk.util.CommonUtil;
import com.evrovan.passportsdk.util.ConfigUtils;
import com.evrovan.passportsdk.util.Logger;
import com.evrovan.passportsdk.util.MobileUtil;
import com.evrovan.passportsdk.util.PreferenceUtil;
import com.evrovan.passportsdk.util.ResourceUtil;
import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import network.http.client.core.base.request.HttpRequest;
import network.http.client.core.base.request.HttpResponseListener;

import lib.core.net.http.request.task.NetTask;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MILoginManager extends BaseLoginManager {
    /**
     * Singleton created by `getInstance` and set back to null by `destroy`, so the next
     * `getInstance` call builds a fresh manager.
     */
    public static MILoginManager instance;
    public IResponseUIListener listener;
    public Context context;
    public boolean thirdUser;

    /**
     * 小米第三方Id
     */
    public String mobileAppId;
    /**
     * 小米第三方key
     */
    public String mobileSecret;

    public String instanceId;

    /**
     * `accessToken`, `refreshToken`, `openId` and `expiresIn` are filled from the token response.
     * `loginPassport` reads `refreshToken` from this field, not from a parameter.
     */
    public String accessToken;
    public String refreshToken;
    public String openId;
    public String expiresIn;
    /**
     * Written on the background thread by `AuthCodeTask` and read on the main thread by
     * `requestAccessToken` after the task finishes.
     */
    public String authCode;
    public String redirectUrl;
    public String clientId;
    public String clientSecret;

    public Activity activity;

    /**
     * Keeps the application context, not the caller's context, so no activity is held through this
     * field. An empty or null `redirectUrl` falls back to a built-in default. `checkArgs` runs
     * after that fallback, so it checks the resolved redirect, not the raw argument.
     */
    public MILoginManager(Context context, String mobileAppId, String appKey, String redirectUrl, String clientId, String clientSecret) {
        super(clientId, clientSecret,context);
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.context = context.getApplicationContext();
        this.instanceId = MobileUtil.getInstanceId(this.context);
        this.mobileSecret = appKey;

        if (TextUtils.isEmpty(redirectUrl)) {
            this.redirectUrl = "https://account.acme.example";
        } else {
            this.redirectUrl = redirectUrl;
        }

        this.mobileAppId = mobileAppId;

        Logger.d("MILoginManager", String.format("[MILoginManager] mContext=%s, mClientId=%s, " +
                        "mobileAppId=%s, mInstanceId=%s, redirectUrl=%s",
                this.context, this.clientId, mobileAppId, instanceId, redirectUrl));
        ConfigUtils.checkArgs("[MILoginManager] appId, mobileSecret, redirectUrl", mobileAppId, appKey, this.redirectUrl);
    }

    /**
     * Synchronized lazy singleton. Only the first call's arguments are used; later calls return
     * the existing instance and ignore their arguments until `destroy` resets it.
     */
    public synchronized static ILoginManager getInstance(Context context, String mobileAppId, String appKey,
                                                         String redirectUrl, String clientId, String clientSecret) {
        if (instance == null) {
            instance = new MILoginManager(context, mobileAppId, appKey, redirectUrl, clientId, clientSecret);
        }

        return instance;
    }

    public static LoginManagerFactory.ProviderType getProviderType() {
        return LoginManagerFactory.ProviderType.MI;
    }


    @Override
    public void destroy() {
        Logger.i("MILoginManager", "[destroy] [call] mContext=" + context + ", mListener=" + listener
                + ", mInstance=" + instance);

        // Nulling `context` is what makes the pending token and server callbacks return early
        // instead of reporting results after `destroy`.
        context = null;
        listener = null;
        activity = null;
        instance = null;
    }

    @Override
    public void login(final Activity activity, String username, IResponseUIListener listener,
                      boolean thirdUser) {
        Logger.i("MILoginManager", "##login## [login] [call] activity="
                + activity.getLocalClassName() + ", getThirdUser=" + thirdUser);

        // These fields must be set before the task starts, because the task and its callbacks read
        // them rather than taking parameters.
        this.listener = listener;
        this.thirdUser = thirdUser;
        this.activity = activity;

        // Runs on the thread-pool executor because `getResult` in the task blocks while the
        // authorization completes.
        new AuthCodeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void onActivityResultData(int requestCode, int resultCode, Intent data,
                                     IResponseUIListener listener) {

    }

    private void loginPassport(final String openId, String accessToken, String expiresIn,
                               boolean thirdUser, final IResponseUIListener listener) {
        Logger.d("MILoginManager", "[loginAcmePassport] openId=" + openId);

        // Quits silently when the manager was destroyed while the token request was in flight. The
        // listener is then never called.
        if (context == null) {
            Logger.i("MILoginManager", "[loginAcmePassport] quit mContext is null");
            return;
        }

        PassportRequest request = new PassportRequest(context,
                PassportInternalConstant.PASSPORT_URL_AUTH_MI, NetTask.REQUEST_POST, 0,
                Configs.isEncrypt(), new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    if (context == null) {
                        Logger.i("MILoginManager", "[loginAcmePassport] quit mContext is null");
                        return;
                    }

                    Logger.d("MILoginManager", "[loginAcmePassport.onSuccess] [login sg passport] result="
                            + result);
                    UserInfoManager userInfoManager = UserInfoManager.getInstance(context);
                    // User info is written before `sgid` and the raw JSON are stored, and all
                    // three are saved before the listener hears of success.
                    userInfoManager.writeUserInfo(result, false);

                    // 设置sgid
                    if (result.has("sgid")) {
                        String sgid = result.getString("sgid");
                        PreferenceUtil.setSgid(context, sgid);
                    }

                    String userinfo = result.toString();
                    PreferenceUtil.setUserinfo(context, userinfo, LoginManagerFactory.ProviderType.MI.toString());

                    listener.onSuccess(result);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing or mistyped `sgid` value is reported as error -5 rather than
                    // success, even though `writeUserInfo` has already run.
                    listener.onFail(-5, ResourceUtil.getString(context, "passport_error_json", "JSON解析异常"));
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Logger.e("MILoginManager", "[loginAcmePassport.onFail] [login sg passport] " +
                        "errCode=" + errCode + ", errMsg=" + errMsg);
                listener.onFail(errCode, errMsg);
            }
        });

        // `LinkedHashMap` keeps insertion order, so the parameters stay in the order they are put
        // below.
        HashMap<String, String> maps = new LinkedHashMap<String, String>();
        int third = Integer.valueOf(thirdUser ? 1 : 0);
        maps.put("access_token", accessToken);
        maps.put("client_id", clientId);
        maps.put("expires_in", expiresIn);
        maps.put("instance_id", instanceId);
        maps.put("isthird", third+"");
        maps.put("openid", openId);
        maps.put("refresh_token", refreshToken);
        // The digest covers only the seven entries added so far, keyed with `clientSecret`. `code`
        // itself and `third_appid` are added afterwards and are not part of it.
        String md5Hex = CommonUtil.getParamsMD5(maps, clientSecret);
        maps.put("code", md5Hex);
        maps.put("third_appid", mobileAppId);

        request.setParams(maps);
        request.execute();
    }

    /**
     * Posts to the main looper because it is also called from `doInBackground`. The null check
     * runs when the message is handled, so a `destroy` before then drops the error.
     */
    public void onFail(final int errCode, final String errMsg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(listener!=null) {
                    Logger.e("MILoginManager", "[onFail] [login xiao mi] errCode=" + errCode + ", errMsg=" + errMsg);
                    listener.onFail(errCode, errMsg);
                }
            }
        });

    }

    /**
     * Unlike `onFail`, this calls the listener on the caller's thread without posting.
     */
    public void onSuccess(JSONObject result) {
        if(listener!=null) {
            listener.onSuccess(result);
        }
    }

    /* 获取登录授权码的线程 */
    public class AuthCodeTask extends AsyncTask<Void, Void, Boolean> {

        private AuthCodeTask() {
        }

        /**
         * The result is a success flag only; failures have already been reported through `onFail`
         * before it returns.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            return requestAuthCode();
        }

        /**
         * Returns true only when the library returns a code without an error, storing it in
         * `authCode`. Every other outcome reports one error and falls through to return false.
         */
        private boolean requestAuthCode() {
            Logger.i("MILoginManager", "[AuthTask.doInBackground] [start get auth code from xiaomi service]");

            try {
                XiaomiOAuthorize authorize = new XiaomiOAuthorize();
                // A non-numeric `mobileAppId` throws `NumberFormatException` here, which is caught
                // by the generic handler and reported as -1002. Scope values and keep-cookies are
                // passed through to the library unchanged.
                XiaomiOAuthResults ret = authorize.setAppId(Long.valueOf(mobileAppId))
                        .setRedirectUrl(redirectUrl)
                        .setScope(new int[]{1, 3})
                        .setKeepCookies(true)
                        .startGetOAuthCode(activity)
                        .getResult();

                if (!ret.hasError()) {
                    authCode = ret.getCode();
                    return true;
                } else {
                    int errCode = ret.getErrorCode();
                    String errMsg = ret.getErrorMessage();
                    onFail(errCode, errMsg);

                }
            } catch (OperationCanceledException e) {
                e.printStackTrace();
                // Cancellation by the user maps to the shared cancel code, so callers can tell it
                // apart from real failures.
                onFail(PassportConstant.ERR_CODE_LOGIN_CANCEL, ResourceUtil.getString(context, "passport_error_login_cancel", "用户取消登录"));
            } catch (IOException e) {
                e.printStackTrace();
                onFail(-13, ResourceUtil.getString(context, "passport_error_io", "读写异常"));
            } catch (XMAuthericationException e) {
                e.printStackTrace();
                onFail(-1003, ResourceUtil.getString(context, "passport_error_login_fail", "登录失败"));
            } catch (Exception e) {
                e.printStackTrace();
                onFail(-1002, ResourceUtil.getString(context, "passport_error_login_fail", "登录失败"));
            }

            // Reached only on failure paths, since success returns inside the try.
            Logger.i("MILoginManager", "[AuthTask.doInBackground] [get oauth code end]");
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onAuthResult(result);
        }

        /**
         * Runs on the main thread. On false it does nothing because the error was already sent. On
         * true it stops if `destroy` ran meanwhile; otherwise it continues to the token exchange.
         */
        public void onAuthResult(Boolean result) {
            if (result) {
                if (context == null) {
                    return;
                }
                requestAccessToken();
            }
        }

    }

    /**
     * Builds the token URL by hand. Each value is URL-encoded as UTF-8, and
     * `UnsupportedEncodingException` is an `IOException`, so it lands in the catch below as error
     * -13.
     */
    private void requestAccessToken() {
        Logger.d("MILoginManager", "[getAccessToken] [start get xiaomi access token]");

        try {
            String encodedMobileAppId = URLEncoder.encode(mobileAppId, "UTF-8");
            String encodedRedirectUrl = URLEncoder.encode(redirectUrl, "UTF-8");
            String encodedMobileSecret = URLEncoder.encode(mobileSecret, "UTF-8");
            String encodedGrantType = URLEncoder.encode("authorization_code", "UTF-8");
            String encodedAuthCode = URLEncoder.encode(authCode, "UTF-8");

            String url = "https://account.xiaomi.com/oauth2/token?client_id=" +
                    encodedMobileAppId + "&redirect_uri=" + encodedRedirectUrl + "&client_secret=" +
                    encodedMobileSecret + "&grant_type=" + encodedGrantType + "&code=" + encodedAuthCode;

            HttpRequest httpRequest = new HttpRequest(context,
                    0, 10,
                    url, new HttpResponseListener() {

                @Override
                public void onResponse(int statusCode, String entity) {
                    Logger.d("MILoginManager",
                            "[getAccessToken.onResponse] [get xiaomi access token result] responseCode="
                                    + statusCode);

                    try {
                        if (context == null){
                            return;
                        }

                        // The marker text is removed from the response before parsing; a body that
                        // is still not JSON goes to the catch as -5.
                        JSONObject result = new JSONObject(entity.replace("&&&START&&&", ""));

                        // The server's `error` string is passed as the numeric error code, with
                        // `error_description` as the message.
                        if(result.has("error")){
                            String errCode = result.getString("error");
                            String errDesc = result.getString("error_description");
                            MILoginManager.this.onFail(Integer.valueOf(errCode), errDesc);
                        } else {
                            // Stores the tokens on the manager and saves the open id in
                            // preferences before calling `loginPassport`, which relies on
                            // `refreshToken` already being set here.
                            accessToken = result.getString("access_token");
                            refreshToken = result.getString("refresh_token");
                            openId = result.getString("openId");
                            PreferenceUtil.setThirdPartOpenId(context, openId);
                            expiresIn = result.getString("expires_in");
                            loginPassport(openId, accessToken, expiresIn, thirdUser, listener);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        MILoginManager.this.onFail(-5, ResourceUtil.getString(context, "passport_error_json", "JSON解析异常"));
                    }
                }
            });
            httpRequest.execute();

        } catch (IOException e) {
            e.printStackTrace();
            onFail(-13, ResourceUtil.getString(context, "passport_error_io", "读写异常"));
        }
    }

}
