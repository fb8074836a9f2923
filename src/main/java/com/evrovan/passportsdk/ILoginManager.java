/*
 * Contract for each provider's login manager: start a login, log out, release resources.
 */
package com.evrovan.passportsdk;

import android.app.Activity;

public interface ILoginManager {
    void login(Activity activity, String userInfo, IResponseUIListener listener, boolean isThird);

    void logout();

    void destroy();
}
