package com.evrovan.passportsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.passportsdk.LoginManagerFactory;
import com.evrovan.passportsdk.entity.UserEntity;
import com.evrovan.passportsdk.i.IUrlClickListener;
import com.evrovan.passportsdk.util.ResourceUtil;
import com.evrovan.passportsdk.util.ToastUtil;

/**
 * The SDK's pages with a title bar, the policy check box and a loading view. Each of them is
 * looked up by name and may be absent from a layout.
 */
public class BaseActivity extends Activity {

    public <T extends View> T findViewByName(String name) {
        int id = ResourceUtil.getId(this, name);
        return id == 0 ? null : (T) findViewById(id);
    }

    public void setTitleLeftIv(int drawableId, View.OnClickListener listener) {
        ImageView left = findViewByName("passport_activity_base_title_left_iv");
        if (left != null) {
            if (drawableId != 0) {
                left.setImageResource(drawableId);
            }
            left.setOnClickListener(listener);
        }
    }

    public void setTitleTv(String title) {
        TextView titleView = findViewByName("passport_activity_base_title_tv");
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * The policy text opens the app's agreement through the url listener of its UiConfig; the box
     * starts as that UiConfig says.
     */
    public void setPolicyView(String clientId) {
        CheckBox checkBox = findViewByName("passport_activity_policy_cb");
        TextView policyView = findViewByName("passport_activity_policy_tv");
        final UserEntity userEntity = LoginManagerFactory.userEntity;
        if (checkBox != null && userEntity != null) {
            checkBox.setChecked(userEntity.getUiConfig().isPolicyCheckBoxSelect());
        }
        if (policyView != null && userEntity != null) {
            policyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IUrlClickListener urlClickListener = userEntity.getUiConfig().getUrlClickListener();
                    String url = userEntity.getPassportUrlAgreement();
                    if (urlClickListener != null && !TextUtils.isEmpty(url)) {
                        urlClickListener.onUrlClick(url, null);
                    }
                }
            });
        }
    }

    /**
     * True when the policy box is ticked or the page has none; otherwise asks the user to tick it.
     */
    public boolean getPolicyCheckState() {
        CheckBox checkBox = findViewByName("passport_activity_policy_cb");
        if (checkBox == null || checkBox.isChecked()) {
            return true;
        }
        ToastUtil.longToast(this, ResourceUtil.getStringId(this, "passport_string_policy_not_checked"));
        return false;
    }

    public void showLoading() {
        View loading = findViewByName("passport_activity_loading");
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        View loading = findViewByName("passport_activity_loading");
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    public void hideSoftInputMethod() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
