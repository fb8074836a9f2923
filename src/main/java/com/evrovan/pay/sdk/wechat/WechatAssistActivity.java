/*
 * Stands in front of the WeChat payment so the SDK can tell when the user comes back without a
 * result. start puts the order into an intent, onCreate asks the WeChat processor to pay, and the
 * first onResume only arms userCancel. A later onResume either reports a stored payResult or polls
 * briefly for one and then reports a cancel. doPayResult hands the result to the processor's
 * onResponse and finishes; instance and payResult are static, so they are shared across instances.
 */
package com.evrovan.pay.sdk.wechat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.util.Log;

import com.evrovan.pay.sdk.PayManager;
import com.evrovan.pay.sdk.utils.SerializableMap;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import app.interaction.UserInteractionTracker;

import java.util.Map;

public class WechatAssistActivity extends Activity {
	public static WechatAssistActivity instance;
	/**
	 * Written by CallbackActivity through WechatProcessor.setPayResult and cleared by start;
	 * non-null means WeChat has answered.
	 */
	public static Object payResult;
	public boolean userCancel = false;
	public boolean pendingCancel = false;
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			Log.d("WechatPayAssist", "doPayResult," + "payResult=" + payResult + ",checkCount=" + checkCount);

			// Once finishInstance has cleared instance, any tick still queued does nothing.
			if (getInstance() == null)
				return;

			switch (msg.what) {
				// Each tick raises checkCount and reports once a result has arrived or on the
				// second tick. Traced from onResume with no reply: tick one at 100 ms reschedules,
				// and tick two at 200 ms calls doPayResult, which sends a synthetic cancel.
				case 256: {
					checkCount++;
					// Dropping queued 256 messages first keeps only one poll chain alive.
					handler.removeMessages(256);
					if (checkCount == 2 || payResult != null) {
						doPayResult();
					} else {
						handler.sendEmptyMessageDelayed(256, 100);
					}

					break;
				}
			}
		}
	};
	public int checkCount = 0;

	public static void finishInstance() {
		try {
			if (instance != null) {
				instance.finish();
				instance = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void start(Activity activity, Map<String, Object> currentOrder) {

		if (activity != null && currentOrder != null) {
			// Clearing the static result keeps an earlier payment's answer from being reported for
			// this order.
			payResult = null;
			Intent intent = new Intent(activity, WechatAssistActivity.class);

			Bundle bundle = new Bundle();
			SerializableMap myMap = new SerializableMap();
			myMap.setMap(currentOrder);
			bundle.putSerializable("map", myMap);
			intent.putExtras(bundle);

			activity.startActivity(intent);
		}
	}

	public static WechatAssistActivity getInstance() {
		return instance;
	}

	private void doPayResult() {
		Log.d("WechatPayAssist", "doPayResult," + "payResult=" + payResult);

		try {
			if (payResult != null) {
				if (PayManager.getWechatProcessor() != null)
					PayManager.getWechatProcessor().onResponse(payResult);
			} else {
				// No answer from WeChat is reported as the user cancelling.
				PayResp resp = new PayResp();
				resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;

				if (PayManager.getWechatProcessor() != null)
					PayManager.getWechatProcessor().onResponse(resp);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		finish();
	}

	@Override
	public void onBackPressed() {
		try {
			// Back reports a cancel only after the user has returned from WeChat once; before that
			// it just closes.
			if (pendingCancel) {
				PayResp resp = new PayResp();
				resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;

				if (PayManager.getWechatProcessor() != null)
					PayManager.getWechatProcessor().onResponse(resp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		try {
			// On recreation the order is not sent again; only userCancel is restored.
			if (savedInstanceState != null) {
				userCancel = savedInstanceState.getBoolean("userCancel");
			} else {
				Bundle bundle = getIntent().getExtras();
				SerializableMap map = (SerializableMap) bundle.get("map");

				if (PayManager.getWechatProcessor() != null)
					PayManager.getWechatProcessor().pay(this, map.getMap());
			}
		} catch (Exception e) {
			// A failure here, such as a missing map extra, is reported as ERR_COMM and the
			// activity closes.
			e.printStackTrace();
			PayResp resp = new PayResp();
			resp.errCode = BaseResp.ErrCode.ERR_COMM;

			if (PayManager.getWechatProcessor() != null)
				PayManager.getWechatProcessor().onResponse(resp);

			finish();
		}
	}

	@Override
	public void onDestroy() {
		handler.removeMessages(256);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

		Log.d("WechatPayAssist", "onResume,payResult=" + payResult + "userCancel=" + userCancel + ",instance=" + instance);

		if (instance == null)
			return;

		if (payResult != null) {
			doPayResult();
		} else if (userCancel) {
			// Back from WeChat with no result yet: Back may now cancel, and the reply gets two 100
			// ms ticks to arrive before a cancel is reported.
			pendingCancel = true;

			checkCount = 0;
			handler.removeMessages(256);
			handler.sendEmptyMessageDelayed(256, 100);
		} else {
			// First resume with no result: only arm userCancel, so that the next resume is read as
			// a return from WeChat.
			userCancel = true;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		// Saved so a recreated activity still treats its next resume as a return from WeChat.
		outState.putBoolean("userCancel", userCancel);
		super.onSaveInstanceState(outState, outPersistentState);
	}

	@Override
	public void onUserInteraction() {
		UserInteractionTracker.recordInteraction();
		super.onUserInteraction();
	}
}
