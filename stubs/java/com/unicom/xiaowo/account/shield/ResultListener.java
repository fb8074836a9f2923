/* Stand-in for the China Unicom one-tap login SDK's ResultListener (not served). */
package com.unicom.xiaowo.account.shield;

public interface ResultListener {
    void onResult(String result);
}
