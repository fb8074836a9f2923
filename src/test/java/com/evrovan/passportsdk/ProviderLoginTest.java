/*
 * Runs each third-party login manager the factory hands out on a Robolectric device without the
 * provider apps, and checks the exact failure each one reports. loginWith builds a fresh activity
 * and a UserEntity with client credentials and every provider's id, then starts the login with a
 * listener that turns either callback into a string. If the manager started an activity, the
 * matching assist page is built from that intent so its lifecycle can report the outcome. After
 * idling the looper and destroying the manager, loginWith returns the string, or null if no
 * callback ran; the last test applies the same steps to QQ sharing.
 */
package com.evrovan.passportsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evrovan.passportsdk.activity.FacebookAssistActivity;
import com.evrovan.passportsdk.activity.QQAssistActivity;
import com.evrovan.passportsdk.activity.QQShareAssistActivity;
import com.evrovan.passportsdk.activity.WebViewLoginActivity;
import com.evrovan.passportsdk.share.ShareManagerFactory;
import com.evrovan.passportsdk.share.entity.AppidObject;
import com.evrovan.passportsdk.share.entity.QQShareObject;
import com.evrovan.passportsdk.share.manager.IShareManager;
import com.evrovan.passportsdk.entity.UnionPhoneEntity;
import com.evrovan.passportsdk.entity.UserEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The providers LoginManagerFactory hands out end in a failure on a phone without their apps. */
@RunWith(RobolectricTestRunner.class)
public class ProviderLoginTest {
    /**
     * Holds "errCode errMsg" after a failure, or "success" plus the result after a success, so an
     * unexpected success also fails the comparison. It is reset before each call.
     */
    private String failure;

    private String loginWith(LoginManagerFactory.ProviderType type) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserEntity userEntity = new UserEntity();
        userEntity.setClientId("client");
        userEntity.setClientSecret("secret");
        // Every provider's id is filled in, so one entity serves each provider type.
        userEntity.setQqMobileAppId("1000");
        userEntity.setFacebookMobileAppId("2000");
        userEntity.setUnionPhoneEntity(new UnionPhoneEntity());
        userEntity.setMeizuClientID("4000");
        ILoginManager manager = LoginManagerFactory.getInstance(activity).createLoginManager(activity, userEntity, type);
        failure = null;
        manager.login(activity, null, new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject result) {
                failure = "success " + result;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                failure = errCode + " " + errMsg;
            }
        }, false);
        // The assist page the manager starts for the provider's answer, as Android would start it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            // Picks the page that reads the recorded intent: QQ gets QQAssistActivity, BAIDU gets
            // WebViewLoginActivity, and every other type gets FacebookAssistActivity. A manager
            // that starts no activity skips this step.
            Class<? extends Activity> page = type == LoginManagerFactory.ProviderType.QQ ? QQAssistActivity.class
                    : type == LoginManagerFactory.ProviderType.BAIDU ? WebViewLoginActivity.class
                    : FacebookAssistActivity.class;
            Activity shown = Robolectric.buildActivity(page, next).setup().get();
            if (shown instanceof WebViewLoginActivity) {
                // The web login page stays open until the user goes back.
                shown.onBackPressed();
            }
        }
        // Runs the callbacks posted to the main thread before the result is returned.
        shadowOf(Looper.getMainLooper()).idle();
        manager.destroy();
        return failure;
    }

    @Test
    public void carrierOneTapWithoutSimIsNotSupported() {
        // Each expected message is compared character for character, so it must match the
        // manager's own text exactly.
        assertEquals(PassportConstant.ERR_CODE_UNIONPHONE_AUTH_NOT_SUPPORT + " 不支持的运营商",
                loginWith(LoginManagerFactory.ProviderType.UNIONPHONE));
    }

    @Test
    public void qqWithoutQqInstalledFails() {
        assertEquals(lib.qq.connect.QQApi.ERROR_NOT_INSTALLED + " QQ is not installed",
                loginWith(LoginManagerFactory.ProviderType.QQ));
    }

    @Test
    public void facebookWithoutFacebookIsCancelled() {
        assertEquals(PassportConstant.ERR_CODE_LOGIN_CANCEL + " facebook login cancel",
                loginWith(LoginManagerFactory.ProviderType.FACEBOOK));
    }

    @Test
    public void baiduWebLoginLeftByBackIsCancelled() {
        assertEquals(PassportConstant.ERR_CODE_LOGIN_CANCEL + " 用户取消登录", loginWith(LoginManagerFactory.ProviderType.BAIDU));
    }

    @Test
    public void meizuWithoutAFlymeAccountFails() {
        assertEquals(MeiZuLoginManager.ERR_CODE_IMPLICIT_AUTH_FAIL + " Flyme account is not installed",
                loginWith(LoginManagerFactory.ProviderType.MEIZU_IMPLICIT));
    }

    @Test
    public void qqShareWithoutQqFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppidObject qq = new AppidObject();
        qq.appid = "1000";
        QQShareObject share = new QQShareObject();
        share.shareType = IShareManager.ShareType.SHARE_TO_QQ_TYPE_IMAGE_TEXT;
        share.activity = activity;
        share.title = "title";
        failure = null;
        ShareManagerFactory.getInstance(activity).createShareManager(qq, ShareManagerFactory.ProviderType.QQ)
                .share(share, new IResponseUIListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        failure = "success";
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        failure = errCode + " " + errMsg;
                    }
                });
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Building the assist page from the recorded intent is what lets the share report its
        // failure; no looper idle follows before the check.
        Robolectric.buildActivity(QQShareAssistActivity.class, next).setup();
        assertEquals(lib.qq.connect.QQApi.ERROR_NOT_INSTALLED + " QQ is not installed", failure);
    }
}
