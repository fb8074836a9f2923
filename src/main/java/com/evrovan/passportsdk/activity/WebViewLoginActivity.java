/*
 * Runs a provider's login inside a WebView that loads the passport server's web login page. It
 * intercepts the navigation to the callback address and reads the result from that address's
 * query. onCreate builds the login URL from the client id, provider and isThird extras.
 * onLoginResult either reports the failure status, or turns the query into a JSON user, stores it
 * through UserInfoManager and PreferenceUtil, and reports success. It finishes the activity on
 * every path. Only the BAIDU provider has a listener to report to; for any other provider the user
 * is stored but no one is called.
 */
package com.evrovan.passportsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrovan.passportsdk.BaiduLoginManager;
import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.LoginManagerFactory;
import com.evrovan.passportsdk.PassportConstant;
import com.evrovan.passportsdk.PassportInternalConstant;
import com.evrovan.passportsdk.UserInfoManager;
import com.evrovan.passportsdk.util.PreferenceUtil;
import com.evrovan.passportsdk.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import app.config.ServerConfig;

/**
 * A provider's login as a web page of the passport server. The page ends by opening the callback
 * address with the user in its query; going back cancels.
 */
public class WebViewLoginActivity extends BaseActivity {
    private static final String KEY_CLIENT_ID = "clientId";
    private static final String KEY_PROVIDER = "provider";
    private static final String KEY_IS_THIRD = "isThird";

    /**
     * Set from the intent in onCreate. It supplies the provider parameter of the URL and decides
     * which listener is used.
     */
    public LoginManagerFactory.ProviderType providerType;
    public WebView webView;

    public static void startActivity(Activity activity, String clientId, LoginManagerFactory.ProviderType providerType,
                                     boolean isThird, String extra) {
        Intent intent = new Intent(activity, WebViewLoginActivity.class);
        intent.putExtra(KEY_CLIENT_ID, clientId);
        intent.putExtra(KEY_PROVIDER, providerType);
        intent.putExtra(KEY_IS_THIRD, isThird);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the activity must be started with a provider extra, because
        // providerType.name() is called on it below.
        providerType = (LoginManagerFactory.ProviderType) getIntent().getSerializableExtra(KEY_PROVIDER);
        webView = new WebView(this);
        setContentView(webView);
        // Resolved once, so every navigation is compared against the same prefix.
        final String callback = ServerConfig.server(PassportInternalConstant.PASSPORT_URL_WEB_LOGIN_CALLBACK);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Pages other than the callback load normally. Returning true for the callback
                // keeps it out of the WebView and hands it to onLoginResult instead.
                if (!url.startsWith(callback)) {
                    return false;
                }
                onLoginResult(Uri.parse(url));
                return true;
            }
        });
        // Example: BAIDU, client id "a b" and isThird true give
        // ?provider=baidu&client_id=a%20b&isthird=1. Locale.ROOT keeps the lowercasing the same
        // whatever the device language.
        webView.loadUrl(ServerConfig.server(PassportInternalConstant.PASSPORT_URL_WEB_LOGIN)
                + "?provider=" + providerType.name().toLowerCase(Locale.ROOT)
                + "&client_id=" + Uri.encode(getIntent().getStringExtra(KEY_CLIENT_ID))
                + "&isthird=" + (getIntent().getBooleanExtra(KEY_IS_THIRD, false) ? "1" : "0"));
    }

    /**
     * Only the Baidu manager's static listener is used. Every other provider gets null, so each
     * report in this class is skipped for it.
     */
    private IResponseUIListener listener() {
        return providerType == LoginManagerFactory.ProviderType.BAIDU ? BaiduLoginManager.mListener : null;
    }

    /**
     * The callback's query holds the user (sgid, userid, ...), or "status" and "statusText" when
     * the login failed.
     */
    public void onLoginResult(Uri uri) {
        IResponseUIListener listener = listener();
        try {
            String status = uri.getQueryParameter("status");
            // A missing status, or "0", counts as success. For example, status=5&statusText=x
            // calls onFail(5, "x"). A non-numeric status makes parseInt throw, and that is
            // reported below as a format error.
            if (status != null && !"0".equals(status)) {
                if (listener != null) {
                    listener.onFail(Integer.parseInt(status), uri.getQueryParameter("statusText"));
                }
            } else {
                JSONObject user = new JSONObject();
                // Each query parameter becomes a string member, so numeric fields such as userid
                // arrive as strings. Where a name repeats, getQueryParameter keeps the first
                // value.
                for (String name : uri.getQueryParameterNames()) {
                    user.put(name, uri.getQueryParameter(name));
                }
                // The user is stored before the listener is told, so the saved login is already in
                // place when onSuccess runs.
                UserInfoManager.getInstance(this).writeUserInfo(user, false);
                // optString gives an empty string when the query has no sgid.
                PreferenceUtil.setSgid(this, user.optString("sgid"));
                PreferenceUtil.setUserinfo(this, user.toString(), providerType.toString());
                if (listener != null) {
                    listener.onSuccess(user);
                }
            }
        } catch (JSONException | NumberFormatException e) {
            if (listener != null) {
                listener.onFail(PassportConstant.ERR_CODE_RESULT_FORMAT,
                        ResourceUtil.getString(this, "passport_error_result_error", "返回结果错误"));
            }
        }
        // Reached after success, after a reported failure, and after a caught format error alike.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history. Only when no earlier page is left does it
        // count as a cancelled login.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        IResponseUIListener listener = listener();
        if (listener != null) {
            listener.onFail(PassportConstant.ERR_CODE_LOGIN_CANCEL,
                    ResourceUtil.getString(this, "passport_error_login_cancel", "用户取消登录"));
        }
        super.onBackPressed();
    }
}
