/*
 * Phone-number registration screen that is started for a result with a client id and secret.
 * initViews finds its views by resource names looked up at runtime and wraps the phone, code and
 * password inputs in a TextWatchUtil together with the register button. initData reads the extras,
 * gets the RegistManager and builds a 60-second countdown for the get-code label. Tapping that
 * label checks the phone number and requests an SMS code. Error 20257 opens a check-code dialog
 * whose answer resends the request. Tapping register checks the policy box and the phone number,
 * and a successful registration returns its JSON as a string.
 */
package com.evrovan.passportsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.RegistManager;
import com.evrovan.passportsdk.util.CommonUtil;
import com.evrovan.passportsdk.util.Logger;
import com.evrovan.passportsdk.util.MyCountDownTimer;
import com.evrovan.passportsdk.util.ResourceUtil;
import com.evrovan.passportsdk.util.TextWatchUtil;
import com.evrovan.passportsdk.util.ToastUtil;
import com.evrovan.passportsdk.view.MultiTypeEditText;
import com.evrovan.passportsdk.view.PassportCheckCodeDialog;

public class FastRegisterActivity extends BaseActivity implements View.OnClickListener {

  private static final String TAG = "FastRegisterActivity";
  
  private static final String KEY_CLIENT_ID = "clientId";
  private static final String KEY_CLIENT_SECRET = "clientSecret";

  public RegistManager registManager;

  public String clientId;
  public String clientSecret;

  public TextView checkCodeView;
  public EditText checkCodeEdit;
  public Button registerButton;
  public MultiTypeEditText phoneEdit;
  public MultiTypeEditText passwordEdit;

  public MyCountDownTimer myCountDownTimer;
  /**
   * Kept so onClick can compare view ids, because the ids are resolved by name at runtime rather
   * than being constants.
   */
  public int checkCodeViewId, registerButtonId;
  public TextWatchUtil textWatcher;

  /**
   * Held for the anonymous listeners and the timer, where this refers to the inner object.
   */
  public Context context;

  /**
   * 跳转到快速注册界面
   */
  public static void startRegister(Activity activity,String clientId, String clientSecret,int requestCode) {

    Intent intent = new Intent(activity, FastRegisterActivity.class);
    intent.putExtra(KEY_CLIENT_ID, clientId);
    intent.putExtra(KEY_CLIENT_SECRET, clientSecret);

    // The caller receives RESULT_OK with a "result" string extra only when registration succeeds.
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceUtil.getLayoutId(this, "passport_activity_fast_register"));
    context = this;
    initViews();
    initData();
  }

  @Override
  public void onPause() {
    super.onPause();
    hideSoftInputMethod();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (textWatcher != null) {
      textWatcher.clear();
    }
  }

  private void initViews() {

    // 设置标题
    setTitleLeftIv(ResourceUtil.getDrawableId(this, "passport_btn_back"), this);
    setTitleTv(getString(ResourceUtil.getStringId(this, "passport_string_fast_register")));

    int editCheckCodeId = ResourceUtil.getId(this, "passport_activity_ed_check_code");
    int editPhoneId = ResourceUtil.getId(this, "passport_activity_register_ed_phone");
    int editPasswordId = ResourceUtil.getId(this, "passport_activity_register_ed_psw");
    checkCodeViewId = ResourceUtil.getId(this, "passport_activity_get_check_code");
    registerButtonId = ResourceUtil.getId(this, "passport_activity_bt_register");

    checkCodeView = (TextView) findViewById(checkCodeViewId);
    checkCodeEdit = (EditText) findViewById(editCheckCodeId);
    registerButton = (Button) findViewById(registerButtonId);
    phoneEdit = (MultiTypeEditText) findViewById(editPhoneId);
    passwordEdit = (MultiTypeEditText) findViewById(editPasswordId);

    checkCodeView.setOnClickListener(this);
    registerButton.setOnClickListener(this);

    textWatcher = new TextWatchUtil(registerButton, phoneEdit.getEditText(), checkCodeEdit,
        passwordEdit.getEditText());
  }

  private void initData() {

    clientId = getIntent().getStringExtra(KEY_CLIENT_ID);
    clientSecret = getIntent().getStringExtra(KEY_CLIENT_SECRET);
    
    setPolicyView(clientId);
    
    registManager = RegistManager.getInstance(this, clientId, clientSecret);

    // 60 000 ms in total with ticks every 1 000 ms; a tick at 59 400 ms left shows the sent text
    // followed by 59s, because of integer division.
    myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000) {

      @Override
      public void onTick(long millisUntilFinished) {
        // If the screen is already finishing, the timer cancels itself instead of touching its
        // views.
        if (!isFinishing()) {
          String content = getString(ResourceUtil.getStringId(context,
              "passport_string_already_send"));

          checkCodeView.setText(content + (millisUntilFinished / 1000) + "s");
        } else {
          cancel();
        }
      }

      @Override
      public void onFinish() {
        if (!isFinishing()) {
          // Enabling the label, restoring its colour and restoring its text undo what a successful
          // code request changed.
          checkCodeView.setEnabled(true);
          checkCodeView.setTextColor(Color.parseColor("#ff463c"));
          checkCodeView.setText(ResourceUtil.getStringId(context, "passport_string_get_check_code"));
        }
      }
    };
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == checkCodeViewId) {

      if (checkPhoneInput()) {
        // The first request sends no check code and no token; only a resend from the check-code
        // dialog supplies them.
        sendSmsCode(null, null);
      }

    } else if (id == registerButtonId) {
      // The policy box is checked first and then the phone number; the code and password fields
      // are not checked here.
      if(getPolicyCheckState()){
        if (checkPhoneInput()) {
          doRegister();
        }
      }
    } else if (id == ResourceUtil.getId(this, "passport_activity_base_title_left_iv")) {
      finish();
    }
  }

  private boolean checkPhoneInput() {

    String phoneNum = phoneEdit.getEditContent();
    // An empty number and a badly formatted number get different toasts, and both stop the action.
    if (TextUtils.isEmpty(phoneNum)) {
      ToastUtil.longToast(context, ResourceUtil.getStringId(context, "passport_string_input_phone"));
      return false;
    } else {

      if (!CommonUtil.checkPhoneFormat(phoneNum)) {
        ToastUtil.longToast(context,
            ResourceUtil.getStringId(context, "passport_string_phone_not_correct"));
        return false;
      }
    }
    return true;
  }

  /**
   * 发送验证码
   */
  private void sendSmsCode(String checkCode, String token) {
    // The phone number is read from the field at the moment of sending, so a resend from the
    // dialog uses whatever is typed then.
    registManager.sendSmsCode(RegistManager.AccountType.PHONE, -1, phoneEdit.getEditContent(), checkCode, token,
        1, new IResponseUIListener() {

          @Override
          public void onSuccess(org.json.JSONObject result) {
            Logger.d(TAG, "[sendSmsCode] onSuccess result=" + result.toString());
            checkCodeView.setEnabled(false);
            checkCodeView.setTextColor(Color.parseColor("#666666"));
            // Cancelling before starting makes a resent code restart the countdown from 60 seconds
            // instead of running two timers.
            if (myCountDownTimer != null) {
              myCountDownTimer.cancel();
              myCountDownTimer.start();
            }
          }

          @Override
          public void onFail(int errCode, String errMsg) {
            Logger.e(TAG, "[sendSmsCode] onFail, errCode=" + errCode + ",errMsg="
                + errMsg);
            // On 20257 the request is retried through a check-code dialog, whose submitted code
            // and token feed a new sendSmsCode call before the dialog is cancelled; any other
            // error only shows its message.
            if (errCode == 20257) {
              final PassportCheckCodeDialog dialog = new PassportCheckCodeDialog(context,
                  clientId, clientSecret);
              dialog.setCallBack(new PassportCheckCodeDialog.CheckCodeChangeListener() {

                @Override
                public void onSubmit(String checkCode, String token) {
                  sendSmsCode(checkCode, token);
                  dialog.cancel();
                }
              });
              dialog.show();
            } else {
              ToastUtil.longToast(context, errMsg);
            }
          }
        });
  }

  /**
   * 注册
   */
  private void doRegister() {

    String phone = phoneEdit.getEditContent();
    String password = passwordEdit.getEditContent();
    // The code is taken exactly as typed, with no trimming.
    String code = checkCodeEdit.getText().toString();

    // Each listener branch calls hideLoading first, so the indicator is cleared whether the
    // request succeeds or fails.
    showLoading();

    registManager.regist(RegistManager.AccountType.PHONE, phone, password, code, new IResponseUIListener() {

      @Override
      public void onSuccess(org.json.JSONObject result) {
        hideLoading();
        Logger.d(TAG, "[register] onSuccess result=" + result.toString());
        ToastUtil.longToast(context,
            ResourceUtil.getStringId(context, "passport_string_register_success"));
        Intent intent = new Intent();
        // The server response is passed back serialised with toString.
        intent.putExtra("result", result.toString());
        setResult(RESULT_OK, intent);
        finish();
      }

      @Override
      public void onFail(int errCode, String errMsg) {
        hideLoading();
        Logger
            .e(TAG, "[register] onFail, errCode=" + errCode + ",errMsg=" + errMsg);
        // On failure the screen stays open so the user can correct the input and try again.
        ToastUtil.longToast(context, errMsg);
      }
    });
  }

}
