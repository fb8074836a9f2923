/*
 * Singleton login manager for the Alipay provider. login records the caller's listener and flag,
 * then asks for storage and phone-state permissions. Depending on the permission callback it
 * either continues into proceedLogin or reports a refusal. isInstalled checks for the app's
 * package, and SSO login is reported as unsupported.
 */
package com.evrovan.passportsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.evrovan.passportsdk.i.Action0;
import com.evrovan.passportsdk.permission.AndPermissionUtils;
import com.evrovan.passportsdk.util.CommonUtil;
import com.evrovan.passportsdk.util.Logger;
import com.evrovan.passportsdk.util.ResourceUtil;

/**
 * 支付宝登录管理器
 **/

public class ALIPAYLoginManager extends BaseLoginManager implements IOtherSettingManager{

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile ALIPAYLoginManager instance;

    public IResponseUIListener responseListener;

    public boolean showLoginUi = false;

    public String appId = null;

    public String pid = null;
    /**
     * Only the first call constructs the manager; while an instance exists, the arguments of later
     * calls are ignored.
     */
    public static ALIPAYLoginManager getInstance(Context context, String clientId, @NonNull String clientSecret, @NonNull String appId, @NonNull String pid) {
        if (instance == null) {
            synchronized (ALIPAYLoginManager.class) {
                if (instance == null) {
                    instance = new ALIPAYLoginManager(context, clientId, clientSecret, appId, pid);
                }
            }
        }
        return instance;
    }

    public ALIPAYLoginManager(Context context, String clientId, @NonNull String clientSecret, @NonNull String appId, @NonNull String pid) {
        super(clientId, clientSecret, context);
        this.appId = appId;
        this.pid = pid;
    }

    @Override
    public boolean isInstalled(Activity activity) {
        // True when an app with this package name is installed, as decided by
        // CommonUtil.isInstalledApp.
        return CommonUtil.isInstalledApp(activity, "com.eg.android.AlipayGphone");
    }

    @Override
    public void destroy() {
    }


    @Override
    public boolean isSupportSSOLogin(Activity activity) {
        // Always false, so callers cannot take an SSO path for this provider.
        return false;
    }

    @Override
    public void login(final Activity activity, final String userInfo, final IResponseUIListener listener, final boolean isThird) {

        // Stored in fields because the permission callbacks run later and read responseListener. A
        // newer login call therefore replaces the listener an earlier call would report to.
        this.responseListener = listener;
        this.showLoginUi = isThird;

        // Request code 1 covers the two permissions listed at the end of the call. The first
        // callback proceeds with the login. The second sends ERR_CODE_LOGIN_NOT_AUTH_APP with the
        // message looked up under the passport_error_permission_refused key.
        AndPermissionUtils.requestPermission(activity, 1, null, new Action0() {
            @Override
            public void call() {
                Logger.d("ALIPAYLoginManager", "start ssOAuthCode oAuthInfo,appId=" + appId + ",pid=" + pid);
                proceedLogin(activity);
            }
        }, new Action0() {
            @Override
            public void call() {
                if (responseListener != null) {
                    responseListener.onFail(PassportConstant.ERR_CODE_LOGIN_NOT_AUTH_APP
                            , ResourceUtil.getString(mContext
                                    , "passport_error_permission_refused"
                                    , "申请登录所需权限被拒绝"));
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

    }


    private void proceedLogin(Activity activity) {
    }
}
