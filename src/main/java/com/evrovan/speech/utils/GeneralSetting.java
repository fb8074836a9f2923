/*
 * Holds the speech SDK's static settings: its version string, per-channel interface versions and
 * channel names, the fixed server addresses, and a few mutable process-wide switches. PartnerType
 * binds each of its constants to one test address, one formal address, an interface version, the
 * SDK version and a channel name. The constructor does this by switching on the constant's
 * identifier. getUrl reads the shared DEBUG switch on every call to choose between the two
 * addresses, and setTestUrl can swap a constant's test address at runtime.
 */
package com.evrovan.speech.utils;

import app.config.ServerConfig;

public class GeneralSetting {
    /**
     * 输入法当前SDK版本号 v:versions 当升级时,此项需要更新
     */
    public static final String SDK_VERSION = "v1.1.9";

    /**
     * PartnerType copies these values into apiVersion. The long-recognition partner has its own
     * version but reuses the mainline channel name.
     */
    public static final int SOGOU_IME_API_VERSION = 1059; //输入法主线语音识别接口版本号
    public static final int SOGOU_IME_ZHUYIN_API_VERSION = 1030; //输入法注音语音识别接口版本号
    public static final int SOGOU_IME_LONG_ASR_API_VERSION = 1023; //输入法长语音识别接口版本号
    public static final String CHANNEL_MAINLINE = "contoso ime mainline"; //主线 渠道
    public static final String CHANNEL_ZHUYIN = "contoso ime taiwan zhuyin"; //注音渠道

    /**
     * Returns the same value that every PartnerType constant stores in sdkVersionName.
     */
    public static String getSdKVersion() {
        return GeneralSetting.SDK_VERSION;
    }

    //调试开关，打开时使用测试地址
    public static boolean DEBUG = false;

    //翻译调试开关
    public static boolean IS_TRANSLATE_DEBUG = false;

    //监控通知开关
    public static boolean useMonitor;

    //请求传入
    public static String SOU_GOU_IME_APP_ID;

    //翻译url
    public static final String TRANSLATION_URL = "http://translator.speech.contoso.example/index.mt";
    //翻译test
    public static final String TRANSLATION_TEST_URL = "https://opentest.speech.contoso.example/index.mtnew";
    //请求传入，主线的正式和测试地址
    public static final String MAINLINE_FORMAL_URL = "http://speech.contoso.example/index.cgi";
    public static final String MAINLINE_LONG_ASR_FORMAL_URL = "http://ltalk.speech.contoso.example/index.lt";
    public static final String MAINLINE_LONG_ASR_TEST_URL = "http://test.speech.contoso.example/index.lt";
    public static final String MAINLINE_TEST_URL = "http://online.speech.contoso.example/index.cgi";
    public static final String MAINLINE_TEST_URL_SUPPORT_TRADITION_CHINESE = "http://online.speech.contoso.example/index.betacgi"; //支持繁体模式
    public static final String MAINLINE_TEST_URL_CHUO = "http://online.speech.contoso.example/index.chuo"; //输入文字搜图测试接口
    public static final String MAINLINE_TEST_URL_DOU_TU = "http://online.speech.contoso.example/index.doutu"; //斗图测试链接
    public static final String ZHUYIN_TEST_URL = "http://test.speech.contoso.example/index.twcgi";
    public static final String ZHUYIN_FORMAL_URL = "http://talk.speech.contoso.example/index.cgi";
    /**
     * Type codes accepted by PartnerType.setTestUrl. Any other value leaves the current test
     * address unchanged.
     */
    public static final int TEST_URL_TYPE_DEFAULT = 0; //默认测试地址
    public static final int TEST_URL_TYPE_SUPPORT_TRADITION_CHINESE = 1; //支持繁体中文
    public static final int TEST_URL_TYPE_DOU_TU = 2; //支持图片搜索
    public static final int TEST_URL_TYPE_CHUO = 3; //输入文字搜图测试接口

    //语音埋点url
    public static final String PING_BACK_URL = "http://speech.contoso.example/index.cgi?cmd=speechstatistics";
    //加密所用的地址
    public static final String ENCRYPT_URL = "http://get.contoso.example/q";
    //标记是正式还是发布
    public static boolean isTestAndCompare = false;

    //合作方类型，决定接口地址、接口版本号和渠道
    public enum PartnerType {
        /**
         * Each identifier must match a case in the constructor's switch. A constant with an
         * unmatched identifier would keep null addresses, version and channel, and an apiVersion
         * of 0.
         */
        Mainline(0),
        Zhuyinline(1),
        Mainline_long_asr(2);

        /**
         * The fields are public and non-final, and each enum constant is a single shared instance.
         * A write through setTestUrl or direct assignment is therefore seen by every caller in the
         * process.
         */
        public int identifier;
        public String testUrl; //测试使用
        public String formalUrl; //正式使用
        public int apiVersion;
        public String sdkVersionName; //sdk版本号
        public String channelName;

        /**
         * The enclosing class's String and int constants used here are compile-time constants, so
         * they already hold their values when the enum constants are built.
         */
        PartnerType(int identifier) {
            this.identifier = identifier;
            switch (this.identifier) {
                case 0:
                    this.testUrl = MAINLINE_TEST_URL; //主线测试地址
                    this.formalUrl = MAINLINE_FORMAL_URL;
                    this.apiVersion = SOGOU_IME_API_VERSION;
                    this.sdkVersionName = SDK_VERSION;
                    this.channelName = CHANNEL_MAINLINE;
                    break;
                case 1:
                    this.testUrl = ZHUYIN_TEST_URL;
                    this.formalUrl = ZHUYIN_FORMAL_URL;
                    this.apiVersion = SOGOU_IME_ZHUYIN_API_VERSION;
                    this.sdkVersionName = SDK_VERSION;
                    this.channelName = CHANNEL_ZHUYIN;
                    break;
                // The long-recognition partner gets its own addresses and version, but channelName
                // is the mainline channel.
                case 2:
                    this.testUrl = MAINLINE_LONG_ASR_TEST_URL;
                    this.formalUrl = MAINLINE_LONG_ASR_FORMAL_URL;
                    this.apiVersion = SOGOU_IME_LONG_ASR_API_VERSION;
                    this.sdkVersionName = SDK_VERSION;
                    this.channelName = CHANNEL_MAINLINE;
                    break;
            }
        }

        public String getTestUrl() {
            return testUrl;
        }

        public String getFormalUrl() {
            return formalUrl;
        }

        /**
         * DEBUG is read at call time, so flipping it switches the next request's endpoint without
         * rebuilding anything. For example, Zhuyinline with DEBUG true passes ZHUYIN_TEST_URL to
         * ServerConfig.server.
         */
        public String getUrl() {
            return ServerConfig.server(DEBUG ? getTestUrl() : getFormalUrl());
        }

        public int getApiVersion() {
            return apiVersion;
        }

        public int getIdentifier() {
            return identifier;
        }

        public String getSdkVersionName() {
            return sdkVersionName;
        }

        public String getChannelName() {
            return channelName;
        }

        /**
         * Assigns one of the mainline test addresses whatever constant it is called on. For
         * example, setTestUrl(2) sets MAINLINE_TEST_URL_DOU_TU. The new address is only used by
         * getUrl while DEBUG is true.
         */
        public void setTestUrl(int type) {
            switch (type) {
                case TEST_URL_TYPE_DEFAULT:
                    this.testUrl = MAINLINE_TEST_URL;
                    break;
                case TEST_URL_TYPE_SUPPORT_TRADITION_CHINESE:
                    this.testUrl = MAINLINE_TEST_URL_SUPPORT_TRADITION_CHINESE;
                    break;
                case TEST_URL_TYPE_DOU_TU:
                    this.testUrl = MAINLINE_TEST_URL_DOU_TU;
                    break;
                case TEST_URL_TYPE_CHUO:
                    this.testUrl = MAINLINE_TEST_URL_CHUO;
                    break;
            }
        }
    }
}
