package com.evrovan.passportsdk;

import android.content.Context;
import android.content.Intent;

import com.evrovan.passportsdk.activity.LoginV2Activity;
import com.evrovan.passportsdk.entity.UserEntity;

/**
 * Opens the SDK's own login pages for the app's UserEntity and reports their result to one listener.
 */
public class UnionLoginUiController {
    /**
     * The listener of the page that is open; a new page replaces it.
     */
    public static IResponseUIListener responseListener;

    public Context context;
    public UserEntity userEntity;

    public UnionLoginUiController(Context context, UserEntity userEntity) {
        this.context = context.getApplicationContext();
        this.userEntity = userEntity;
    }

    /**
     * Opens the phone number login page (number, then SMS check code). pageType 0 is that page,
     * the only one there is. context may be the application context.
     */
    public void startPhoneLogin(Context context, IResponseUIListener listener, int pageType) {
        responseListener = listener;
        Intent intent = new Intent(context, LoginV2Activity.class);
        intent.putExtra(LoginV2Activity.KEY_CLIENT_ID, userEntity == null ? null : userEntity.getClientId());
        intent.putExtra(LoginV2Activity.KEY_CLIENT_SECRET, userEntity == null ? null : userEntity.getClientSecret());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
