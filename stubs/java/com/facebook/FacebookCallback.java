/* Stand-in for the Facebook SDK's FacebookCallback (the served 5.15.3 AAR initialises only with a Facebook app id, which this app does not have). */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
