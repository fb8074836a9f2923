/*
 * Signs a user in with a Huawei account and then logs them into the passport server with the
 * resulting token, as a process-wide singleton. login stores the caller's listener and options,
 * then signIn tries a silent Huawei sign-in. If that fails, an interactive sign-in screen is
 * launched, and its result must be passed back through onActivityResultData. Both paths copy the
 * account into extraEntity and call doLoginTransaction, which posts a signed request and reports
 * the outcome once through notifySuccess or notifyFail. logout signs out of Huawei when a service
 * exists, then runs the base logout.
 */
package com.evrovan.passportsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hmf.tasks.OnCanceledListener;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.evrovan.passportsdk.activity.HuaweiAssistActivity;
import com.evrovan.passportsdk.entity.BaseExtraEntity;
import com.evrovan.passportsdk.http.PassportRequest;
import com.evrovan.passportsdk.util.CommonUtil;
import com.evrovan.passportsdk.util.Logger;
import com.evrovan.passportsdk.util.MobileUtil;
import com.evrovan.passportsdk.util.PreferenceUtil;
import com.evrovan.passportsdk.util.ResourceUtil;

import lib.core.net.http.request.task.NetTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 华为帐号的登录和注销。
 */
public class HuaWeiLoginManager extends BaseLoginManager {

    public static final String TAG = "HuaWeiLoginManager";

    /**
     * Holds the token, open id and display name copied from the last Huawei account, and the app
     * id; doLoginTransaction reads them to build the server request.
     */
    public BaseExtraEntity extraEntity = new BaseExtraEntity();

    public String instanceId;
    public String mobileAppId;
    public String loginParam;

    public static HuaWeiLoginManager instance;

    public AccountAuthService authService;

    /**
     * Sent to the server as isthird, "1" when true and "0" otherwise.
     */
    public boolean thirdUser;

    /**
     * One-shot callback: notifySuccess and notifyFail clear it after calling it, so each login
     * reports at most once.
     */
    public IResponseUIListener listener;

    public AccountAuthParams authParams;

    public HuaWeiLoginManager(Context context, String clientId, String clientSecret) {
        super(clientId, clientSecret, context);

        // The instance id is read once at construction and reused for every login request.
        instanceId = MobileUtil.getInstanceId(mContext);

        try {
            mobileAppId = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("com.huawei.hms.client.appid");
            Logger.d(TAG, " mobileAppId=" + mobileAppId);

            // Keeps the text after the first "=" of the manifest value, so "appid=12345" becomes
            // "12345"; with no "=", indexing throws into the catch and mobileAppId keeps the whole
            // value.
            if (!TextUtils.isEmpty(mobileAppId)) {
                String[] appidArr = mobileAppId.split("=");
                mobileAppId = appidArr[1];
            }
            Logger.d(TAG, " realMobileAppId=" + mobileAppId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        extraEntity.setMobileAppId(mobileAppId);
        // 配置参数
        AccountAuthParamsHelper authParamsHelper = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM);
        authParamsHelper.setAccessToken();
        authParamsHelper.setAuthorizationCode();
        authParams = authParamsHelper.createParams();
    }

    /**
     * Once an instance exists, later calls return it and ignore the new context, client id and
     * secret.
     */
    public synchronized static HuaWeiLoginManager getInstance(Context context, String clientId, String clientSecret) {
        if (instance == null) {
            instance = new HuaWeiLoginManager(context, clientId, clientSecret);
        }
        return instance;
    }

    public synchronized static HuaWeiLoginManager get() {
        return instance;
    }

    @Override
    public void destroy() {
        Logger.d(TAG, "destroy enter");
        // Clearing the static reference makes the next getInstance build a fresh manager.
        instance = null;

        listener = null;

        if (authService != null) {
            authService = null;
        }
    }

    public IResponseUIListener getListener() {
        return listener;
    }

    @Override
    public void login(Activity activity, String businessId, IResponseUIListener listener, boolean thirdUser) {
        Logger.i(TAG, "##login## [login] [call] activity=" + activity.getLocalClassName() + ", getThirdUser=" + thirdUser);

        // The activity is held weakly so the manager does not keep it alive.
        mActivityRef = new WeakReference<>(activity);
        this.loginParam = businessId;
        this.listener = listener;
        this.thirdUser = thirdUser;

        signIn(activity);
    }

    private void signIn(Activity activity) {
        // A new auth service is created per login, replacing any earlier one that logout would
        // sign out.
        authService = AccountAuthManager.getService(activity, authParams);
        Task<AuthAccount> task = authService.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            // 登录成功后拉取华为账号信息，调用服务端接口登录
            @Override
            public void onSuccess(AuthAccount authAccount) {
                Logger.i(TAG, "displayName:" + authAccount.getDisplayName());
                copyAccountValue(authAccount);
                doLoginTransaction();
            }
        });
        task.addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                // Cancellation is reported straight to the caller, without trying interactive
                // sign-in.
                notifyFail(PassportConstant.ERR_CODE_LOGIN_CANCEL, ResourceUtil.getString(mContext, "passport_error_login_cancel", "用户取消登录"));
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                //  调用getSignInIntent()接口，重定向到华为帐号登录授权页面
                Intent signInIntent = authService.getSignInIntent();
                // This request code must match the one checked in onActivityResultData, or the
                // interactive result is ignored.
                HuaweiAssistActivity.resolveAuth(activity, signInIntent, 11261);
            }
        });
    }

    /**
     * 调用服务端接口，执行登录
     */
    private void doLoginTransaction() {
        Logger.d(TAG, "doLoginTransation enter");

        PassportRequest request = new PassportRequest(
                mContext,
                PassportInternalConstant.PASSPORT_URL_AUTH_HUAWEI,
                NetTask.REQUEST_POST,
                0,
                Configs.isEncrypt(),
                new IResponseUIListener() {

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        Logger.e(TAG, "[doLoginTransation.onFail] [login sg passport] errCode=" + errCode + ", errMsg=" + errMsg);
                        // Server errors are passed to the caller with the server's own code and
                        // message.
                        notifyFail(errCode, errMsg);
                    }

                    @Override
                    public void onSuccess(final JSONObject result) {
                        try {
                            Logger.d(TAG, "[doLoginTransation.onSuccess] [login sg passport] result=" + result);
                            UserInfoManager.getInstance(mContext).writeUserInfo(result, false);
                            // sgid is stored only when the response carries it; the rest of the
                            // response is saved either way.
                            boolean hasSgid = result.has("sgid");
                            String sgid = "";
                            if(hasSgid){
                                sgid = result.getString("sgid");
                                PreferenceUtil.setSgid(mContext, sgid);
                            }
                            // Stores the Huawei open id, which copyAccountValue placed in the uid
                            // slot.
                            PreferenceUtil.setThirdPartOpenId(mContext,extraEntity.getUid());
                            PreferenceUtil.setUserinfo(mContext, result.toString(), LoginManagerFactory.ProviderType.HUAWEI.toString());
                            notifySuccess(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Reports a parse failure with the fixed code -8.
                            notifyFail(-8, ResourceUtil.getString(mContext, "passport_error_json", "JSON解析异常"));
                        }
                    }
                });

        // code 是其前面各参数的 MD5 签名
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("access_token", extraEntity.getAccessToken());
        params.put("client_id", mClientId);
        params.put("expires_in", "7776000");
        params.put("instance_id", instanceId);
        params.put("isthird", thirdUser ? "1" : "0");
        params.put("openid", extraEntity.getUid());
        // The signature covers only the six entries above; uniqname and third_appid are added
        // afterwards and are not part of it.
        params.put("code", CommonUtil.getParamsMD5(params, mClientSecret));
        params.put("uniqname", extraEntity.getUniqname());
        params.put("third_appid", mobileAppId);
        request.setParams(params);
        request.execute();
    }

    /**
     * 执行登出操作
     */
    @Override
    public void logout() {
        // Only signs out of Huawei when a login has created a service; the base logout runs either
        // way.
        if (authService != null) {
            signOut();
        }
        super.logout();
    }

    private void signOut() {
        if (authService == null) {
            return;
        }
        // Sign-out runs asynchronously and its result is only logged, so logout returns before it
        // finishes and the caller is not told of failures.
        Task<Void> signOutTask = authService.signOut();
        signOutTask.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // signout success
                    Logger.i(TAG, "onSuccess: ");
                } else {
                    //signout fail
                    Exception exception = task.getException();
                    if (exception instanceof ApiException) {
                        int errorCode = ((ApiException) exception).getStatusCode();
                        Logger.i(TAG, "onFailure: " + errorCode);
                    }
                }
            }
        });
    }

    private void copyAccountValue(AuthAccount account) {
        // On a null account extraEntity keeps its earlier values, which doLoginTransaction will
        // still send.
        if (account == null) {
            Logger.e(TAG, "copyAccountValue account null");
            return;
        }
        String uid = account.getUid();
        String openId = account.getOpenId();
        String accessToken = account.getAccessToken();
        String unionId = account.getUnionId();
        String displayName = account.getDisplayName();
        // String.valueOf turns a null avatar URI into the text "null" rather than failing.
        String photoUriString = String.valueOf(account.getAvatarUri());
        int status = account.getStatus();
        int gender = account.getGender();
        String serviceCountryCode = account.getServiceCountryCode();
        String countryCode = account.getCountryCode();

        StringBuilder builder = new StringBuilder("{");
        builder.append("uid: ").append(uid).append(",");
        builder.append("openid: ").append(openId).append(",");
        builder.append("accessToken: ").append(TextUtils.isEmpty(accessToken) ? accessToken : "***").append(",");
        builder.append("unionId: ").append(unionId).append(",");
        builder.append("displayName: ").append(displayName).append(",");
        builder.append("photoUriString: ").append(photoUriString).append(",");
        builder.append("status: ").append(status).append(",");
        builder.append("gender: ").append(gender).append(",");
        builder.append("serviceCountryCode: ").append(serviceCountryCode).append(",");
        builder.append("countryCode: ").append(countryCode).append("}");
        Logger.d(TAG, "copyAccountValue account=" + builder.toString());

        extraEntity.setAccessToken(account.getAccessToken());
        // The uid slot receives the open id, not the account's uid; the server request sends it as
        // openid.
        extraEntity.setUid(account.getOpenId());
        extraEntity.setUniqname(account.getDisplayName());
    }


    private void notifySuccess(JSONObject result) {
        // Closes the helper activity before calling back, so the caller sees the result after the
        // sign-in screen is gone.
        HuaweiAssistActivity.finishInstance();
        if (listener != null) {
            listener.onSuccess(result);
            listener = null;
        }
    }

    private void notifyFail(int errCode, String errMsg) {
        // Also used for cancel and sign-in errors, so the helper activity is closed on every
        // failure path.
        HuaweiAssistActivity.finishInstance();
        if (listener != null) {
            listener.onFail(errCode, errMsg);
            listener = null;
        }
    }

    public void setListener(IResponseUIListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called from the activity that receives the interactive sign-in result; other request
     * codes are ignored.
     */
    public void onActivityResultData(int requestCode, int resultCode, Intent data, IResponseUIListener listener) {
        Logger.d(TAG, "onActivityResultData requestCode=" + requestCode + ",resultCode=" + resultCode);
        if (requestCode == 11261) { // 华为登录
            // Replaces whatever listener login stored with the one given here, which then receives
            // the final result.
            this.listener = listener;
            try {
                Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
                if (authAccountTask.isSuccessful()) {
                    AuthAccount authAccount = authAccountTask.getResult();
                    Logger.d(TAG, "huaweiAccount:" + authAccount);
                    copyAccountValue(authAccount);
                    doLoginTransaction();
                } else {
                    int errorCode = ((ApiException) authAccountTask.getException()).getStatusCode();
                    Logger.e(TAG, "sign in failed : " + errorCode);
                    // Uses the Huawei status code as the error code passed to the listener.
                    notifyFail(errorCode, ResourceUtil.getString(null, "passport_error_login_fail", "login failed"));
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                // Any exception while reading the result, including a missing or malformed intent,
                // is reported with the fixed code -11.
                notifyFail(-11, ResourceUtil.getString(null, "passport_error_login_fail", "login failed"));
            }
        }
    }

}
