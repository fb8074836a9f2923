/*
 * Singleton login manager for the Baidu provider that hands the whole login to
 * WebViewLoginActivity. login stores the caller's listener in a static field and starts that
 * activity with this manager's clientId and the BAIDU provider type. destroy clears the context,
 * that static listener and the singleton, so the next getInstance builds a fresh manager.
 */
package com.evrovan.passportsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evrovan.passportsdk.activity.WebViewLoginActivity;
import com.evrovan.passportsdk.util.Logger;
import com.evrovan.passportsdk.util.MobileUtil;

/**
 * 百度登录管理器
 *
 **/

public class BaiduLoginManager extends BaseLoginManager {

    public static BaiduLoginManager instance;

    public Context context;

    public String clientId;

    public String clientSecret;

    public String instanceId;

    /**
     * Static, so it outlives any single manager; destroy nulls it together with instance.
     */
    public static IResponseUIListener mListener;




    /**
     * Synchronized lazy creation. The first call's arguments fix clientId and clientSecret until
     * destroy resets instance.
     */
    public static synchronized ILoginManager getInstance(Context context, String appId, String clientId, String clientSecret) {
        if (instance == null) {
            instance = new BaiduLoginManager(context, appId, clientId, clientSecret);
        }
        return instance;
    }

    public static LoginManagerFactory.ProviderType getProviderType() {
        return LoginManagerFactory.ProviderType.BAIDU;
    }

    public BaiduLoginManager(Context context, String appId, String clientId, String clientSecret) {
        super(clientId, clientSecret, context);
        // Keeps the application context rather than the caller's context, so the singleton does
        // not hold on to an activity.
        this.context = context.getApplicationContext();
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        instanceId = MobileUtil.getInstanceId(this.context);
        // The client secret is logged as *** in place of its value.
        Logger.d("BaiduLoginManager", String.format("[BaiduLoginManager] mContext=%s, mClientId=%s, mClientSecret=%s, mInstanceId=%s", this.context, this.clientId, "***", this.instanceId));
    }

    @Override
    public void destroy() {
        Logger.i("BaiduLoginManager", "[destroy] [call] mContext=" + context + ", mListener=" + mListener + ", mInstance=" + instance);
        context = null;
        mListener = null;
        instance = null;
    }

    @Override
    @SuppressWarnings("serial")
    public void login(Activity activity, String userInfo, IResponseUIListener listener, final boolean isThird) {
        // activity must be non-null here, because its class name is read for this log line.
        Logger.i("BaiduLoginManager", "##login## [login] [call] activity=" + activity.getLocalClassName());
        mListener = listener;
        WebViewLoginActivity.startActivity(activity, clientId, LoginManagerFactory.ProviderType.BAIDU, isThird, null);

    }

    public void onActivityResultData(int requestCode, int resultCode, Intent data, IResponseUIListener listener) {

    }
}
