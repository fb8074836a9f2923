package com.evrovan.passportsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evrovan.passportsdk.http.PassportRequest;
import com.evrovan.passportsdk.util.Logger;
import com.evrovan.passportsdk.util.PreferenceUtil;

import org.json.JSONObject;

import lib.core.net.http.request.task.NetTask;

import java.lang.ref.WeakReference;

/**
 * What every login manager shares: the app's passport client id and secret, the passport user
 * info request and the logout.
 */
public abstract class BaseLoginManager implements ILoginManager {
    public Context context;
    /**
     * The same application context as context, under the name some managers use.
     */
    public Context mContext;
    /**
     * The activity of the login in progress.
     */
    public WeakReference<Activity> mActivityRef;
    public String clientId;
    public String clientSecret;
    /**
     * clientId and clientSecret under the names some managers use.
     */
    public String mClientId;
    public String mClientSecret;

    public BaseLoginManager(String clientId, String clientSecret, Context context) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.mClientId = clientId;
        this.mClientSecret = clientSecret;
        this.context = context == null ? null : context.getApplicationContext();
        this.mContext = this.context;
    }

    public Activity getActivity() {
        return mActivityRef == null ? null : mActivityRef.get();
    }

    /**
     * Set by a login that only binds the third-party account to the logged-in user.
     */
    public boolean justForBind;

    /**
     * Each manager overrides this login or the one with forResult; each of the two goes on to the
     * other.
     */
    @Override
    public void login(Activity activity, String userInfo, IResponseUIListener listener, boolean isThird) {
        login(activity, userInfo, listener, isThird, false);
    }

    public void login(Activity activity, String userInfo, IResponseUIListener listener, boolean isThird, boolean forResult) {
        justForBind = forResult;
        login(activity, userInfo, listener, isThird);
    }

    /**
     * Asks the passport server for the logged-in user's profile and keeps what it answers.
     */
    public void getUserInfo(final IResponseUIListener listener) {
        String sgid = PreferenceUtil.getSgid(context);
        if (TextUtils.isEmpty(sgid)) {
            if (listener != null) {
                listener.onFail(PassportConstant.ERR_CODE_USERINFO_NOT_LOGIN, "not login");
            }
            return;
        }
        PassportRequest request = new PassportRequest(context, PassportInternalConstant.PASSPORT_URL_USERINFO, NetTask.REQUEST_POST, 0,
                Configs.isEncrypt(), new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject result) {
                UserInfoManager.getInstance(context).writeUserInfo(result, true);
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (listener != null) {
                    listener.onFail(errCode, errMsg);
                }
            }
        });
        request.addParam("client_id", clientId);
        request.addParam("sgid", sgid);
        request.execute();
    }

    /**
     * Ends the session on the passport server and forgets the user here at once, without waiting
     * for the server's answer.
     */
    @Override
    public void logout() {
        if (context == null) {
            return;
        }
        String sgid = PreferenceUtil.getSgid(context);
        Logger.i("BaseLoginManager", "[logout] hasSgid=" + !TextUtils.isEmpty(sgid));
        if (!TextUtils.isEmpty(sgid)) {
            PassportRequest request = new PassportRequest(context, PassportInternalConstant.PASSPORT_URL_LOGOUT, NetTask.REQUEST_POST, 0,
                    Configs.isEncrypt(), null);
            request.addParam("client_id", clientId);
            request.addParam("sgid", sgid);
            request.execute();
        }
        UserInfoManager.getInstance(context).clearUserInfo();
        PreferenceUtil.clearUserinfo(context);
    }

    @Override
    public void destroy() {
    }
}
