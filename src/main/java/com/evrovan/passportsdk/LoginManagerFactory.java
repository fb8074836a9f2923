/*
 * Keeps the app's UserEntity in a static field and builds each provider's manager from it, passing
 * the passport client id and secret plus that provider's own keys. The managers come from their
 * own getInstance methods, and the factory itself is a process-wide singleton holding a
 * main-thread handler.
 */
package com.evrovan.passportsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evrovan.passportsdk.entity.UserEntity;

/**
 * Hands out the login manager of each provider, built from the app's UserEntity.
 */
public class LoginManagerFactory {

    public enum ProviderType {
        PASSPORT, UNIONPHONE, QQ, WECHAT, WEIBO, FACEBOOK, HUAWEI, MI, MEIZU_AUTHCODE, MEIZU_IMPLICIT, NUBIA, BAIDU, ALIPAY, SSO, OTHER
    }

    /**
     * The entity of the last login page, read again by the managers on each login.
     */
    public static UserEntity userEntity;
    /**
     * Overwritten with the context of the latest getInstance call, even when the singleton already
     * exists.
     */
    public static Context mContext;

    private static LoginManagerFactory instance;

    /**
     * Bound to the main looper, so anything posted through getMainHandler runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized LoginManagerFactory getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            instance = new LoginManagerFactory();
        }
        return instance;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * The manager of providerType, or null for a provider this app has no manager for.
     */
    public ILoginManager createLoginManager(Context context, UserEntity userEntity, ProviderType providerType) {
        // A null argument keeps the entity from an earlier call; only a non-null one replaces it.
        if (userEntity != null) {
            LoginManagerFactory.userEntity = userEntity;
        }
        UserEntity entity = LoginManagerFactory.userEntity;
        // If no entity has ever been set, every id and key passed below is null.
        String clientId = entity == null ? null : entity.getClientId();
        String clientSecret = entity == null ? null : entity.getClientSecret();
        // providerType must not be null, since switching on a null enum throws
        // NullPointerException. WECHAT, WEIBO, SSO and OTHER fall through to default.
        switch (providerType) {
            case PASSPORT:
                return PassportLoginManager.getInstance(context, clientId, clientSecret);
            case UNIONPHONE:
                return UnionPhoneLoginManager.getInstance(context, clientId, clientSecret,
                        entity == null ? null : entity.getUnionPhoneEntity());
            case QQ:
                // Argument order varies by manager: QQ takes its app id before the client id,
                // while Facebook takes it after the secret.
                return QQLoginManager.getInstance(context, entity == null ? null : entity.getQqMobileAppId(), clientId, clientSecret);
            case FACEBOOK:
                return FacebookLoginManager.getInstance(context, clientId, clientSecret, entity == null ? null : entity.getFbMobileAppId());
            case BAIDU:
                return BaiduLoginManager.getInstance(context, null, clientId, clientSecret);
            case HUAWEI:
                return HuaWeiLoginManager.getInstance(context, clientId, clientSecret);
            case MI:
                return MILoginManager.getInstance(context, entity == null ? null : entity.getMiMobileAppId(),
                        entity == null ? null : entity.getMiMobileSecret(), entity == null ? null : entity.getMiRedirectUrl(), clientId, clientSecret);
            case MEIZU_AUTHCODE:
            // Both Meizu types share one manager; the case that matched selects the auth type.
            case MEIZU_IMPLICIT:
                return MeiZuLoginManager.getInstance(context, clientId, clientSecret,
                        providerType == ProviderType.MEIZU_AUTHCODE ? MeiZuLoginManager.AUTH_TYPE_AUTHCODE : MeiZuLoginManager.AUTH_TYPE_IMPLICIT,
                        entity == null ? null : entity.getMeizuRedirectUrl(), entity == null ? null : entity.getMeizuClientID(),
                        entity == null ? null : entity.getMeizuScope());
            case NUBIA:
                return NubiaLoginManager.getInstance(context, clientId, clientSecret, entity == null ? null : entity.getNubiaAppId(),
                        entity == null ? null : entity.getNubiaAppKey(), entity == null ? null : entity.getNubiaRedirectUrl());
            case ALIPAY:
                return ALIPAYLoginManager.getInstance(context, clientId, clientSecret, entity == null ? null : entity.getAlipayAppID(),
                        entity == null ? null : entity.getAlipayPid());
            default:
                return null;
        }
    }

    public UnionLoginUiController createUnionLoginUiController(Context context, UserEntity userEntity) {
        // Unlike createLoginManager, this replaces the stored entity even when the argument is
        // null.
        LoginManagerFactory.userEntity = userEntity;
        return new UnionLoginUiController(context, userEntity);
    }
}
