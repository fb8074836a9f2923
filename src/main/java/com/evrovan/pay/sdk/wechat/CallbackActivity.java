/*
 * Receives WeChat's reply intent, lets the processor's IWXAPI decode it and finishes at once.
 * onResp stores the decoded response through WechatProcessor.setPayResult, where
 * WechatAssistActivity picks it up.
 */
package com.evrovan.pay.sdk.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class CallbackActivity extends Activity implements IWXAPIEventHandler {
	public WechatProcessor processor;
	public IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		processor = WechatProcessor.getInstance();
		if (processor != null) {
			api = processor.getApi();
			if (api != null)
				api.handleIntent(getIntent(), this);
		}
		finish();
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// Relies on the api set in onCreate, since a new intent is only delivered to an instance
		// that already exists.
		api.handleIntent(intent, this);
		finish();
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		processor.setPayResult(baseResp);
	}
}
