/*
 * Process-wide switches for the passport SDK, held in static fields: the plus feature, its
 * logging, multilingual support, the immersion bar and encryption. Builder collects the same
 * choices plus device-identifier toggles. Its init copies them into the statics, configures
 * DeviceConfig and reapplies the log level. openSdkLog separately turns logging fully on for this
 * SDK and for three bundled third-party login SDKs.
 */
package com.evrovan.passportsdk;

import android.content.Context;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.evrovan.passportsdk.util.Logger;
import com.unicom.xiaowo.account.shield.UniAccountHelper;

import analytics.core.DeviceConfig;
import app.support.LogUtils;

/**
 * 功能配置
 **/

public class Configs {

    public static final int PASSPORT_LOG_LEVEL = 4;

    public static boolean SOGOU_PLUS_ABLE = true;

    public static boolean SOGOU_PLUS_LOG_ABLE = true;

    public static boolean SOGOU_MULTILINGUAL_ABLE = false;

    public static boolean immersionBarAble = true;


    static {
        // Runs at class initialization. Static initializers run in textual order, so
        // SOGOU_PLUS_LOG_ABLE is already true here, and with the defaults this call leaves the
        // LogUtils level unchanged.
        applyLogLevel();
    }

    public static boolean encrypt = true;

    /**
     * Sets the flag and returns the value just stored.
     */
    public static boolean setEncrypt2(boolean isEncrypt) {
        encrypt = isEncrypt;
        return encrypt;
    }

    public static boolean isEncrypt() {
        return encrypt;
    }


    public final static void load() {
    }
    public static final void openSdkLog(Context context) {
        // Sets level 0 on both loggers. Each SDK switch below sits in its own catch-all block, so
        // a missing class or a failing SDK call does not stop the remaining ones.
        LogUtils.setLevel(0);
        Logger.setLogLevel(0);
        //移动SDK日志开关
        try {
            AuthnHelper.setDebugMode(true);
        } catch (Throwable t) {
        }
        //联通SDK日志开关
        try {
            UniAccountHelper.getInstance().setLogEnable(true);
        } catch (Throwable t) {
        }
        //微博SDK
        try {
            WBAPIFactory.createWBAPI(context).setLoggerEnable(true);
        } catch (Throwable t) {
        }
    }


    public final static void applyLogLevel() {
        // Acts only when plus logging is off, setting LogUtils to level 10. Turning the flag back
        // on does not undo this; within this class, only openSdkLog sets the level back to 0.
        if (!SOGOU_PLUS_LOG_ABLE) {
            LogUtils.setLevel(10);
        }
    }

    public static class Builder {

        public boolean usePlus = true;
        /**
         * Defaults to false, unlike the static SOGOU_PLUS_LOG_ABLE. Calling init on an untouched
         * Builder therefore turns plus logging off, and applyLogLevel sets level 10.
         */
        public boolean plusLogAble = false;
        public boolean isEncrypt = true;
        public boolean multilingual = false;
        public boolean isImmersionBarAble = true;
        /**
         * These enable flags are passed positionally to DeviceConfig.configure in init, so their
         * order there must match that method's parameters.
         */
        public boolean enableOAID = true;

        public boolean enableIMEI = true;

        public boolean enableIMSI = true;

        public boolean enableAndroidId = true;

        public boolean enableMAC = true;

        public boolean enableCid = true;

        public boolean enableBrand = true;

        public Builder enableAndroidId(boolean enableAndroidId) {
            this.enableAndroidId = enableAndroidId;
            return this;
        }

        public Builder enableBrand(boolean enableBrand) {
            this.enableBrand = enableBrand;
            return this;
        }

        public Builder enableCid(boolean enableCid) {
            this.enableCid = enableCid;
            return this;
        }

        public Builder enableIMEI(boolean enableIMEI) {
            this.enableIMEI = enableIMEI;
            return this;
        }

        public Builder enableIMSI(boolean enableIMSI) {
            this.enableIMSI = enableIMSI;
            return this;
        }

        public Builder enableMAC(boolean enableMAC) {
            this.enableMAC = enableMAC;
            return this;
        }

        public Builder enableOAID(boolean enableOAID) {
            this.enableOAID = enableOAID;
            return this;
        }

        public Builder setPlusLogAble(boolean plusLogAble) {
            this.plusLogAble = plusLogAble;
            return this;
        }

        public Builder setUsePlus(boolean usePlus) {
            this.usePlus = usePlus;
            return this;
        }

        public Builder setEncrypt(boolean isEncrypt) {
            this.isEncrypt = isEncrypt;
            return this;
        }

        public Builder setMultilingual(boolean multilingual) {
            this.multilingual = multilingual;
            return this;
        }

        public Builder setImmersionBarAble(boolean isImmersionBarAble){
            this.isImmersionBarAble = isImmersionBarAble;
            return this;
        }

        /**
         * Assigns every static switch before applyLogLevel runs, so the log level reflects the new
         * plusLogAble value.
         */
        public void init(Context context) {
            setEncrypt2(isEncrypt);
            SOGOU_PLUS_ABLE = usePlus;
            SOGOU_PLUS_LOG_ABLE = plusLogAble;
            SOGOU_MULTILINGUAL_ABLE = multilingual;
            immersionBarAble = isImmersionBarAble;
            DeviceConfig.getInstance().configure(
                    enableOAID,
                    enableIMEI,
                    enableIMSI,
                    enableAndroidId,
                    enableMAC,
                    enableCid,
                    enableBrand
            );
            applyLogLevel();
        }
    }

}
