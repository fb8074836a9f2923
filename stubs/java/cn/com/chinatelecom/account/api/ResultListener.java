/* Stand-in for the China Telecom one-tap login SDK's ResultListener (not served). */
package cn.com.chinatelecom.account.api;

public interface ResultListener {
    void onResult(String result);
}
