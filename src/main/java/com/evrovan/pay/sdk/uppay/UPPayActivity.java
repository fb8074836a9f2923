/*
 * Hosts one UnionPay payment: launch passes the transaction number as the tn extra, onCreate hands
 * it to UPPayAssistEx.startPay, and the payment control's answer arrives in onActivityResult,
 * where it becomes a code and message for the static callback before the activity finishes.
 * Because the callback is static, setCallback must be called before a result comes back, and
 * onDestroy clears it.
 */
package com.evrovan.pay.sdk.uppay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrovan.pay.sdk.PayCallback;
import com.evrovan.pay.sdk.utils.Logger;
import com.unionpay.UPPayAssistEx;

public class UPPayActivity extends Activity {

    public String mode = "00";
    public static PayCallback callback;

    private void startUnionPay() {
        final String tn = getIntent().getStringExtra("tn");
        // Without a tn extra no payment starts and the activity stays open.
        if (tn != null) {
            int ret = UPPayAssistEx.startPay(this, null, null, tn, mode);
            Logger.i("UPPayActivity", "[startPay] return ret =" + ret);
        }
    }

    private void deliverResult(int resultCode, String resultMessage) {
        if (callback != null) {
            callback.onResult(resultCode, resultMessage, null);
        }
        finish();
    }

    public static void launch(Context context, String tn) {
        Intent intent = new Intent(context, UPPayActivity.class);
        intent.putExtra("tn", tn);
        context.startActivity(intent);
    }

    public static void setCallback(PayCallback callback) {
        UPPayActivity.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 支付控件返回字符串: success、fail、cancel 分别代表支付成功，支付失败，支付取消

        if (null == data) {
            return;
        }
        String str = data.getExtras().getString("pay_result");
        Logger.i("UPPayActivity", "[onActivityResult] pay result = " + str);

        // Mapping, compared ignoring case: success gives 0, fail gives 2, cancel gives 3. Any
        // other string gives no callback and leaves the activity open, as does a null data intent
        // above.
        if (str.equalsIgnoreCase("success")) {
            deliverResult(0, "支付成功");
        } else if (str.equalsIgnoreCase("fail")) {
            deliverResult(2, "支付失败");
        } else if (str.equalsIgnoreCase("cancel")) {
            deliverResult(3, "支付取消");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start launches the payment; when the activity is recreated from saved
        // state, the control is not started a second time.
        if (savedInstanceState == null) {
            startUnionPay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callback != null) {
            callback = null;
        }
    }

}
