/*
 * Runs a QQ login and then a sign-in to the account service. login stores the caller's listener
 * and a QQ UI listener in static fields, then starts QQAssistActivity, and staticGetQQListener
 * hands that listener out. When QQ answers, onComplete takes openid, access_token and expires_in
 * from the response and puts the token on the shared QQApi. loginSogouPassport then posts these
 * values and any other response fields to the QQ auth endpoint, with a code signed using
 * clientSecret. The fields instance, mTencent, mQQListener and mListener are static and shared
 * across calls, and destroy clears all of them.
 */
package com.evrovan.passportsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrovan.passportsdk.activity.QQAssistActivity;
import com.evrovan.passportsdk.http.PassportRequest;
import com.evrovan.passportsdk.util.CommonUtil;
import com.evrovan.passportsdk.util.ConfigUtils;
import com.evrovan.passportsdk.util.Logger;
import com.evrovan.passportsdk.util.MobileUtil;
import com.evrovan.passportsdk.util.PreferenceUtil;
import com.evrovan.passportsdk.util.ResourceUtil;

import lib.qq.connect.QQApi;
import lib.qq.connect.QQUiError;
import lib.qq.connect.QQUiListener;

import lib.core.net.http.request.task.NetTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用QQ登录统一帐号（无界面，app开发者自己定制）
 */
public class QQLoginManager extends BaseLoginManager implements IOtherSettingManager {

    private static final String TAG = "QQLoginManager";
    public Context context;
    /**
     * Static, so every manager shares one QQApi; each constructor call replaces it, and destroy
     * releases it and sets it to null.
     */
    public static QQApi mTencent;
    /**
     * Set by login; staticGetQQListener returns it before it falls back to the default listener.
     */
    public static QQUiListener mQQListener;
    /**
     * Recomputed on each login; getUserInfo checks the QQ session only while this is true.
     */
    public boolean isSSOSupported; //SSO支持登陆
    public String clientId;
    public String clientSecret;
    public String instanceId;	//唯一id
    public String mobileAppId;	//app id，QQ开放平台id

    public static QQLoginManager instance;
    public static IResponseUIListener mListener;

    /**
     * 请求code
     */
    public static final int REQUEST_CODE = 0x0000EA60;

    /**
     * Reads the three keys written by saveInstanceState; if any of them is missing or empty it
     * returns null and creates no manager.
     */
    public static ILoginManager getInstance(Context context, Bundle bundle) {
        String mobileAppId = bundle.getString("mobileAppId");
        String clientId = bundle.getString("clientId");
        String clientSecret = bundle.getString("clientSecret");
        if (!TextUtils.isEmpty(mobileAppId) && !TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(clientSecret)) {
            return getInstance(context, mobileAppId, clientId, clientSecret);
        } else {
            return null;
        }
    }

    public static LoginManagerFactory.ProviderType getProviderType() {
    	return LoginManagerFactory.ProviderType.QQ;
    }
    
    /**
     * Once a manager exists, later calls return it and ignore the new arguments until destroy
     * resets instance; synchronized so concurrent first calls cannot build two managers.
     */
    public static synchronized ILoginManager getInstance(Context context, String mobileAppId, String clientId, String clientSecret) {
        if (instance == null) {
            instance = new QQLoginManager(context, mobileAppId, clientId, clientSecret);
        }
        return instance;
    }

    public QQLoginManager(Context context, String mobileAppId, String clientId, String clientSecret) {
        super(clientId, clientSecret, context);
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        // Keeps the application context rather than the caller's, so the long-lived singleton
        // holds no Activity.
        this.context = context.getApplicationContext();
        this.instanceId = MobileUtil.getInstanceId(this.context);
        this.mobileAppId = mobileAppId;
        Logger.d(TAG, String.format("[QQLoginManager] mContext=%s, mClientId=%s, mobileAppId=%s, mInstanceId=%s",
                this.context, this.clientId, mobileAppId, instanceId));
        ConfigUtils.checkArgs("[QQLoginManager] mobileAppId", mobileAppId);
        // Overwrites the static QQApi, so all listeners and later calls use the client for this
        // mobileAppId.
        mTencent = QQApi.createInstance(mobileAppId, this.context);
    }

    /**
     * Does nothing when no manager exists, so a restore through getInstance(Context, Bundle) then
     * returns null.
     */
    public static void saveInstanceState(Bundle bundle) {
        QQLoginManager manager = instance;
        if (manager != null) {
            bundle.putString("mobileAppId", manager.mobileAppId);
            bundle.putString("clientId", instance.clientId);
            bundle.putString("clientSecret", instance.clientSecret);
        }
    }

    /**
	 * 获取QQ相关的监听器
	 * @param getThirdUser	是否获取第三方内容
	 * @param isDefault	     使用标识，true表示为当前类的实现
	 * @param callback	            回调接口
	 */
	public QQUiListener getQQListener(final boolean getThirdUser, final boolean isDefault, final IResponseUIListener callback) {
		// With isDefault false the listener was built by login, so cancel, complete and error each
		// finish QQAssistActivity first. The default listener leaves the activity alone because it
		// sends results back through it.
		return new QQUiListener(){

			@Override
			public void onCancel() {
				if (!isDefault) {
				    QQAssistActivity.finishInstance();
				}
				Logger.i(TAG, "[getQQListener.onCancel] [login cancel]");
                if (callback != null) {
                    callback.onFail(PassportConstant.ERR_CODE_LOGIN_CANCEL,
                            ResourceUtil.getString("passport_error_cancel"));
                }
			}

			@Override
			public void onComplete(Object response) {
				if (!isDefault) {
				    QQAssistActivity.finishInstance();
				}
				
				if (callback == null) {
				    Logger.i(TAG, "[getQQListener.onComplete] listener is null");
				    return;
				}
				
				try {
				    if(response != null){
				        JSONObject responseJson = (JSONObject)response;
				        Logger.d(TAG, "[getQQListener.onComplete] result=" + responseJson.toString());
				        // A copy of the response; once the three consumed keys are removed, only
				        // extra fields remain, and loginSogouPassport sends them as additional
				        // parameters.
				        JSONObject paramsJson = new JSONObject(responseJson.toString());
				        String thirdOpenId = null;
				        String thirdToken = null;
				        String thirdExpire = null;
				        if(responseJson.has("openid")){
				            thirdOpenId = responseJson.getString("openid");
				            // The openid is saved to preferences as soon as it appears, before the
				            // server has accepted the login.
				            PreferenceUtil.setThirdPartOpenId(context, thirdOpenId);
				            paramsJson.remove("openid");
				        }
				        if(responseJson.has("access_token")){
				            thirdToken = responseJson.getString("access_token");
				            paramsJson.remove("access_token");
				        }
				        if(responseJson.has("expires_in")){
				            thirdExpire = responseJson.getString("expires_in");
				            paramsJson.remove("expires_in");
				        }
				        // The token goes onto QQApi only when all three values are non-empty, but
				        // the server call below runs either way, possibly with nulls.
				        if(!TextUtils.isEmpty(thirdOpenId) && !TextUtils.isEmpty(thirdExpire) && !TextUtils.isEmpty(thirdToken)){
				            if (mTencent != null) {
				                mTencent.setAccessToken(thirdToken, thirdExpire);
				                mTencent.setOpenId(thirdOpenId);
				            }
				        }
				        loginSogouPassport(thirdOpenId, thirdToken, thirdExpire, getThirdUser, paramsJson, callback);
				    }else{
				        Logger.i(TAG, "[getQQListener.onComplete] [qq info is null]");
				        callback.onFail(PassportConstant.ERR_CODE_QQ_INFO_NULL,
				                ResourceUtil.getString("passport_error_return_empty"));
				    }
				} catch (JSONException e) {
				    e.printStackTrace();
				    // A JSON parsing failure reports -8 and any other exception reports -11, the
				    // same -8 code that loginSogouPassport uses.
				    callback.onFail(-8, e.toString());
				} catch (Exception e) {
				    e.printStackTrace();
				    callback.onFail(-11, e.toString());
				}
			}

			@Override
			public void onError(QQUiError e) {
				if (!isDefault) {
				    QQAssistActivity.finishInstance();
				}
				
                Logger.e(TAG, "[getQQListener.onError] errorCode=" + e.errorCode + ", errMsg=" + e.errorMessage);

				if (callback != null) {
					callback.onFail(e.errorCode, e.errorMessage);
				}
				
			}

			@Override
			public void onWarning(int cancel) {
			}			
		};
	}

    /**
     * Sends every outcome into QQAssistActivity.returnUserResult; success passes the result JSON
     * as a string with ERR_CODE_OK, and onActivityResultData parses it back.
     */
    public static IResponseUIListener getDefaultListener() {
        return new IResponseUIListener() {

            @Override
            public void onFail(int errCode, String errMessage) {
                QQAssistActivity.returnUserResult(errCode, errMessage);
            }

            @Override
            public void onSuccess(JSONObject result) {
                QQAssistActivity.returnUserResult(PassportConstant.ERR_CODE_OK, result.toString());
            }
        };
    }

    public QQUiListener getDefaultQQListener() {
        return getQQListener(false, true, getDefaultListener());
    }

    /**
     * A null result from handleUserResult is ignored. An OK result that does not parse as JSON
     * becomes ERR_CODE_QQ_INFO_NULL, and any other result code is passed on with the result text
     * as its message.
     */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IResponseUIListener listener) {
        String result = QQAssistActivity.handleUserResult(resultCode, data);
        if (result != null) {
            if (resultCode == PassportConstant.ERR_CODE_OK) {
                JSONObject json;
                try {
                    json = new JSONObject(result);
                } catch (Exception e) {
                    listener.onFail(PassportConstant.ERR_CODE_QQ_INFO_NULL,
                            ResourceUtil.getString("passport_error_return_empty"));
                    return;
                }
                listener.onSuccess(json);
            } else {
                listener.onFail(resultCode, result);
            }
        }
    }

    @Override
    public void login(Activity activity, String fragmentName, final IResponseUIListener listener, boolean getThirdUser, boolean forResult) {
        Logger.i(TAG, "##login## [login] [call] activity="+ activity.getLocalClassName() + ",name="+fragmentName+",getThirdUser="+getThirdUser+",justForBind="+forResult);
        // Read in loginSogouPassport's success path to skip saving the session.
        this.justForBind = forResult;
        // Type "1" is written after a successful QQ login below, so the previous QQ session is
        // logged out before a new one starts.
        if("1".equals(PreferenceUtil.getLoginType(context))){//上次使用QQ登录
            mTencent.logout(activity);
        }
        // Static and overwritten on each call, so only the most recent login's listener stays
        // reachable.
        mListener = listener;
        
        isSSOSupported = isSupportSSOLogin(activity);
        mQQListener = getQQListener(getThirdUser, false, listener);
        QQAssistActivity.startActivity(activity);
    }
    
    public static QQUiListener staticGetQQListener() {
    	if (mQQListener != null) {
    	    return mQQListener;
    	}
    	// Falls back to the default listener when login has not set one; returns null when no
    	// manager exists.
    	return instance != null ? instance.getDefaultQQListener() : null;
    }

	@Override
	public boolean isInstalled(Activity activity) {
		boolean isInstalled = CommonUtil.isQQInstalled(activity);
        Logger.i(TAG, "[isInstalled] [call] isInstalled=" + isInstalled);
        return isInstalled;
	}

	@Override
	public boolean isSupportSSOLogin(Activity activity) {
        boolean isSupport = true;
        // Reports false when no QQApi exists, for example after destroy.
        if (mTencent != null) {
            isSupport = mTencent.isSupportSSOLogin(activity);
        } else {
            isSupport = false;
        }
        Logger.i(TAG, "[isSupportSSOLogin] [call] isSupport=" + isSupport);
        return isSupport;
	}

	@Override
	public void getUserInfo(final IResponseUIListener listener) {
        //判断qq sdk使用的sso登陆的时候，判断qq值是否存在
        if (isSSOSupported && (mTencent == null || !mTencent.isSessionValid())) {
            Logger.i(TAG, "[getUserInfo] [call] [user not login]");
            listener.onFail(PassportConstant.ERR_CODE_USERINFO_NOT_LOGIN, ResourceUtil.getString(context, "passport_error_user_not_login", "用户未登录"));
            return;
        }
        super.getUserInfo(listener);
	}

    private void loginSogouPassport(final String thirdOpenId, final String thirdToken, final String thirdExpire, 
                                      final boolean isThird, final JSONObject paramsJson, final IResponseUIListener callback){
        Logger.d(TAG, "[loginSogouPassport] openId=" + thirdOpenId);
        IResponseUIListener listener = new IResponseUIListener() {
            @Override
            public void onFail(int errCode, String errMsg) {
                Logger.e(TAG, "[loginSogouPassport.onFail] [login sg passport] errCode=" + errCode +",errMsg="+errMsg);
                callback.onFail(errCode, errMsg);
            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // When the login is only for binding, the result is passed straight on and no
                    // user info, sgid or login type is stored.
                    if(justForBind){
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }else{
                        Logger.d(TAG, "[loginSogouPassport.onSuccess] [login sg passport] result=" + result.toString());
                        // 保存用户信息
                        UserInfoManager.getInstance(context).writeUserInfo(result, false);
                        if (result.has("sgid")) {
                            // 保存sgid
                            PreferenceUtil.setSgid(context, result.getString("sgid"));
                        }
                        PreferenceUtil.setUserinfo(context, result.toString(), LoginManagerFactory.ProviderType.QQ.toString());
                        // This "1" is the value login checks to log out the old QQ session.
                        PreferenceUtil.setLoginType(context, "1");//QQ
                        callback.onSuccess(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFail(-8, e.toString());
                }
            }
        };
		
        PassportRequest http = new PassportRequest(context, PassportInternalConstant.PASSPORT_URL_AUTH_QQ, NetTask.REQUEST_POST, 0, Configs.isEncrypt(), listener);
		// A LinkedHashMap keeps insertion order. The code is computed over the six entries added
		// before it, so third_appid and the extra fields added later are not part of the
		// signature.
		HashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("access_token", thirdToken);
		params.put("client_id", clientId);
		params.put("expires_in", thirdExpire);
		params.put("instance_id", instanceId);
		params.put("isthird", (isThird ? "1" : "0"));
		params.put("openid",thirdOpenId);
		params.put("code", CommonUtil.getParamsMD5(params, clientSecret));
		params.put("third_appid", mobileAppId);

		Iterator<String> keys = paramsJson.keys();
		while (keys != null && keys.hasNext()) {
			String key = keys.next();
			// Extra response fields that reuse any of the eight reserved names are skipped, so
			// they cannot replace the signed values.
			if (!TextUtils.equals("access_token", key) && !TextUtils.equals("client_id", key)
                    && !TextUtils.equals("expires_in", key) && !TextUtils.equals("instance_id", key) 
                    && !TextUtils.equals("isthird", key) && !TextUtils.equals("openid", key)
					&& !TextUtils.equals("code", key)&& !TextUtils.equals("third_appid", key)) {
				String value = null;
				try {
					// If getString fails the key is still added, with a null value.
					value = paramsJson.getString(key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				params.put(key, value);
			}
		}
		http.setParams(params);
		http.execute();
	}

	@Override
	public void destroy() {
        Logger.i(TAG, "[destroy] [call] mContext=" + context + ", mTencent=" + mTencent + ", mInstance=" + instance);
        // Clearing context makes a later logout return early; the next getInstance call builds a
        // new manager because instance is cleared too.
        context = null;
        if(mTencent != null){
            mTencent.releaseResource();
            mTencent = null;
        }
        instance = null;
        mQQListener = null;
        mListener = null;
	}
	
	@Override
	public void logout() {
		if (context == null) {
            Logger.i(TAG, "##logout## [logout] [call] [fail, because context is null]");
			return;
		}
        super.logout();
		// Runs after the base-class logout, so it ends the QQ session on the shared client as
		// well.
		mTencent.logout(context);
	}
}
