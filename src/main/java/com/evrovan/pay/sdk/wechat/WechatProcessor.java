/*
 * Drives a WeChat payment for one order. init must run first to create the IWXAPI. pay checks that
 * WeChat is installed and that orderInfo is a map, then, on a new thread, builds a PayReq and
 * sends it directly to WeChat's pay entry activity, or otherwise through IWXAPI.sendReq. The reply
 * reaches onResponse as a BaseResp, where WeChat's error code is mapped to the SDK's result codes
 * and reported with currentOrder through PayManager.doCallback. currentOrder links pay to
 * onResponse; onResponse and the early rejections in pay clear it.
 */
package com.evrovan.pay.sdk.wechat;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.evrovan.pay.sdk.PayManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.app.privacy.compliance.system.ContentQueryHelper;

import java.util.Map;

public class WechatProcessor {

	public PayManager payManager;
	public Map<String, Object> currentOrder = null;
	public static WechatProcessor instance = null;
	public IWXAPI api;
	public String appId;
	/**
	 * Cached after the first successful lookup in sendPayReq; while it is null, every call looks
	 * it up again.
	 */
	public String wxappPayEntryClassname = null;

	/**
	 * The single shared instance; CallbackActivity reaches the processor through this.
	 */
	public static synchronized WechatProcessor getInstance() {
		if (instance == null) {
			instance = new WechatProcessor();
		}
		return instance;
	}

	public void init(Activity activity, PayManager payManager) {
		this.payManager = payManager;
		api = WXAPIFactory.createWXAPI(activity, null);
	}

	public void pay(final Activity activity, final Map<String, Object> currentOrder) {
		this.currentOrder = currentOrder;

		// Failure codes: 1002 when WeChat is missing, 2001 when orderInfo is not a Map, and 2002
		// when sending fails. Each failure also closes WechatAssistActivity.
		if (!api.isWXAppInstalled()) {
			WechatAssistActivity.finishInstance();
			payManager.doCallback(1002, "wechat not exists", currentOrder);
			this.currentOrder = null;
			return;
		}

		if (!(currentOrder.get("orderInfo") instanceof Map)) {
			WechatAssistActivity.finishInstance();
			payManager.doCallback(2001, "invalid orderInfo", currentOrder);
			this.currentOrder = null;
			return;
		}
		// Every PayReq field is read from orderInfo by its lowercase key; a missing key leaves
		// that field null.
		final Map<String, String> orderInfo = (Map<String, String>) currentOrder.get("orderInfo");

		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				try {
					appId = orderInfo.get("appid");
					// registerApp uses the appid taken from this order, so each payment registers
					// its own id.
					api.registerApp(appId);
					PayReq req = new PayReq();
					req.appId = appId;
					req.partnerId = orderInfo.get("partnerid");
					req.prepayId = orderInfo.get("prepayid");
					req.packageValue = orderInfo.get("package");
					req.nonceStr = orderInfo.get("noncestr");
					req.timeStamp = orderInfo.get("timestamp");
					req.sign = orderInfo.get("sign");
					// A direct send is tried first; IWXAPI.sendReq runs only if that returns
					// false, and 2002 is reported only if both fail.
					if (!sendPayReq(activity, req)) {
						if (!api.sendReq(req)) {
							WechatAssistActivity.finishInstance();

							payManager.doCallback(2002, "第三方支付错误", currentOrder);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();

					WechatAssistActivity.finishInstance();

					payManager.doCallback(2002, e.getMessage(), currentOrder);
					WechatProcessor.this.currentOrder = null;
				}
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	public IWXAPI getApi() {
		return api;
	}

	/**
	 * Returns true only when MMessageActV2.send succeeds. It returns false when no entry class can
	 * be found or anything throws, which lets pay fall back to sendReq.
	 */
	private boolean sendPayReq(Context context, PayReq req) {
		try {
			if (wxappPayEntryClassname == null) {
				// Lookup order: the value stored under _wxapp_pay_entry_classname_, read through
				// WechatConfigReader, then the pay entry meta-data of the com.tencent.mm package.
				wxappPayEntryClassname = new WechatConfigReader(context).getString("_wxapp_pay_entry_classname_", null);
				Log.d("WechatProcessor", "[sendPayReq] pay, set wxappPayEntryClassname = " + wxappPayEntryClassname);

				if (wxappPayEntryClassname == null) {
					try {
						ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo("com.tencent.mm", PackageManager.GET_META_DATA);
						wxappPayEntryClassname = appInfo.metaData.getString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", null);
					} catch (Exception e) {
						Log.e("WechatProcessor", "[sendPayReq] get from metaData failed : " + e.getMessage());
					}
				}

				if (wxappPayEntryClassname == null) {
					Log.e("WechatProcessor", "[sendPayReq] pay fail, wxappPayEntryClassname is null");
					return false;
				}
			}

			Log.e("WechatProcessor", "[sendPayReq] pay fail, wxappPayEntryClassname wxappPayEntryClassname=" + wxappPayEntryClassname);

			MMessageActV2.Args args = new MMessageActV2.Args();
			Bundle data = new Bundle();
			// The request is serialized into a Bundle and sent as an explicit launch of the
			// resolved class in com.tencent.mm, in a new, cleared task.
			req.toBundle(data);

			args.bundle = data;
			args.targetPkgName = "com.tencent.mm";
			args.targetClassName = wxappPayEntryClassname;
			args.flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

			return MMessageActV2.send(context, args);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Stores the reply where WechatAssistActivity polls for it, instead of reporting it here.
	 */
	public void setPayResult(Object value) {
		WechatAssistActivity.payResult = value;
	}

	/**
	 * The argument must be a BaseResp. Replies of any type other than COMMAND_PAY_BY_WX are
	 * ignored, and currentOrder is kept.
	 */
	public void onResponse(Object baseResp1) {
		BaseResp baseResp = (BaseResp) baseResp1;
		if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			String str = "";
			if (baseResp instanceof PayResp)
				str = "response, errorCode=" + ((PayResp) baseResp).errCode + "msg" + baseResp.errStr + "," + "data" + ((PayResp) baseResp).extData;
			else
				str = "response, errorCode=" + baseResp.errCode + "msg" + baseResp.errStr;

			Log.e("wechat", str);
			// Code mapping: ERR_OK gives 0 and ERR_USER_CANCEL gives 3. The four listed errors
			// fall through their empty block into default, so they and any other code give 2.
			switch (baseResp.errCode) {
				case BaseResp.ErrCode.ERR_OK: { // 支付成功
					payManager.doCallback(0, "订单支付成功", currentOrder);
					break;
				}
				case BaseResp.ErrCode.ERR_USER_CANCEL: {
					payManager.doCallback(3, "用户中途取消", currentOrder);
					break;
				}
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
				case BaseResp.ErrCode.ERR_COMM:
				case BaseResp.ErrCode.ERR_UNSUPPORT:
				case BaseResp.ErrCode.ERR_SENT_FAILED:
					{

					}
				default:
					payManager.doCallback(2, "支付失败", currentOrder);
					break;
			}

			// Cleared after every pay reply so that a later reply is not reported against this
			// order.
			currentOrder = null;
		}
	}

	public static class WechatConfigReader {
		/**
		 * Column names for the query; only type and value are read.
		 */
		public final String[] PROJECTION = {"_id", "key", "type", "value",};

		public final ContentResolver resolver;

		public WechatConfigReader(Context context) {
			resolver = context.getContentResolver();
		}

		/**
		 * Queries the first row whose key column equals key and converts its type and value
		 * columns with the opensdk helper. A null cursor, no row or any exception gives null, and
		 * a returned cursor is always closed.
		 */
		private Object getValue(String key) {
			Object result = null;
			try {
				Cursor cursor = ContentQueryHelper.query(resolver, com.tencent.mm.opensdk.utils.a.a, PROJECTION, "key = ?", new String[] { key }, null);
				if (cursor == null) {
					return null;
				} else {
					try {
						int typeIndex = cursor.getColumnIndex("type");
						int valueIndex = cursor.getColumnIndex("value");
						if (cursor.moveToFirst()) {
							result = com.tencent.mm.opensdk.channel.a.a.a(cursor.getInt(typeIndex), cursor.getString(valueIndex));
						}
					} finally {
						cursor.close();
					}
				}
			} catch (Exception e) {
				Log.e("WechatProcessor", "[getValue] exception:" + e.getMessage());
				return null;
			}
			return result;
		}

		/**
		 * Returns defValue unless the stored value is a String.
		 */
		public String getString(String key, String defValue) {
			Object valueObj = getValue(key);

			if ((valueObj == null) || !(valueObj instanceof String))
				return defValue;

			return (String) valueObj;
		}
	}
}
