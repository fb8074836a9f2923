/*
 * Stand-in for the Tencent Qimei SDK's IAsyncQimeiListener (not served).
 */
package com.tencent.sogou.qimei.sdk;

public interface IAsyncQimeiListener {
    void onReceiveAlsara(String type, String alsaraList);
}
