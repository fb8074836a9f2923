/*
 * Runs one-tap phone-number login through three carrier SDKs. getNetAndOperator detects the SIM
 * operator and network type, and init stores them in the static currentProvider and netType. init
 * also sets up the matching static helper (CmccLogin, UnicomLogin or TelecomLogin), which
 * pre-fetches a masked number and then yields a carrier token. Because startLogin,
 * getPrePhoneScrip and getToken all dispatch on currentProvider, init (directly or via
 * getPrePhoneScrip) must run before a loginStyle 1 login. The token goes through startLogin's
 * loginCallback into loginSogouPassport, which posts it with per-operator parameters, saves the
 * returned user info and reports to responseListener. clear then drops the cached number.
 */
package com.evrovan.passportsdk;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;
import cn.com.chinatelecom.account.api.TraceLogger;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.evrovan.passportsdk.entity.UnionPhoneEntity;
import com.evrovan.passportsdk.entity.UserEntity;
import com.evrovan.passportsdk.http.PassportRequest;
import com.evrovan.passportsdk.util.Logger;
import com.evrovan.passportsdk.util.PreferenceUtil;
import com.evrovan.passportsdk.util.ResourceUtil;
import com.unicom.xiaowo.account.shield.UniAccountHelper;

import lib.core.net.http.request.task.NetTask;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getInstance hands out one shared instance, but most carrier state sits in static fields. That
 * state therefore outlives destroy(), which only drops the instance reference and its listeners.
 */
public class UnionPhoneLoginManager extends BaseLoginManager {
	public static final String TAG = "UnionPhoneLoginManager";

	public static final String APP_ID = "appID";
	public static final String APP_KEY = "appKey";
	public static final String PROVIDER_TYPE = "providerType";
	public static final String KEY_TOKEN = "token";
	/**
	 * Key for the masked number in pre-fetch results and in the cached info from
	 * getPrePhoneScripInfo. The CMCC callback reads the same literal from its SDK response.
	 */
	public static final String KEY_PRE_PHONE_SCRIP = "securityphone";
	public static final String THIRD_LOGIN = "thirdLogin";
	public static final String POLICY_URL_CMCC = "https://wap.cmpassport.com/resources/html/contract.html";
	public static final String POLICY_URL_TELECOM = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
	public static final String POLICY_URL_UNIONCOM = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
	/**
	 * These values match the operatortype parsed in getNetAndOperator; any other value is treated
	 * as an unsupported operator.
	 */
	public static final int PROVIDER_TYPE_CMCC = 1;
	public static final int PROVIDER_TYPE_UNICOM = 2;
	public static final int PROVIDER_TYPE_TELECOM = 3;
	public static final int PROVIDER_TYPE_UNKNOW = -1;

	public static final int REQUEST_CODE = 10086;

	/**
	 * volatile so the double-checked locking in getInstance publishes a fully constructed object.
	 */
	public static volatile UnionPhoneLoginManager instance;
	/**
	 * Set by startLogin. It receives the final outcome of the whole flow, including the server
	 * login and toThirdLogin results.
	 */
	public IResponseUIListener responseListener;
	/**
	 * Stays UNIONPHONE unless toThirdLogin succeeds; logout uses it to decide which manager
	 * performs the logout.
	 */
	public LoginManagerFactory.ProviderType loginProvider = LoginManagerFactory.ProviderType.UNIONPHONE;
	public UnionPhoneEntity unionEntity = null;
	/**
	 * Written only by init. It stays -1 until init has read an operator.
	 */
	public static int currentProvider = PROVIDER_TYPE_UNKNOW;
	/**
	 * Each helper is created lazily by init for the detected operator and then reused across
	 * logins.
	 */
	public static CmccLogin cmccLogin;
	public static UnicomLogin unicomLogin;
	public static TelecomLogin telecomLogin;
	// 绑定手机参数
	public static boolean isBindMobile = false;
	/**
	 * Sent as the sgid post parameter only while isBindMobile is true.
	 */
	public static String sgId;
	/**
	 * Overwritten each time a UnionPhoneLoginManager is constructed.
	 */
	public static String loginFailMsg;
	public static final String USER_COMPONENT = "usrComponent";
	// 网络类型，0 表示网络不可用
	public static int netType = -1;

	/**
	 * Rebuilt on each startLogin call; getLoginCallBack exposes it through the static instance.
	 */
	public OAuthUiCallback loginCallback = null;

	/**
	 * Wraps CtAuth. A pre-login stores the masked number, access code (kept in token) and gwAuth.
	 * The token stays valid for expiredTime seconds, counted from fetchTime, plus a 5 s margin.
	 */
	public static class TelecomLogin {
		public OAuthUiCallback loginCallback = null;
		public String appKey = null;
		public String appSecret = null;
		public String pendingToken = null;

		public int expiredTime = 0;
		public long fetchTime = 0;
		public String securityPhone;
		public String token = null;
		public String gwAuth = null;
		public String refreshToken = null;
		public Context appContext = null;
		public int loginStyle = 0;

		public TelecomLogin() {
		}

		/**
		 * CtAuth is initialised only when both key and secret are non-empty. login calls this
		 * again each time with the factory's current entity.
		 */
		public void init(Context context, UnionPhoneEntity unionPhoneEntity) {
			appContext = context.getApplicationContext();
			appKey = unionPhoneEntity == null ? "" : unionPhoneEntity.getTelecomAppId();
			appSecret = unionPhoneEntity == null ? "" : unionPhoneEntity.getTelecomAppSecret();
			loginStyle = unionPhoneEntity == null ? 0 : unionPhoneEntity.getLoginStyle();
			if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)) {
				Logger.d(TAG, "TelecomLoginImpl appKey=" + appKey + ",loginStyle=" + loginStyle);
				CtAuth.getInstance().init(appContext, appKey, appSecret, new TraceLogger() {
					
					@Override
					public void warn(String tag, String message, Throwable t) {
						Logger.i(TAG, "[" + tag + "]" + message + t.getMessage());
					}
					
					@Override
					public void info(String tag, String message) {
						Logger.i(TAG, "[" + tag + "]" + message);
					}
					
					@Override
					public void debug(String tag, String message) {
						Logger.i(TAG, "[" + tag + "]" + message);
					}
				});
			}
		}

		/**
		 * Clears only the cached number, fetch time and token. gwAuth, expiredTime and
		 * refreshToken keep their values.
		 */
		public void reset() {
			securityPhone = null;
			fetchTime = 0;
			token = null;
		}

		/**
		 * Reloads configuration from LoginManagerFactory.userEntity, then checks the secret before
		 * the key, each failing with -3001. With loginStyle 1 it calls getPhoneScrip with
		 * onlyFromCache true, which returns the cached token while fresh and otherwise runs a new
		 * pre-login.
		 */
		public void login(Activity activity, String pendingToken,
				final OAuthUiCallback oAuthUiCallback) {
			UserEntity userEntity = LoginManagerFactory.userEntity;
			if (userEntity != null) {
				init(activity, userEntity.getUnionPhoneEntity());
			}
			loginCallback = oAuthUiCallback;
			this.pendingToken = pendingToken;
			if (TextUtils.isEmpty(appSecret) && loginCallback != null) {
				loginCallback.onFail(-3001, "AppSecret is null");
				return;
			}
			
			if (TextUtils.isEmpty(appKey) && loginCallback != null) {
				loginCallback.onFail(-3001, "AppKey is null");
				return;
			}

			if (loginStyle == 1) {
				getPhoneScrip(appContext, true, new IResponseUIListener() {

					@Override
					public void onSuccess(JSONObject json) {
						if (oAuthUiCallback != null) {
							oAuthUiCallback.onSuccess(json);
						}
					}

					@Override
					public void onFail(int errCode, String errMsg) {
						if (oAuthUiCallback != null) {
							oAuthUiCallback.onFail(errCode, errMsg);
						}
					}
				});
			}
		}

		/**
		 * Issues a CtAuth pre-login and parses its JSON reply into the cached fields. The listener
		 * gets success only when both the number and the access code are non-empty.
		 */
		private void fetchPreGetPhone(final Context context, final IResponseUIListener listener) {
			if (TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(appKey)) {
				if (listener != null) {
					listener.onFail(-3001,
							ResourceUtil.getString(appContext, "passport_error_params", "参数错误"));
				}
				return;
			}

			final long netStart = SystemClock.uptimeMillis();
			final CtSetting mCtSetting = new CtSetting(3000, 3000, 10000);
			// Cached values are cleared before the request, so a half-finished or failed fetch
			// never leaves an older number or token behind.
			expiredTime = 0;
			token = null;
			securityPhone = null;
			final String defaultErrMsg = ResourceUtil.getString(context, "passport_error_login_fail", "登录失败");
			ResultListener resultListener = new ResultListener() {
				@Override
				public void onResult(String json) {
					long netEnd = SystemClock.uptimeMillis();
					boolean success = false;
					int resultCode = 0;
					String errMsg = defaultErrMsg;
					JSONObject resultJson = new JSONObject();
					try {
						resultJson.put(PROVIDER_TYPE, PROVIDER_TYPE_TELECOM);
						// fetchTime is stamped on every reply, failures included, so the freshness
						// window starts here.
						fetchTime = SystemClock.uptimeMillis();
                        Logger.i(TAG,"getTelecomPrePhoneScrip Complete s="+json+":time:"+System.currentTimeMillis());

						// 返回为空时不回调，只上报
						if (!TextUtils.isEmpty(json)) {
							JSONObject object = new JSONObject(json);
							JSONObject dataObject = object.optJSONObject("data");
							if (dataObject != null) {
								securityPhone = dataObject.optString("number");
								expiredTime = dataObject.optInt("expiredTime");
								token = dataObject.optString("accessCode");
								gwAuth = dataObject.optString("gwAuth");
							}

							// result defaults to -11 when missing. On failure a non-zero result
							// becomes the error code; result 0 with no access code is reported as
							// -11.
							resultCode = object.optInt("result", -11);
							errMsg = object.optString("msg",errMsg);
							Log.d(TAG,"getTelecomPrePhoneScrip Complete: resultCode="+resultCode+":errMsg:"+errMsg);
							// Success needs both the number and the access code. For example, data
							// holding only "number" fails with the code chosen below.
							if (!TextUtils.isEmpty(securityPhone)
									&&!TextUtils.isEmpty(token)) {
								success = true;
								resultJson.put(KEY_PRE_PHONE_SCRIP, securityPhone);
								resultJson.put("errMsg", "");
								resultJson.put("status", 0);
								if (listener != null) {
									listener.onSuccess(resultJson);
								}
							} else {
								int errCode = -11;
								if (resultCode != 0) {
									errCode = resultCode;
								}
								if (listener != null) {
									listener.onFail(errCode, errMsg);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (listener != null) {
							listener.onFail(-8, ResourceUtil.getString(appContext, "passport_error_json", "JSON解析异常"));
						}
					}
					// Runs after every reply, including the JSON-error path, with uptime elapsed
					// since the request; an empty reply is reported with success false and code 0.
					UnionPhoneLoginManager.reportResult(context, PROVIDER_TYPE_TELECOM, success, netEnd - netStart, resultCode);
				}
				
			};
			CtAuth.getInstance().requestPreLogin(mCtSetting, resultListener);
		}
		public JSONObject getPrePhoneScripInfo() {
			return buildPhoneScripJson();
		}

		/**
		 * Stale when now - fetchTime exceeds expiredTime*1000 + 5000 ms. For example, with
		 * expiredTime 3600 and a fetch at uptime 10,000 ms, the result is null after uptime
		 * 3,615,000 ms. expiredTime 0 skips the check. The result carries the number and provider,
		 * never the token.
		 */
		private JSONObject buildPhoneScripJson() {
			try {
				// 验证时效性
				long nowTime = SystemClock.uptimeMillis();
				if (expiredTime > 0 && nowTime - fetchTime - 5000 - expiredTime * 1000 > 0) {
					return null;
				}
				if (!TextUtils.isEmpty(securityPhone)) {
					JSONObject json = new JSONObject();
					json.put(KEY_PRE_PHONE_SCRIP, securityPhone);
					json.put(PROVIDER_TYPE, PROVIDER_TYPE_TELECOM);
					return json;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Uses the cached token when a number is cached and either onlyFromCache is false or the
		 * cache is still fresh. Otherwise it pre-fetches and calls itself again with onlyFromCache
		 * false.
		 */
		private void getPhoneScrip(final Context context, boolean onlyFromCache, final IResponseUIListener listener) {
			// 验证时效性
			long nowTime = SystemClock.uptimeMillis();
			// When onlyFromCache is false, any cached number is accepted and the freshness test is
			// skipped.
			if (!TextUtils.isEmpty(securityPhone) && (!onlyFromCache || (expiredTime <= 0 || nowTime - fetchTime - 5000 - expiredTime * 1000 <= 0))) {
				if (TextUtils.isEmpty(token)) {
					if (listener != null) {
						listener.onFail(PassportConstant.ERR_CODE_UNIONPHONE_AUTH_FAIL,
								ResourceUtil.getString(appContext, "passport_error_pre_get_phone", "预取号失败"));
					}
				} else {
					try {
						JSONObject json = new JSONObject();
						json.put(KEY_TOKEN, token);
						json.put("errMsg", "");
						json.put("status", 0);
						if (listener != null) {
							listener.onSuccess(json);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				fetchPreGetPhone(context, new IResponseUIListener() {

					@Override
					public void onSuccess(JSONObject json) {
						if (json != null) {
							int status = json.optInt("status", -1);
							// The number comes from the result JSON; token was already set by
							// fetchPreGetPhone's callback.
							securityPhone = json.optString(KEY_PRE_PHONE_SCRIP);
							if (status != 0 || TextUtils.isEmpty(securityPhone) || TextUtils.isEmpty(token)) {
								String errMsg = json.optString("errMsg");
								if (listener != null) {
									// The status becomes the error code only when it is non-zero
									// and an errMsg is present; otherwise the generic AUTH_FAIL
									// code is used.
									if (status != 0 && !TextUtils.isEmpty(errMsg)) {
										listener.onFail(status, errMsg);
									} else {
										listener.onFail(PassportConstant.ERR_CODE_UNIONPHONE_AUTH_FAIL,
												ResourceUtil.getString(appContext, "passport_error_pre_get_phone", "预取号失败"));
									}
								}
								return;
							}
							// securityPhone is now non-empty and onlyFromCache is false, so the
							// recursive call takes the cache branch at once and cannot fetch
							// again.
							getPhoneScrip(context, false, listener);
						} else if (listener != null) {
							listener.onFail(PassportConstant.ERR_CODE_UNIONPHONE_AUTH_FAIL,
									ResourceUtil.getString(appContext, "passport_error_pre_get_phone", "预取号失败"));
						}
					}

					@Override
					public void onFail(int errCode, String errMsg) {
						if (listener != null) {
							listener.onFail(errCode, errMsg);
						}
					}
				});
			}
		}
	}

	/**
	 * Wraps UniAccountHelper. The SDK init result is kept in initialized, and pre-fetch stores the
	 * mobile number, accessCode and expires (in seconds) on the main thread.
	 */
	public static class UnicomLogin {
		public OAuthUiCallback loginCallback = null;
		public String appId = null;
		public String appSecret = null;
		public boolean initialized = false;
		public int loginStyle = 0;
		public String pendingData = null;

		public int expiredTime = 0;// 过期时间
		public long fetchTime = 0;// 取数据的时间
		public String securityPhone;
		public String accessCode;
		public boolean initStarted = false;

		public Context appContext = null;

		public UnicomLogin() {
		}

		public void init(Context context, UnionPhoneEntity unionPhoneEntity) {
			this.appContext = context.getApplicationContext();
			appId = unionPhoneEntity == null ? "" : unionPhoneEntity.getUnicomAppId();
			appSecret = unionPhoneEntity == null ? "" : unionPhoneEntity.getUnicomAppSecret();
			loginStyle = unionPhoneEntity == null ? 0 : unionPhoneEntity.getLoginStyle();
			Logger.d(TAG, "UnicomLoginImpl appid=" + appId);
			if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret)) {
				// Once started, later calls only refresh appId, appSecret and loginStyle; the SDK
				// init and the initialized flag are not recomputed.
				if (initStarted) {
					return;
				}
				initStarted = true;
				UniAccountHelper helper = UniAccountHelper.getInstance();
				initialized = helper.init(appContext, appId, appSecret);
			}
		}
		public void reset() {
			securityPhone = null;
			fetchTime = 0;
			accessCode = null;
		}
		/**
		 * Checks appId, then appSecret, then initialized, each with its own code. With loginStyle
		 * 1 it resolves a token through getPhoneScrip using the cache when fresh.
		 */
		public void login(Activity activity, String pendingToken,
				final OAuthUiCallback oAuthUiCallback) {
			UserEntity userEntity = LoginManagerFactory.userEntity;
			if (userEntity != null) {
				init(activity, userEntity.getUnionPhoneEntity());
			}
			loginCallback = oAuthUiCallback;
			this.pendingData = pendingToken;

			if (TextUtils.isEmpty(appId)) {
				if (loginCallback != null) {
					loginCallback.onFail(-3001, "Appid is null");
				}
				return;
			}

			if (TextUtils.isEmpty(appSecret)) {
				if (loginCallback != null) {
					loginCallback.onFail(-3001, "AppSecret is null");
				}
				return;
			}

			if (!initialized) {
				if (loginCallback != null) {
					loginCallback.onFail(-11, "init sdk fail");
				}
				return;
			}

			if (loginStyle == 1) {
				getPhoneScrip(appContext, true, new IResponseUIListener() {

					@Override
					public void onSuccess(JSONObject json) {
						if (oAuthUiCallback != null) {
							oAuthUiCallback.onSuccess(json);
						}
					}

					@Override
					public void onFail(int errCode, String errMsg) {
						if (oAuthUiCallback != null) {
							oAuthUiCallback.onFail(errCode, errMsg);
						}
					}
				});
			} else {
				Logger.d(TAG, "getUnincomPrePhoneScrip appId: " + appId);
			}
		}

		public JSONObject getPrePhoneScripInfo() {
			return buildPhoneScripJson();
		}

		/**
		 * Same freshness rule as the telecom helper: stale once now - fetchTime exceeds
		 * expires*1000 + 5000 ms, and no expiry check when expires is 0.
		 */
		private JSONObject buildPhoneScripJson() {
			try {
				// 验证时效性
				long nowTime = SystemClock.uptimeMillis();
				if (expiredTime > 0 && nowTime - fetchTime - 5000 - expiredTime * 1000 > 0) {
					return null;
				}
				if (!TextUtils.isEmpty(securityPhone)) {
					JSONObject json = new JSONObject();
					json.put(KEY_PRE_PHONE_SCRIP, securityPhone);
					json.put(PROVIDER_TYPE, PROVIDER_TYPE_UNICOM);
					return json;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Public because getToken calls it directly. The token placed under KEY_TOKEN is the
		 * cached accessCode.
		 */
		public void getPhoneScrip(final Context context, boolean onlyFromCache, final IResponseUIListener listener) {
			// 验证时效性
			long nowTime = SystemClock.uptimeMillis();
			if (!TextUtils.isEmpty(securityPhone) && (!onlyFromCache || (expiredTime <= 0 || nowTime - fetchTime - 5000 - expiredTime * 1000 <= 0))) {
				if (TextUtils.isEmpty(accessCode)) {
					if (listener != null) {
						listener.onFail(PassportConstant.ERR_CODE_UNIONPHONE_AUTH_FAIL,
								ResourceUtil.getString(appContext, "passport_error_pre_get_phone", "预取号失败"));
					}
				} else {
					try {
						JSONObject json = new JSONObject();
						json.put(KEY_TOKEN, accessCode);
						json.put("errMsg", "");
						json.put("status", 0);
						if (listener != null) {
							listener.onSuccess(json);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// On a JSON error this variant reports -8, unlike the telecom version,
						// which only prints the stack trace.
						if (listener != null) {
							listener.onFail(-8,  ResourceUtil.getString(appContext, "passport_error_json", "JSON解析异常"));
						}
					}
				}
			} else {
				fetchPreGetPhone(context, new IResponseUIListener() {

					@Override
					public void onSuccess(JSONObject json) {
						if (json != null) {
							int status = json.optInt("status", -1);
							securityPhone = json.optString(KEY_PRE_PHONE_SCRIP);
							if (status != 0 || TextUtils.isEmpty(securityPhone) || TextUtils.isEmpty(accessCode)) {
								String errMsg = json.optString("errMsg");
								if (listener != null) {
									if (status != 0 && !TextUtils.isEmpty(errMsg)) {
										listener.onFail(status, errMsg);
									} else {
										listener.onFail(PassportConstant.ERR_CODE_UNIONPHONE_AUTH_FAIL,
												ResourceUtil.getString(appContext, "passport_error_pre_get_phone", "预取号失败"));
									}
								}
								return;
							}
							getPhoneScrip(context, false, listener);
						} else if (listener != null) {
							listener.onFail(PassportConstant.ERR_CODE_UNIONPHONE_AUTH_FAIL,
									ResourceUtil.getString(appContext, "passport_error_pre_get_phone", "预取号失败"));
						}
					}

					@Override
					public void onFail(int errCode, String errMsg) {
						if (listener != null) {
							listener.onFail(errCode, errMsg);
						}
					}
				});
			}
		}

		/**
		 * The SDK result is posted to the factory's main Handler, so parsing, field updates,
		 * listener calls and the report all run on the main thread.
		 */
		private void fetchPreGetPhone(final Context context, final IResponseUIListener listener) {
			if ((TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(appId)) && listener != null) {
				listener.onFail(-3001, "param is null");
				return;
			}
		    if (!initialized) {
		        if (listener != null) {
		            listener.onFail(-11, "init sdk fail");
                }
                return;
            }
			// Only the number and access code are cleared. expiredTime and fetchTime keep older
			// values until a successful reply.
			securityPhone = null;
			accessCode = null;
			final long netStart = SystemClock.uptimeMillis();
			com.unicom.xiaowo.account.shield.ResultListener getInfoListener = new com.unicom.xiaowo.account.shield.ResultListener() {

				@Override
				public void onResult(final String param) {
					LoginManagerFactory.getInstance(context).getMainHandler().post(new Runnable() {

						@Override
						public void run() {
							long netEnd = SystemClock.uptimeMillis();
							boolean success = false;
							JSONObject json = new JSONObject();
							int result = 0;
							try {
								json.put(PROVIDER_TYPE, PROVIDER_TYPE_UNICOM);
								JSONObject paramJson = new JSONObject(param);
								String resultCode = paramJson.optString("resultCode");
								//拿取号码和预取号的臨時票據
								JSONObject resultData = paramJson.optJSONObject("resultData");
								String resultMsg = paramJson.optString("resultMsg");
								if (resultData != null) {
								    securityPhone = resultData.optString("mobile");
								    accessCode = resultData.optString("accessCode");
                                    // Stored as seconds; buildPhoneScripJson and getPhoneScrip
                                    // multiply it by 1000.
                                    expiredTime = resultData.optInt("expires");
                                }
                                if (TextUtils.isEmpty(resultMsg)) {
                                    resultMsg = ResourceUtil.getString(appContext, "passport_error_pre_get_phone", "预取号失败");
                                }
								Logger.d(TAG, "UniAccountHelper preGetToken resultCode: " + resultCode+":resultMsg:"+resultMsg);

								// A non-numeric resultCode is reported as 0.
								try {
								    result = Integer.valueOf(resultCode);
                                } catch (Exception e) {
								    e.printStackTrace();
								    result = 0;
                                }
                                if (!TextUtils.isEmpty(accessCode) && !TextUtils.isEmpty(securityPhone)) {
                                    success = true;
                                    // Unlike the telecom helper, fetchTime moves only on success,
                                    // so a failed fetch leaves the previous window in place.
                                    fetchTime = SystemClock.uptimeMillis();
                                    json.put(KEY_PRE_PHONE_SCRIP, securityPhone);
                                    json.put("status", 0);
                                    if (listener != null) {
                                        listener.onSuccess(json);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onFail(result, resultMsg);
                                    }
                                }
							} catch (Exception e) {
								if (listener != null) {
									listener.onFail(PassportConstant.ERR_CODE_UNIONPHONE_AUTH_NO_PHONE_SCRIP, ResourceUtil.getString(appContext, "passport_error_pre_get_phone", "预取号失败"));
								}
							}
							UnionPhoneLoginManager.reportResult(appContext, PROVIDER_TYPE_UNICOM, success, netEnd - netStart, result);
						}
					});
				}
			};
			UniAccountHelper helper = UniAccountHelper.getInstance();
			helper.login(5000, getInfoListener);
		}
	}

	/**
	 * Wraps AuthnHelper. getPhoneInfo supplies the masked number and loginAuth supplies the token.
	 * No token is cached, and the number is treated as fresh for 25 minutes.
	 */
	public static class CmccLogin {
		public OAuthUiCallback callback = null;
		public String appId = null;
		public String appKey = null;
		public String otherAppId = null;
		public String pendingData = null;
		public int loginStyle = 0;
		public Context appContext = null;

		public AuthnHelper authnHelper;
		public long fetchTime = 0;// 取数据的时间
		public String securityPhone;
		public boolean noPhoneScripQuit = true;

		public CmccLogin(Context context) {
			authnHelper = AuthnHelper.getInstance(context.getApplicationContext());
		}
		public void reset() {
			securityPhone = null;
			fetchTime = 0;
		}
		public void init(Context context, UnionPhoneEntity unionPhoneEntity) {
			appContext = context.getApplicationContext();
			appId = unionPhoneEntity == null ? "" : unionPhoneEntity.getCmccAppId();
			appKey = unionPhoneEntity == null ? "" : unionPhoneEntity.getCmccAppKey();
			otherAppId = unionPhoneEntity == null ? "" : unionPhoneEntity.getCmccOtherAppId();
			// Defaults to true when no entity is given.
			noPhoneScripQuit = unionPhoneEntity == null || unionPhoneEntity.isNoPhoneScripQuit();
			loginStyle = unionPhoneEntity == null ? 0 : unionPhoneEntity.getLoginStyle();
			Logger.d(TAG, "CMCCLoginImpl appId=" + appId + ",loginStyle="+loginStyle);
		}

		/**
		 * With loginStyle 1 it asks loginAuth for a token every time, without consulting the
		 * cached number.
		 */
		public void login(Activity activity, String pendingToken, final OAuthUiCallback oAuthUiCallback) {
			UserEntity userEntity = LoginManagerFactory.userEntity;
			if (userEntity != null) {
				init(activity, userEntity.getUnionPhoneEntity());
			}
			callback = oAuthUiCallback;
			this.pendingData = pendingToken;

			if (TextUtils.isEmpty(appId)) {
				if (callback != null) {
					callback.onFail(-3001, "AppID is null");
				}
				return;
			}
			if (TextUtils.isEmpty(appKey)) {
				if (callback != null) {
					callback.onFail(-3001, "AppKey is null");
				}
				return;
			}

			if (loginStyle == 1) {
				fetchToken(appContext, appId, appKey, new IResponseUIListener() {

					@Override
					public void onSuccess(JSONObject json) {
						if (oAuthUiCallback != null) {
							oAuthUiCallback.onSuccess(json);
						}
					}

					@Override
					public void onFail(int errCode, String errMsg) {
						if (oAuthUiCallback != null) {
							oAuthUiCallback.onFail(errCode, errMsg);
						}
					}
				});
			}
		}

		/**
		 * netStart is taken before the parameter check, but only the SDK callback reports a
		 * duration.
		 */
		private void fetchPreGetPhone(final Context context, String appId, String appKey,final IResponseUIListener listener) {
			final long netStart = SystemClock.uptimeMillis();
			if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
				if (listener != null) {
					listener.onFail(-3001, ResourceUtil.getString(appContext, "passport_error_params", "参数错误"));
				}
				return;
			}
			securityPhone = null;
			TokenListener mListener = new TokenListener(){
				@Override
				public void onGetTokenComplete(JSONObject paramJson) {
					long netEnd = SystemClock.uptimeMillis();
					String errMsg = ResourceUtil.getString(appContext, "passport_error_pre_get_phone", "预取号失败");
					JSONObject json = new JSONObject();
					boolean success = false;
					int resultCode = 0;
					try {
						json.put(PROVIDER_TYPE, PROVIDER_TYPE_CMCC);
						Logger.i(TAG, "getCmccPrePhoneScrip onGetTokenComplete: "+(paramJson == null ? "" : paramJson.toString())+":time:"+System.currentTimeMillis());

						// errCode and errMsg here only feed the log line below; the listener gets
						// its values in each branch.
						int errCode = -11;
						if (paramJson != null) {
						    if (paramJson.has("securityphone")) {
                                securityPhone = paramJson.optString("securityphone");
                            }
                            if (paramJson.has("token")) {
                                json.put("token",paramJson.opt("token"));
                            }
							// resultCode defaults to -11 when missing and is what reportResult
							// receives.
							resultCode = paramJson.optInt("resultCode", -11);
							errMsg = paramJson.optString("resultDesc", ResourceUtil.getString(context, "passport_error_login_fail", "登录失败"));
						} else {
							resultCode = -11;
						}
                        // If securityPhone is null, JSONObject.put removes the key instead of
                        // storing a value.
                        json.put(KEY_PRE_PHONE_SCRIP, securityPhone);
                        // Success depends only on a masked number being present; resultCode is not
                        // consulted on this branch.
                        if (!TextUtils.isEmpty(securityPhone)) {
                            fetchTime = SystemClock.uptimeMillis();
                            success = true;
                            json.put("status", 0);
                            if (listener != null) {
                                listener.onSuccess(json);
                            }
                            errCode = resultCode;
                            errMsg = "";
						} else {
							if (resultCode != 0) {
								errCode = resultCode;
							}
							if (listener != null) {
								listener.onFail(errCode,errMsg);
							}
						}
						Logger.i(TAG, "getCmccPrePhoneScrip onGetTokenComplete: resultCode=" + errCode+":errMsg:"+errMsg);
					} catch (Exception e) {
						e.printStackTrace();
						if (listener != null) {
							listener.onFail(-8,  ResourceUtil.getString(appContext, "passport_error_json", "JSON解析异常"));
						}
					}
					// Reported after every callback, with the uptime elapsed since
					// fetchPreGetPhone started.
					UnionPhoneLoginManager.reportResult(context, PROVIDER_TYPE_CMCC, success, netEnd - netStart, resultCode);
				}
			};
			Logger.d(TAG, "getCmccPrePhoneScrip appId: "+appId);
			authnHelper.getPhoneInfo(appId, appKey,mListener);
		}

		public JSONObject getPrePhoneScripInfo() {
			return buildPhoneScripJson();
		}

		private JSONObject buildPhoneScripJson() {
			try {
				// 验证时效性
				long nowTime = SystemClock.uptimeMillis();
				// Stale after 25 minutes, which is 1,500,000 ms. For example, a fetch at uptime
				// 60,000 ms expires after 1,560,000 ms; after reset, fetchTime 0 expires once
				// uptime passes 25 minutes.
				if (nowTime - fetchTime - 25 * 60 * 1000 > 0) {
					return null;
				}
				if (!TextUtils.isEmpty(securityPhone)) {
					JSONObject json = new JSONObject();
					json.put(KEY_PRE_PHONE_SCRIP, securityPhone);
					json.put(PROVIDER_TYPE, PROVIDER_TYPE_CMCC);
					return json;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Calls loginAuth and succeeds when a non-empty token comes back. A resultCode of 0
		 * without a token is turned into -11, and an empty resultDesc falls back to the generic
		 * login-failure text.
		 */
		private void fetchToken(final Context context, String appId, String appKey, final IResponseUIListener listener) {
			if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
				if (listener != null) {
					listener.onFail(-3001, ResourceUtil.getString(appContext, "passport_error_params", "参数错误"));
				}
				return;
			}

			TokenListener mListener = new TokenListener(){

				@Override
				public void onGetTokenComplete(JSONObject paramJson) {
					JSONObject json = new JSONObject();
					try {
						Logger.i(TAG, "getCmccToken onGetTokenComplete: "+(paramJson == null ? "" : paramJson.toString())+":time:"+System.currentTimeMillis());
						String token = null;
						String resultMsg = null;
						int resultCode = -11;
						if (paramJson != null) {
							if (paramJson.has("token")) {
								token = paramJson.optString("token");
							}
							resultCode = paramJson.optInt("resultCode", -11);
							resultMsg = paramJson.optString("resultDesc");
						}
						Log.d(TAG,"getCmccToken onGetTokenComplete: resultCode="+resultCode+":resultMsg:"+resultMsg);
						json.put("token", token);
						if (!TextUtils.isEmpty(token)) {
							json.put("status", 0);
							if (listener != null) {
								listener.onSuccess(json);
							}
						} else {
							if (resultCode == 0) {
								resultCode = -11;
							}
							if (listener != null) {
								listener.onFail(resultCode, TextUtils.isEmpty(resultMsg) ?
                                        ResourceUtil.getString(context, "passport_error_login_fail", "登录失败") : resultMsg);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (listener != null) {
							listener.onFail(-8,  ResourceUtil.getString(appContext, "passport_error_json", "JSON解析异常"));
						}
					}
				}
			};
			authnHelper.loginAuth(appId, appKey, mListener);
		}
	}

    /**
     * Passes appId, appKey and context to BaseLoginManager and keeps the entity, which startLogin
     * reads for loginStyle.
     */
    public UnionPhoneLoginManager(Context context, String appId, String appKey, UnionPhoneEntity unionPhoneEntity) {
        super(appId,appKey,context);
        this.unionEntity = unionPhoneEntity;
        loginFailMsg = ResourceUtil.getString(context,  "passport_error_login_fail", "登录失败");
    }

    /**
     * Resets only the helper for the current operator. Exceptions are swallowed so callers on the
     * login path never see them.
     */
    public static void clear(){
		try {
			switch (currentProvider) {
				case PROVIDER_TYPE_CMCC: {
					if (cmccLogin != null) {
						cmccLogin.reset();
					}
					break;
				}
				case PROVIDER_TYPE_UNICOM: {
					if (unicomLogin != null) {
						unicomLogin.reset();
					}
					break;
				}
				case PROVIDER_TYPE_TELECOM: {
					if (telecomLogin != null) {
						telecomLogin.reset();
					}
					break;
				}
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Double-checked creation: appId and appKey matter only for the first call, while any later
	 * non-null entity replaces unionEntity.
	 */
	public static UnionPhoneLoginManager getInstance(Context context, String appId, @NonNull String appKey, @NonNull UnionPhoneEntity unionEntity) {
		if (instance == null) {
			synchronized (UnionPhoneLoginManager.class) {
				if (instance == null) {
					instance = new UnionPhoneLoginManager(context, appId, appKey, unionEntity);
				}
			}
		}
		if (unionEntity != null) {
			instance.unionEntity = unionEntity;
		}
		return instance;
	}

	/**
	 * Resetting isBindMobile makes loginSogouPassport post to the auth URL instead of the bind
	 * URL.
	 */
	@Override
	public void login(Activity activity, String state, IResponseUIListener listener, boolean useLocalLogin) {
		isBindMobile = false;
		startLogin(activity, state, listener);
	}

	/**
	 * The static flag and sgid are read later by loginSogouPassport, which selects the bind URL
	 * and adds the sgid parameter.
	 */
	public void bindMobile(Activity activity, String sgid, String state, IResponseUIListener listener, boolean useLocalLogin) {
		isBindMobile = true;
		sgId = sgid;
		startLogin(activity, state, listener);
	}

	/**
	 * Logs in through another manager from the factory. On success loginProvider is switched so
	 * logout targets it. Both outcomes go first to responseListener and then to listener, and the
	 * temporary manager is destroyed in either case.
	 */
	public void toThirdLogin(Activity activity, final LoginManagerFactory.ProviderType providerType, UserEntity userEntity,
			final IResponseUIListener listener) {
		Logger.d(TAG, "[toThirdLogin]");
		final ILoginManager loginManager = LoginManagerFactory.getInstance(context).createLoginManager(context, userEntity, providerType);
		loginManager.login(activity, null, new IResponseUIListener() {

			@Override
			public void onSuccess(JSONObject json) {
				setLoginProvider(UnionPhoneLoginManager.this, providerType);
				if (responseListener != null) {
					responseListener.onSuccess(json);
				}
				loginManager.destroy();
				if (listener != null) {
					listener.onSuccess(json);
				}
			}

			@Override
			public void onFail(int errCode, String errMsg) {
				if (responseListener != null) {
					responseListener.onFail(errCode, errMsg);
				}
				loginManager.destroy();
				if (listener != null) {
					listener.onFail(errCode, errMsg);
				}
			}
		}, true);
	}

	private void startLogin(Activity activity, String state, IResponseUIListener listener) {
		responseListener = listener;
		// Turns a carrier token into a server login. A missing token fails with AUTH_NO_TOKEN, and
		// a cancel becomes LOGIN_CANCEL_AUTH.
		loginCallback = new OAuthUiCallback() {

			@Override
			public void onSuccess(JSONObject json) {
				String token = json == null ? null : json.optString(KEY_TOKEN);
				if (TextUtils.isEmpty(token)) {
					if (responseListener != null) {
						responseListener.onFail(PassportConstant.ERR_CODE_UNIONPHONE_AUTH_NO_TOKEN, "token is null");
					}
					return;
				}
				loginSogouPassport(token, true);
			}

			@Override
			public void onFail(int errCode, String errMsg) {
				if (responseListener != null) {
					responseListener.onFail(errCode, errMsg);
				}
			}

			@Override
			public void onCancel() {
				if (responseListener != null) {
					responseListener.onFail(PassportConstant.ERR_CODE_LOGIN_CANCEL_AUTH,
							ResourceUtil.getString(context, "passport_error_user_cancel", "用户取消"));
				}
			}

		};

		// loginStyle 1 relies on an earlier init (usually from a pre-fetch) and only checks that
		// the operator has not changed. Other styles run init now. unionEntity must be non-null
		// here.
		if (unionEntity.getLoginStyle() == 1) {
			// Compares the live operator with the one stored by the last init. For example, a
			// pre-fetch on operator 1 followed by a SIM reporting 3 fails with provider-change.
			if (isProviderChanged(context, currentProvider)) {
				if (listener != null) {
					listener.onFail(PassportConstant.ERR_CODE_UNIONPHONE_AUTH_NOT_SUPPORT,
							ResourceUtil.getString(context, "passport_error_provider_change", "运营商变化，请重试"));
				}
				return;
			}
		} else {
			init(unionEntity, context);
		}
		// netType 0 means no network; for a known operator, any other value lets the login
		// continue.
		if (currentProvider == PROVIDER_TYPE_UNICOM || currentProvider == PROVIDER_TYPE_TELECOM || currentProvider == PROVIDER_TYPE_CMCC) {
			if (netType == 0) {
				if (listener != null) {
					listener.onFail(PassportConstant.ERR_CODE_NO_NETWORK,
							ResourceUtil.getString(activity, "passport_error_net_unusefull", "网络不可用"));
				}
				return;
			}
		} else {
			// An unknown operator is reported with AUTH_NOT_SUPPORT before the listener is told.
			reportResult(context, currentProvider, false, 0, PassportConstant.ERR_CODE_UNIONPHONE_AUTH_NOT_SUPPORT);
			if (listener != null) {
				listener.onFail(PassportConstant.ERR_CODE_UNIONPHONE_AUTH_NOT_SUPPORT,
						ResourceUtil.getString(activity, "passport_error_provider_not_support", "不支持的运营商"));
			}
			return;
		}

		// The helper for currentProvider exists here, because init is the only writer of
		// currentProvider and creates the matching helper.
		switch (currentProvider) {
			case PROVIDER_TYPE_CMCC: {
				cmccLogin.login(activity, state, loginCallback);
				break;
			}
			case PROVIDER_TYPE_UNICOM: {
				unicomLogin.login(activity, state, loginCallback);
				break;
			}
			case PROVIDER_TYPE_TELECOM: {
				telecomLogin.login(activity, state, loginCallback);
				break;
			}
			default: {
				if (listener != null) {
					listener.onFail(PassportConstant.ERR_CODE_UNIONPHONE_AUTH_NOT_SUPPORT,
							ResourceUtil.getString(activity, "passport_error_provider_not_support", "不支持的运营商"));
				}
				break;
			}
		}
	}

	/**
	 * If toThirdLogin switched the provider, a fresh manager of that type performs the logout;
	 * otherwise the base class logs out.
	 */
	@Override
	public void logout() {
		if (context == null) {
			Logger.i(TAG, "##logout## [logout] [call] [fail, because context is null]");
			return;
		}
		if (loginProvider != LoginManagerFactory.ProviderType.UNIONPHONE) {
			try {
				LoginManagerFactory loginManagerFactory = LoginManagerFactory.getInstance(context);
				ILoginManager loginManager = loginManagerFactory.createLoginManager(context, LoginManagerFactory.userEntity, loginProvider);
				loginManager.logout();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			super.logout();
		}
	}

	/**
	 * Dropping instance makes the next getInstance build a new manager. Static helpers,
	 * currentProvider and netType are kept.
	 */
	@Override
	public void destroy() {
		loginCallback = null;
		instance = null;
		responseListener = null;
	}

	public static OAuthUiCallback getLoginCallBack() {
		return instance != null ? instance.loginCallback : null;
	}

	public static int getProviderType() {
		return currentProvider;
	}

	/**
	 * Stores userEntity in the factory, where the helpers' login methods read it again. It then
	 * runs init to detect the operator and network, and starts that operator's pre-fetch with the
	 * given listener.
	 */
	public static void getPrePhoneScrip(Context context, final UserEntity userEntity, final IResponseUIListener listener) {
		context = context.getApplicationContext();
		UnionPhoneEntity unionPhoneEntity = userEntity.getUnionPhoneEntity();
		LoginManagerFactory.userEntity = userEntity;
		init(unionPhoneEntity, context);
		//判断网络是否可用
		if (netType == 0) {
			if (listener != null) {
				listener.onFail(PassportConstant.ERR_CODE_NO_NETWORK,
						ResourceUtil.getString(context, "passport_error_net_unusefull", "网络不可用"));
			}
			return;
		}
		switch (currentProvider) {
			case PROVIDER_TYPE_CMCC: {
				if (cmccLogin == null) {
					if (listener != null) {
						listener.onFail(-11, ResourceUtil.getString(context, "passport_error_other", "其它错误"));
					}
					return;
				}
				cmccLogin.fetchPreGetPhone(context, cmccLogin.appId, cmccLogin.appKey, listener);
				break;
			}
			case PROVIDER_TYPE_UNICOM: {
				if (unicomLogin == null) {
					if (listener != null) {
						listener.onFail(-11, ResourceUtil.getString(context, "passport_error_other", "其它错误"));
					}
					return;
				}
				unicomLogin.fetchPreGetPhone(context, listener);
				break;
			}
			case PROVIDER_TYPE_TELECOM: {
				if (telecomLogin == null) {
					if (listener != null) {
						listener.onFail(-11, ResourceUtil.getString(context, "passport_error_other", "其它错误"));
					}
					return;
				}
				telecomLogin.fetchPreGetPhone(context, listener);
				break;
			}
			default:
				// An unsupported operator is still reported, with error code 0.
				reportResult(context, currentProvider, false, 0, 0);
				if (listener != null) {
					listener.onFail(PassportConstant.ERR_CODE_UNIONPHONE_AUTH_NOT_SUPPORT,
							ResourceUtil.getString(context, "passport_error_provider_not_support", "不支持的运营商"));
				}
				break;
		}
	}

	/**
	 * Returns the cached masked number for the given operator while fresh; otherwise null,
	 * including for unknown operators or helpers not yet created.
	 */
	public static JSONObject getPrePhoneScripInfo(int providerType) {
		switch (providerType) {
			case PROVIDER_TYPE_CMCC: {
				if (cmccLogin != null) {
					return cmccLogin.getPrePhoneScripInfo();
				}
				break;
			}
			case PROVIDER_TYPE_UNICOM: {
				if (unicomLogin != null) {
					return unicomLogin.getPrePhoneScripInfo();
				}
				break;
			}
			case PROVIDER_TYPE_TELECOM: {
				if (telecomLogin != null) {
					return telecomLogin.getPrePhoneScripInfo();
				}
				break;
			}
			default:
				break;
		}
		return null;
	}

	/**
	 * Fails if the operator changed since init. CMCC always requests a new token through
	 * loginAuth, while UNICOM and TELECOM reuse a fresh pre-fetched token or pre-fetch again.
	 */
	public static void getToken(Context context, IResponseUIListener listener) {
		context = context.getApplicationContext();
		if (isProviderChanged(context, currentProvider)) {
			if (listener != null) {
				listener.onFail(PassportConstant.ERR_CODE_UNIONPHONE_AUTH_FAIL,
						ResourceUtil.getString(context, "passport_error_provider_change", "运营商变化，请重试"));
			}
			return;
		}
		switch (currentProvider) {
			case PROVIDER_TYPE_CMCC: {
				if (cmccLogin == null) {
					if (listener != null) {
						listener.onFail(-11, ResourceUtil.getString(context, "passport_error_other", "其它错误"));
					}
					return;
				}
				cmccLogin.fetchToken(context, cmccLogin.appId, cmccLogin.appKey, listener);
				break;
			}
			case PROVIDER_TYPE_UNICOM: {
				if (unicomLogin == null) {
					if (listener != null) {
						listener.onFail(-11, ResourceUtil.getString(context, "passport_error_other", "其它错误"));
					}
					return;
				}
				unicomLogin.getPhoneScrip(context, true, listener);
				break;
			}
			case PROVIDER_TYPE_TELECOM: {
				if (telecomLogin == null) {
					if (listener != null) {
						listener.onFail(-11, ResourceUtil.getString(context, "passport_error_other", "其它错误"));
					}
					return;
				}
				telecomLogin.getPhoneScrip(context, true, listener);
				break;
			}
			default:
				if (listener != null) {
					listener.onFail(PassportConstant.ERR_CODE_UNIONPHONE_AUTH_NOT_SUPPORT,
							ResourceUtil.getString(context, "passport_error_provider_not_support", "不支持的运营商"));
				}
				break;
		}
	}

	/**
	 * Reads the operator afresh instead of using currentProvider. It starts a pre-fetch with no
	 * listener only when that operator has no fresh cached number.
	 */
	public static void preInitPhoneScrip(Context context, UserEntity userEntity) {
		Pair<Integer, Integer> info = getNetAndOperator(context);
		JSONObject object = getPrePhoneScripInfo(info.first);
		if (object == null) {
			getPrePhoneScrip(context, userEntity, null);
		} else {
			String phoneScrip = object.optString(KEY_PRE_PHONE_SCRIP);
			if (TextUtils.isEmpty(phoneScrip)) {
				getPrePhoneScrip(context, userEntity, null);
			}
		}
	}

	/**
	 * Assigns the provider on the given instance and returns it.
	 */
	public static LoginManagerFactory.ProviderType setLoginProvider(UnionPhoneLoginManager instance, LoginManagerFactory.ProviderType loginProvider) {
		return instance.loginProvider = loginProvider;
	}

	public static String getTag() {
		return TAG;
	}

	/**
	 * Lets a token obtained elsewhere go through the same server login, using this instance's
	 * listener and bind state.
	 */
	public static void loginWithToken(UnionPhoneLoginManager instance, String code, boolean isQuickLogin) {
		instance.loginSogouPassport(code, isQuickLogin);
	}

	public static IResponseUIListener getResponseListener(UnionPhoneLoginManager instance) {
		return instance.responseListener;
	}

	/**
	 * Posts the carrier token to the bind or auth URL, depending on isBindMobile. On success it
	 * stores user info and the raw result, then forwards the outcome to responseListener.
	 */
	private void loginSogouPassport(String token, boolean isUnionPhoneLogin) {
		Logger.d(TAG, "[loginSogouPassport] isBindMobile:" + isBindMobile);

		PassportRequest loginRequest = new PassportRequest(this.context,
				isBindMobile ? PassportInternalConstant.PASSPORT_URL_UNIONPHONE_BIND_MOBILE : PassportInternalConstant.PASSPORT_URL_AUTH_UNION_PHONE,
				NetTask.REQUEST_POST, 0, Configs.isEncrypt(), new IResponseUIListener() {
					@Override
					public void onFail(int errCode, String errMsg) {
						Logger.e(getTag(), "[loginSogouPassport.onFail] [login sg passport] errCode=" + errCode + ",errMsg=" + errMsg + ",isBindMobile" + isBindMobile);
						if (responseListener != null) {
							responseListener.onFail(errCode, errMsg);
						}
						// Only positive error codes drop the cached pre-fetch data; negative codes
						// keep it for a retry.
						if (errCode > 0) {
						    clear();
						}
					}

					@Override
					public void onSuccess(JSONObject result) {
						try {
							// Bind mode skips writeUserInfo and the sgid preference, but the
							// result string is still saved under UNIONPHONE below.
							if (isBindMobile) {
								Logger.d(getTag(), "[loginSogouPassport.onSuccess] [bind sg passport] result=" + result.toString());
							} else {
								Logger.d(getTag(), "[loginSogouPassport.onSuccess] [login sg passport] result=" + result.toString());
								UserInfoManager.getInstance(context).writeUserInfo(
										result, false);
								if (result.has("sgid")) {
									PreferenceUtil.setSgid(context,
											result.getString("sgid"));
								}
							}
							String userinfo = result.toString();
							PreferenceUtil.setUserinfo(context, userinfo, LoginManagerFactory.ProviderType.UNIONPHONE.toString());

							if (responseListener != null) {
								responseListener.onSuccess(result);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (responseListener != null) {
								responseListener.onFail(-8, e.toString());
							}
						}
						// Runs after every success, even when the user info could not be read.
						clear();

					}
				});

		// LinkedHashMap keeps the parameters in insertion order.
		HashMap<String, String> postParams = new LinkedHashMap<String, String>();
		postParams.put("client_id", this.clientId);
		postParams.put("token", token);
		postParams.put("deviceType", "2");
		if (isBindMobile) {
			postParams.put("sgid", sgId);
		}

		// Each known operator sends its appId and provider code; TELECOM uses appKey as appId and
		// adds version, gwAuth and any refreshToken. An unknown operator sends neither appId nor
		// provider.
		String appId = "";
		switch (currentProvider) {
			case PROVIDER_TYPE_CMCC: {
				appId = cmccLogin == null ? "" : cmccLogin.appId;
				postParams.put("appId", appId);
				postParams.put("provider", getProviderCode(currentProvider));
				break;
			}
			case PROVIDER_TYPE_UNICOM: {
				appId = unicomLogin == null ? "" : unicomLogin.appId;
				postParams.put("appId", appId);
				postParams.put("provider", getProviderCode(currentProvider));
				break;
			}
			case PROVIDER_TYPE_TELECOM: {
				postParams.put("version", "2.0");

				postParams.put("gwAuth", telecomLogin == null ? "" : telecomLogin.gwAuth);
				appId = telecomLogin == null ? "" : telecomLogin.appKey;
				postParams.put("appId", appId);
				postParams.put("provider", getProviderCode(currentProvider));
				String refreshToken = telecomLogin == null ? "" : telecomLogin.refreshToken;
				if (!TextUtils.isEmpty(refreshToken)) {
					postParams.put("refreshToken", refreshToken);
				}
				break;
			}
			default:
				break;
		}
		loginRequest.setParams(postParams);
		loginRequest.execute();
	}

	/**
	 * Reads the operator and network, stores them in the statics, and creates or reconfigures only
	 * the matching helper. Helpers for other operators are left untouched.
	 */
	public static void init(UnionPhoneEntity unionEntity, Context context) {
		Pair<Integer, Integer> info = getNetAndOperator(context);
		currentProvider = info == null ? PROVIDER_TYPE_UNKNOW : info.first;
		netType = info == null ? -1 : info.second;
		Logger.i(TAG, "login,providerType=" + currentProvider+",netType=" + netType);

		if (currentProvider == PROVIDER_TYPE_CMCC) {
			if (cmccLogin == null) {
				cmccLogin = new CmccLogin(context);
			}
			cmccLogin.init(context, unionEntity);

		} else if (currentProvider == PROVIDER_TYPE_UNICOM) {
			if (unicomLogin == null) {
				unicomLogin = new UnicomLogin();
			}
			unicomLogin.init(context, unionEntity);

		} else if (currentProvider == PROVIDER_TYPE_TELECOM) {
			if (telecomLogin == null) {
				telecomLogin = new TelecomLogin();
			}
			telecomLogin.init(context, unionEntity);
		}
	}

	/**
	 * AuthnHelper.getNetworkType yields JSON with string fields operatortype and networktype. A
	 * JSON error gives the pair (-1, -1).
	 */
	public static Pair<Integer, Integer> getNetAndOperator(Context context) {
		String str = AuthnHelper.getInstance(context).getNetworkType(context).toString();
		try {
			JSONObject json = new JSONObject(str);
			//1:中国移动，2：中国联通，3：中国电信
			int providerType = Integer.valueOf(json.getString("operatortype"));
			int netType = Integer.valueOf(json.getString("networktype"));
			return new Pair<>(providerType, netType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new Pair<>(-1, -1);
	}

	/**
	 * True whenever the live operator differs from providerPre, including when the lookup falls
	 * back to -1.
	 */
	public static boolean isProviderChanged(Context context, int providerPre) {
		Pair<Integer, Integer> info = getNetAndOperator(context);
		return info == null || info.first != providerPre;
	}

	/**
	 * Maps the operator to its report code and app id, using appKey for TELECOM. pid is the
	 * factory entity's client id; any exception is swallowed so reporting never affects the login
	 * flow.
	 */
	public static void reportResult(Context context, int providerType, boolean success, long costTime, int errCode) {
		try {
			String operatorType = "-1";
			String appid = "";
			switch (providerType) {
				case PROVIDER_TYPE_CMCC: {
					operatorType = "2";
					appid = cmccLogin == null ? "" : cmccLogin.appId;
					break;
				}
				case PROVIDER_TYPE_UNICOM: {
					operatorType = "22";
					appid = unicomLogin == null ? "" : unicomLogin.appId;
					break;
				}
				case PROVIDER_TYPE_TELECOM: {
					operatorType = "23";
					appid = telecomLogin == null ? "" : telecomLogin.appKey;
					break;
				}
				default:
					break;
			}
			String pid = LoginManagerFactory.userEntity == null ? "" : LoginManagerFactory.userEntity.getClientId();
			PassportInternalUtils.reportUnionPhoneResult(context.getApplicationContext(),pid, appid, operatorType, success, costTime, errCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same operator-to-code mapping as reportResult, with "-1" for an unknown operator.
	 */
	private String getProviderCode(int providerType) {
		String provider = "-1";
		switch (providerType) {
			case PROVIDER_TYPE_CMCC:
				provider = "2";
				break;
			case PROVIDER_TYPE_UNICOM:
				provider = "22";
				break;
			case PROVIDER_TYPE_TELECOM:
				provider = "23";
				break;
			default:
				break;
		}
		return provider;
	}

}
