/*
 * Runs SMS login on one page. The check-code view validates the number and asks
 * PassportLoginManager to send a code. A successful send disables the view and starts a 60-second
 * countdown that re-enables it. The login button checks the policy box, the number and a non-empty
 * code, then calls loginBySmsCode. The result goes to whatever
 * UnionLoginUiController.responseListener holds when the answer arrives. uiConfig decides whether
 * the page closes on success and whether failures are toasted.
 */
package com.evrovan.passportsdk.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.LoginManagerFactory;
import com.evrovan.passportsdk.PassportLoginManager;
import com.evrovan.passportsdk.UnionLoginUiController;
import com.evrovan.passportsdk.entity.UiConfig;
import com.evrovan.passportsdk.util.CommonUtil;
import com.evrovan.passportsdk.util.Logger;
import com.evrovan.passportsdk.util.MyCountDownTimer;
import com.evrovan.passportsdk.util.ResourceUtil;
import com.evrovan.passportsdk.util.ToastUtil;

import org.json.JSONObject;

/**
 * Phone number login: the number, a check code sent to it by SMS, then login. The result goes to
 * UnionLoginUiController's listener.
 */
public class LoginV2Activity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "LoginV2Activity";

    /**
     * Intent extra keys. UnionLoginUiController fills them from the app's UserEntity and puts null
     * when there is none.
     */
    public static final String KEY_CLIENT_ID = "clientId";
    public static final String KEY_CLIENT_SECRET = "clientSecret";

    public PassportLoginManager loginManager;
    public UiConfig uiConfig;

    public EditText phoneEdit;
    public EditText checkCodeEdit;
    public TextView checkCodeView;
    public Button loginButton;
    /**
     * Views are looked up by resource name at runtime, so onClick compares against these looked-up
     * ids.
     */
    public int checkCodeViewId, loginButtonId;

    public MyCountDownTimer myCountDownTimer;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "passport_activity_login_v2"));
        context = this;
        // Falls back to UiConfig.UI_CONFIG when no UserEntity was set, so the page still has a
        // config to read.
        uiConfig = LoginManagerFactory.userEntity == null ? UiConfig.UI_CONFIG : LoginManagerFactory.userEntity.getUiConfig();
        String clientId = getIntent().getStringExtra(KEY_CLIENT_ID);
        // getInstance returns an existing manager unchanged. These extras therefore only take
        // effect when no PassportLoginManager exists yet.
        loginManager = PassportLoginManager.getInstance(this, clientId, getIntent().getStringExtra(KEY_CLIENT_SECRET));

        // Passing this as the back button's listener routes its click into onClick, which finishes
        // the page on the title-left id.
        setTitleLeftIv(ResourceUtil.getDrawableId(this, "passport_btn_back"), this);
        setTitleTv(uiConfig.getSmsLoginPageTitleTxt());
        TextView sloganView = findViewByName("passport_activity_login_slogan_tv");
        sloganView.setText(uiConfig.getSlogan());

        phoneEdit = findViewByName("passport_activity_login_ed_phone");
        checkCodeEdit = findViewByName("passport_activity_ed_check_code");
        checkCodeViewId = ResourceUtil.getId(this, "passport_activity_get_check_code");
        loginButtonId = ResourceUtil.getId(this, "passport_activity_bt_login");
        checkCodeView = (TextView) findViewById(checkCodeViewId);
        loginButton = (Button) findViewById(loginButtonId);
        checkCodeView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        setPolicyView(clientId);

        // The resend countdown is 60 seconds, ticking once per second.
        myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Once the page is finishing, the timer cancels itself so ticks stop writing to a
                // closing page. With 42,300 ms left the text ends in "42s", because integer
                // division drops the remainder.
                if (!isFinishing()) {
                    checkCodeView.setText(getString(ResourceUtil.getStringId(context, "passport_string_already_send"))
                            + (millisUntilFinished / 1000) + "s");
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    // Re-enables the view that a successful send disabled and restores its active
                    // color, so the user can ask for another code.
                    checkCodeView.setEnabled(true);
                    checkCodeView.setTextColor(Color.parseColor("#ff463c"));
                    checkCodeView.setText(ResourceUtil.getStringId(context, "passport_string_get_check_code"));
                }
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftInputMethod();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown along with the page.
        myCountDownTimer.cancel();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Sending a code does not need the policy box ticked; only login does.
        if (id == checkCodeViewId) {
            if (checkPhoneInput()) {
                sendSmsCode();
            }
        } else if (id == loginButtonId) {
            // The order of checks means an unticked box is reported before a bad number or an
            // empty code.
            if (getPolicyCheckState() && checkPhoneInput()) {
                if (TextUtils.isEmpty(checkCodeEdit.getText())) {
                    ToastUtil.longToast(context, ResourceUtil.getStringId(context, "passport_string_input_check_code"));
                } else {
                    doLogin();
                }
            }
        } else if (id == ResourceUtil.getId(this, "passport_activity_base_title_left_iv")) {
            finish();
        }
    }

    private boolean checkPhoneInput() {
        String phoneNum = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.longToast(context, ResourceUtil.getStringId(context, "passport_string_input_phone"));
            return false;
        }
        // An empty number is caught first, so the user gets the "input phone" message rather than
        // the format error.
        if (!CommonUtil.checkPhoneFormat(phoneNum)) {
            ToastUtil.longToast(context, ResourceUtil.getStringId(context, "passport_string_phone_not_correct"));
            return false;
        }
        return true;
    }

    private void sendSmsCode() {
        loginManager.sendSmsCode(phoneEdit.getText().toString(), new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // Only a successful send locks the view. After a failure it stays enabled so the
                // user can retry at once.
                checkCodeView.setEnabled(false);
                checkCodeView.setTextColor(Color.parseColor("#666666"));
                // Cancelling before start makes a countdown still running from an earlier send
                // restart from 60 seconds.
                myCountDownTimer.cancel();
                myCountDownTimer.start();
                checkCodeEdit.requestFocus();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Logger.e(TAG, "[sendSmsCode] onFail, errCode=" + errCode + ",errMsg=" + errMsg);
                ToastUtil.longToast(context, errMsg);
            }
        });
    }

    private void doLogin() {
        // The loading view is hidden again in both callbacks below.
        showLoading();
        loginManager.loginBySmsCode(phoneEdit.getText().toString(), checkCodeEdit.getText().toString(), new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject result) {
                hideLoading();
                // The listener is read when the answer arrives. If another login page replaced it
                // in the meantime, the newer listener gets this result.
                IResponseUIListener listener = UnionLoginUiController.responseListener;
                if (listener != null) {
                    listener.onSuccess(result);
                }
                // With v2LoginSuccessExit false the page stays open for the app to close.
                if (uiConfig.isV2LoginSuccessExit()) {
                    finish();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                hideLoading();
                Logger.e(TAG, "[doLogin] onFail, errCode=" + errCode + ",errMsg=" + errMsg);
                // The toast is optional, but the app's listener hears every failure either way.
                if (uiConfig.isV2LoginFailNote()) {
                    ToastUtil.longToast(context, errMsg);
                }
                IResponseUIListener listener = UnionLoginUiController.responseListener;
                if (listener != null) {
                    listener.onFail(errCode, errMsg);
                }
            }
        });
    }
}
