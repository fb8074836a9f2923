package com.evrovan.passportsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.evrovan.passportsdk.OAuthUiCallback;
import com.evrovan.passportsdk.util.Logger;
import com.evrovan.passportsdk.util.PreferenceUtil;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the Facebook login and reports the outcome to the static callback. Success is reported once
 * the login callback has fired and the profile for the logged-in user is known.
 */
public class FacebookAssistActivity extends PassportActivity {

    /**
     * This is static so it can be set before the activity starts. onDestroy sets it back to null
     * unless the activity is recreated, so it has to be set again for each login.
     */
    public static OAuthUiCallback callback;

    public CallbackManager callbackManager;
    public LoginResult loginResult;

    public ProfileTracker profileTracker;

    public static void setCallback(OAuthUiCallback callback) {
        FacebookAssistActivity.callback = callback;
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FacebookAssistActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.i("FacebookAssistActivity", "[onActivityResult] callbackManager=" + (callbackManager == null ? "null" : "not null"));

        // Forwards the login screen's result so the callback registered in doLogin fires.
        if(null != callbackManager){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        callbackManager = CallbackManager.Factory.create();

        // The tracker and the login callback are set up on every launch. Only a fresh launch
        // starts the login; a recreated instance waits for results only.
        profileTracker = new ProfileTracker() {
            @Override
            public void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {

                Logger.i("FacebookAssistActivity", "[onCurrentProfileChanged]");

                // Success is reported here when the profile changes, or in the login onSuccess
                // when the cached profile already belongs to the logged-in user.
                if (null != currentProfile && null != FacebookAssistActivity.getCallback()) {
                    reportSuccess(getLoginResult(FacebookAssistActivity.this), currentProfile);
                }
            }
        };

        profileTracker.startTracking();

        doLogin();

        if (null == savedInstanceState) {
            // Uses the installed Facebook app if possible, otherwise falls back to the web dialog.
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A recreated instance still reports to the caller, so a configuration change keeps it.
        if (!isChangingConfigurations()) {
            setCallback(null);
        }
        // Pairs with registerCallback in doLogin, because LoginManager is a shared singleton.
        LoginManager.getInstance().unregisterCallback(callbackManager);
        // stops the tracker started in onCreate
        if (profileTracker != null) {
            profileTracker.stopTracking();
        }
    }

    /**
     * Reports the login with the user's profile to the callback. The activity closes once a
     * non-null profile arrives, even if building the JSON failed.
     */
    private void reportSuccess(LoginResult loginResult, Profile profile) {
        JSONObject jsonObject = buildLoginJson(this, loginResult, profile);
        if (null != jsonObject && null != getCallback()) {
            getCallback().onSuccess(jsonObject);
        }
        finish();
    }

    private void doLogin() {

        Logger.i("FacebookAssistActivity", "[doLogin]");

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                setLoginResult(FacebookAssistActivity.this, loginResult);

                // The tracker does not fire when the cached profile already belongs to this user.
                Profile currentProfile = Profile.getCurrentProfile();
                if (null != currentProfile && loginResult.getAccessToken().getUserId().equals(currentProfile.getId())) {
                    profileTracker.stopTracking();
                    reportSuccess(loginResult, currentProfile);
                }
            }

            @Override
            public void onCancel() {

                if(null!= getCallback()){
                    getCallback().onCancel();
                }

                finish();
            }

            @Override
            public void onError(FacebookException error) {
                if(null!= getCallback()){
                    // Login errors reach the callback as code -30 with the SDK message.
                    getCallback().onFail(-30,
                            error.getMessage());
                }

                finish();
            }
        });
    }

    private JSONObject createLoginJson(LoginResult loginResult, Profile currentProfile) {

        AccessToken token = loginResult.getAccessToken();

        Logger.d("FacebookAssistActivity", "[setResult] token=" + token.toString());

        try {
            JSONObject obj = new JSONObject();

            obj.put("access_token", token.getToken());
            // This is the absolute expiry time in epoch milliseconds, not a duration in seconds.
            obj.put("expires_in", token.getExpires().getTime());
            obj.put("openid", token.getUserId());

            obj.put("uniqname", currentProfile.getName());

            Uri.Builder builder = new Uri.Builder();
            builder.scheme("https")
                    .authority("graph.facebook.com")
                    .path(String.format("%s/picture", currentProfile.getId()));

            StringBuilder urlBuilder = new StringBuilder(builder.toString());
            urlBuilder.append("?type=");

            obj.put("large_avatar", urlBuilder.toString() + "large");
            obj.put("mid_avatar", urlBuilder.toString() + "normal");
            obj.put("tiny_avatar", urlBuilder.toString() + "small");

            // Saves the same user id that is sent as "openid".
            PreferenceUtil.setThirdPartOpenId(this, token.getUserId());

            return obj;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returns null only when a put fails. The caller then skips onSuccess but still finishes.
        return null;
    }

    public static JSONObject buildLoginJson(FacebookAssistActivity activity, LoginResult result, Profile currentProfile){
        return activity.createLoginJson(result, currentProfile);
    }

    public static OAuthUiCallback getCallback() {
        return callback;
    }

    public static LoginResult getLoginResult(FacebookAssistActivity activity) {
        return activity.loginResult;
    }

    public static LoginResult setLoginResult(FacebookAssistActivity activity, LoginResult loginResult) {
        activity.loginResult = loginResult;
        return loginResult;
    }
}
