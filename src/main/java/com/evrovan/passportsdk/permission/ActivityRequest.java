/*
 * Single shared holder for one pending request that RequestActivity carries out. A caller fills in
 * the source, type, permissions, sign and callback, then calls start, which dispatches by type to
 * a RequestActivity method along with the sign. The reply comes back through callBack(sign). Only
 * a sign equal to the current one runs the stored callback, so a reply to an older request that
 * was overwritten on this one instance is ignored.
 */
package com.evrovan.passportsdk.permission;

import android.text.TextUtils;

import com.evrovan.passportsdk.permission.source.RequestSource;

public class ActivityRequest {

    public RequestSource mSource;
    public int mType;
    public String[] mPermissions;

    /**
     * Token that ties a started request to its reply; PermissionRequest sets it to the current
     * uptime in milliseconds.
     */
    public String curSign;

    public Callback mCallback;


    public static final ActivityRequest instance = new ActivityRequest();
    public static ActivityRequest getInstance() {
        return instance;
    }

    public void execute(){

    }

    public void callBack(String sign){
        if (!TextUtils.equals(sign, curSign)) {
            return;
        }
        // The callback is read before the fields are cleared and is invoked only afterwards. A
        // callback that starts a new request on this instance therefore keeps its new source and
        // callback. curSign stays set, so a repeated reply with the same sign finds no callback
        // and returns.
        Callback callback = getCallback();
        mSource = null;
        mCallback = null;
        if (callback == null) {
            return;
        }
        callback.onCallback();
    }

    public void start(){
        // Only type 2 passes the permission array. Types outside 1 to 9, including the default 0,
        // start nothing.
        switch (mType) {
            case 1:
                RequestActivity.requestAppDetails(mSource, curSign);
                break;
            case 2:
                RequestActivity.requestPermission(mSource, mPermissions, curSign);
                break;
            case 3:
                RequestActivity.requestInstall(mSource, curSign);
                break;
            case 4:
                RequestActivity.requestOverlay(mSource, curSign);
                break;
            case 5:
                RequestActivity.requestAlertWindow(mSource, curSign);
                break;
            case 6:
                RequestActivity.requestNotify(mSource, curSign);
                break;
            case 7:
                RequestActivity.requestNotificationListener(mSource, curSign);
                break;
            case 8:
                RequestActivity.requestWriteSetting(mSource, curSign);
                break;
            case 9:
                RequestActivity.requestSetting(mSource, curSign);
                break;
            default:
                break;
        }
    }

    public void setType(int type) {
        this.mType = type;
    }

    public int getType() {
        return mType;
    }

    public void setPermissions(String[] permissions) {
        this.mPermissions = permissions;
    }

    public String[] getPermissions() {
        return mPermissions;
    }

    public void setSource(RequestSource source) {
        this.mSource = source;
    }

    public RequestSource getSource() {
        return mSource;
    }


    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public Callback getCallback() {
        return mCallback;
    }
    
    public void setCurSign(String curSign) {
        this.curSign = curSign;
    }

    public String getCurSign() {
        return curSign;
    }

    public interface Callback{
        void onCallback();
    }

}
