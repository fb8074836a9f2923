/*
 * Carries the login-page, policy, toast and user-center settings as public fields. A caller chains
 * Builder setters, whose fields start at the defaults written beside them, and build() hands the
 * builder to the UiConfig constructor. The constructor copies each setting except moduleBits,
 * reading most through Builder's static accessors and userCenterParams directly. Lists, arrays and
 * the params map move across by reference, so a config and its builder share them. The Uc setters
 * fill userCenterParams, and those for modules fold each flag into one 12-character "modules"
 * string kept in a BitSet on the builder.
 */
package com.evrovan.passportsdk.entity;

import android.text.TextUtils;

import com.evrovan.passportsdk.LoginManagerFactory;
import com.evrovan.passportsdk.i.IUrlClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;

public class UiConfig implements Serializable {
    /**
     * Static and not final, so any code can change it for the whole process; it starts false.
     */
    public static boolean isMobileDebugMode = false;
    /**
     * Built once when the class loads, from a fresh Builder, so it holds the Builder defaults: for
     * example smsCodeLength 5, "modules" "111111111111" and "header" "1". Its fields are public
     * and mutable, so a setter called on it changes what every holder of this shared instance
     * sees.
     */
    public static final UiConfig UI_CONFIG = new Builder().build();
    /**
     * v2登录成功后是否退出
     */
    public boolean v2LoginSuccessExit;
    /**
     * Stored by reference from the builder; getV2LoginItems returns a copy of this list rather
     * than the list itself.
     */
    public List<LoginItem> v2LoginItems;
    public List<PolicyItem> policyItems;
    /**
     * Taken from the builder, whose default is 5; no range check is applied anywhere in this
     * class.
     */
    public int smsCodeLength;
    public boolean v2LoginResultNote;
    public String policyContent;
    public int logoResourceId;
    public int smsLogoResourceId;
    public boolean areaSelectAble;
    public boolean accountV2PageFindPswAble;
    public boolean accountV2PageRegisterAble;
    public boolean accountV2PolicyDisplay;
    /**
     * Copied unchanged from the builder; this class never interprets the value.
     */
    public int findPswType;
    /**
     * Null when the builder neither added nor set any type.
     */
    public List<LoginManagerFactory.ProviderType> installCheckTypes;
    public String slogan;
    public String policyTitle;
    /**
     * The false initialiser is overwritten in the constructor, so a built config takes the
     * builder's value, which defaults to true.
     */
    public boolean toastIconAble = false;
    /**
     * Four entries in left, top, right, bottom order when set through Builder.setToastPadding;
     * null when the builder never set it.
     */
    public int[] toastPadding;
    public int toastIconRes;
    public int toastTextSize;
    public String loginPageButtonNumLoginTxt;
    public String loginPageButtonSmsLoginTxt;
    public String smsLoginPageTitleTxt;
    public String loginPageButtonNumLoginLoadingTxt;
    public String smsCheckCodePageTitleTxt;
    /**
     * Two entries when set through Builder.setPolicyContentLineSpace: index 0 holds the add value
     * and index 1 the accept value; null otherwise.
     */
    public float[] policyContentLineSpace;
    public boolean registerV2MailAble;
    public boolean policyDisplayDialog;
    public boolean policyCheckBoxSelect;
    public float policyContentTextSize;
    public boolean thirdLoginBackNote;
    public boolean v2LoginFailNote;
    public boolean loginV2SmsShowInput;
    public boolean supportPreInitMobile;

    public boolean getThirdUser;
    /**
     * The same map object the builder filled, not a copy, so later Uc setter calls on that
     * builder, such as setUcTitle, also show up here.
     */
    public HashMap<String, String> userCenterParams;

    /**
     * Like toastIconAble, this initialiser is replaced by the builder's value in the constructor.
     */
    public boolean policyActivity = false;
    public Class<?> policyActivityCls;
    public IUrlClickListener urlClickListener;

    /**
     * Each assignment reads only the builder, so their order does not matter. A null builder
     * throws a NullPointerException at the first accessor. Lists, arrays and the params map are
     * not cloned, so the new config and the builder keep pointing at the same objects.
     */
    public UiConfig(Builder builder) {
        this.v2LoginSuccessExit = Builder.getV2LoginSuccessExit(builder);
        this.v2LoginItems = Builder.getV2LoginItems2(builder);
        this.policyItems = Builder.getPolicyItems2(builder);
        this.smsCodeLength = Builder.getSmsCodeLength2(builder);
        this.v2LoginResultNote = Builder.getV2LoginResultNote(builder);
        this.policyContent = Builder.getPolicyContent2(builder);
        this.logoResourceId = Builder.getLogoResourceId2(builder);
        this.smsLogoResourceId = Builder.getSmsLogoResourceId2(builder);
        this.areaSelectAble = Builder.getAreaSelectAble(builder);
        this.accountV2PageFindPswAble = Builder.getAccountV2PageFindPswAble(builder);
        this.accountV2PageRegisterAble = Builder.getAccountV2PageRegisterAble(builder);
        this.accountV2PolicyDisplay = Builder.getAccountV2PolicyDisplay(builder);
        this.findPswType = Builder.getFindPswType2(builder);
        this.installCheckTypes = Builder.getInstallCheckTypes2(builder);
        this.slogan = Builder.getSlogan2(builder);
        this.policyTitle = Builder.getPolicyTitle2(builder);
        this.toastIconAble = Builder.getToastIconAble(builder);
        this.toastPadding = Builder.getToastPadding2(builder);
        this.toastIconRes = Builder.getToastIconRes2(builder);
        this.toastTextSize = Builder.getToastTextSize2(builder);
        this.loginPageButtonNumLoginTxt = Builder.getLoginPageButtonNumLoginTxt2(builder);
        this.loginPageButtonSmsLoginTxt = Builder.getLoginPageButtonSmsLoginTxt2(builder);
        this.smsLoginPageTitleTxt = Builder.getSmsLoginPageTitleTxt2(builder);
        this.loginPageButtonNumLoginLoadingTxt = Builder.getLoginPageButtonNumLoginLoadingTxt2(builder);
        this.smsCheckCodePageTitleTxt = Builder.getSmsCheckCodePageTitleTxt2(builder);
        this.policyContentLineSpace = Builder.getPolicyContentLineSpace2(builder);
        this.registerV2MailAble = Builder.getRegisterV2MailAble(builder);
        this.policyDisplayDialog = Builder.getPolicyDisplayDialog(builder);
        this.policyCheckBoxSelect = Builder.getPolicyCheckBoxSelect(builder);
        this.policyContentTextSize = Builder.getPolicyContentTextSize2(builder);
        this.thirdLoginBackNote = Builder.getThirdLoginBackNote(builder);
        this.v2LoginFailNote = Builder.getV2LoginFailNote(builder);
        this.loginV2SmsShowInput = Builder.getLoginV2SmsShowInput(builder);
        this.supportPreInitMobile = Builder.getSupportPreInitMobile(builder);
        this.getThirdUser = Builder.getThirdUserFlag(builder);
        // Read straight from the builder field rather than through a static accessor; the
        // reference is shared with the builder.
        this.userCenterParams = builder.userCenterParams;
        this.policyActivity = Builder.getPolicyActivity(builder);
        this.policyActivityCls = Builder.getPolicyActivityCls2(builder);
        this.urlClickListener = Builder.getUrlClickListener2(builder);
    }

    /**
     * The getters below return the field as stored, including live references to lists and arrays;
     * only getV2LoginItems makes a copy.
     */
    public int getFindPswType() {
        return findPswType;
    }

    public List<LoginManagerFactory.ProviderType> getInstallCheckTypes() {
        return installCheckTypes;
    }

    public String getLoginPageButtonNumLoginLoadingTxt() {
        return loginPageButtonNumLoginLoadingTxt;
    }

    public String getLoginPageButtonNumLoginTxt() {
        return loginPageButtonNumLoginTxt;
    }

    public String getLoginPageButtonSmsLoginTxt() {
        return loginPageButtonSmsLoginTxt;
    }

    public int getLogoResourceId() {
        return logoResourceId;
    }

    public Class<?> getPolicyActivityCls() {
        return policyActivityCls;
    }

    public String getPolicyContent() {
        return policyContent;
    }

    public float[] getPolicyContentLineSpace() {
        return policyContentLineSpace;
    }

    public float getPolicyContentTextSize() {
        return policyContentTextSize;
    }

    public List<PolicyItem> getPolicyItems() {
        return policyItems;
    }

    public String getPolicyTitle() {
        return policyTitle;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getSmsCheckCodePageTitleTxt() {
        return smsCheckCodePageTitleTxt;
    }

    public int getSmsCodeLength() {
        return smsCodeLength;
    }

    public String getSmsLoginPageTitleTxt() {
        return smsLoginPageTitleTxt;
    }

    public int getSmsLogoResourceId() {
        return smsLogoResourceId;
    }

    public int getToastIconRes() {
        return toastIconRes;
    }

    /**
     * Returns the live array, null when no padding was set; writing into it changes this config.
     */
    public int[] getToastPadding() {
        return toastPadding;
    }

    public int getToastTextSize() {
        return toastTextSize;
    }

    public IUrlClickListener getUrlClickListener() {
        return urlClickListener;
    }

    /**
     * Returns the live map; a change made through it alters this config and, while the map is
     * still shared, the builder that made it.
     */
    public HashMap<String, String> getUserCenterParams() {
        return userCenterParams;
    }

    /**
     * Builds a fresh ArrayList from v2LoginItems, so callers may add or remove entries without
     * affecting the config. When v2LoginItems is null the result is an empty list, never null. The
     * LoginItem objects themselves are not copied.
     */
    public List<LoginItem> getV2LoginItems() {
        List<LoginItem> list = new ArrayList<LoginItem>();
        if (v2LoginItems != null) {
            list.addAll(v2LoginItems);
        }
        return list;
    }

    public boolean isAccountV2PageFindPswAble() {
        return accountV2PageFindPswAble;
    }

    public boolean isAccountV2PageRegisterAble() {
        return accountV2PageRegisterAble;
    }

    public boolean isAccountV2PolicyDisplay() {
        return accountV2PolicyDisplay;
    }

    public boolean isAreaSelectAble() {
        return areaSelectAble;
    }

    public boolean isGetThirdUser() {
        return getThirdUser;
    }

    public boolean isLoginV2SmsShowInput() {
        return loginV2SmsShowInput;
    }

    public boolean isPolicyActivity() {
        return policyActivity;
    }

    public boolean isPolicyCheckBoxSelect() {
        return policyCheckBoxSelect;
    }

    public boolean isPolicyDisplayDialog() {
        return policyDisplayDialog;
    }

    public boolean isRegisterV2MailAble() {
        return registerV2MailAble;
    }

    public boolean isSupportPreInitMobile() {
        return supportPreInitMobile;
    }

    public boolean isThirdLoginBackNote() {
        return thirdLoginBackNote;
    }

    public boolean isToastIconAble() {
        return toastIconAble;
    }

    public boolean isV2LoginFailNote() {
        return v2LoginFailNote;
    }

    public boolean isV2LoginResultNote() {
        return v2LoginResultNote;
    }

    public boolean isV2LoginSuccessExit() {
        return v2LoginSuccessExit;
    }

    /**
     * The setters below overwrite one field of this config only; a list, array or map passed in is
     * stored as the caller's own object.
     */
    public void setAccountV2PageFindPswAble(boolean accountV2PageFindPswAble) {
        this.accountV2PageFindPswAble = accountV2PageFindPswAble;
    }

    public void setAccountV2PageRegisterAble(boolean accountV2PageRegisterAble) {
        this.accountV2PageRegisterAble = accountV2PageRegisterAble;
    }

    public void setAreaSelectAble(boolean areaSelectAble) {
        this.areaSelectAble = areaSelectAble;
    }

    public void setFindPswType(int findPswType) {
        this.findPswType = findPswType;
    }

    public void setGetThirdUser(boolean getThirdUser) {
        this.getThirdUser = getThirdUser;
    }

    public void setInstallCheckTypes(List<LoginManagerFactory.ProviderType> installCheckTypes) {
        this.installCheckTypes = installCheckTypes;
    }

    public void setLoginPageButtonNumLoginLoadingTxt(String loginPageButtonNumLoginLoadingTxt) {
        this.loginPageButtonNumLoginLoadingTxt = loginPageButtonNumLoginLoadingTxt;
    }

    public void setLoginPageButtonNumLoginTxt(String loginPageButtonNumLoginTxt) {
        this.loginPageButtonNumLoginTxt = loginPageButtonNumLoginTxt;
    }

    /**
     * Writes the same field as setLoginPageButtonSmsLoginTxt, so the two setters have the same
     * effect.
     */
    public void setLoginPageButtonSmsLogin(String loginPageButtonSmsLoginTxt) {
        this.loginPageButtonSmsLoginTxt = loginPageButtonSmsLoginTxt;
    }

    public void setLoginPageButtonSmsLoginTxt(String loginPageButtonSmsLoginTxt) {
        this.loginPageButtonSmsLoginTxt = loginPageButtonSmsLoginTxt;
    }

    public void setLoginV2SmsShowInput(boolean loginV2SmsShowInput) {
        this.loginV2SmsShowInput = loginV2SmsShowInput;
    }

    public void setLogoResourceId(int logoResourceId) {
        this.logoResourceId = logoResourceId;
    }

    public void setPolicyCheckBoxSelect(boolean policyCheckBoxSelect) {
        this.policyCheckBoxSelect = policyCheckBoxSelect;
    }

    public void setPolicyContent(String policyContent) {
        this.policyContent = policyContent;
    }

    /**
     * Stores the caller's array itself; unlike the builder setter it accepts any length.
     */
    public void setPolicyContentLineSpace(float[] policyContentLineSpace) {
        this.policyContentLineSpace = policyContentLineSpace;
    }

    public void setPolicyContentTextSize(float policyContentTextSize) {
        this.policyContentTextSize = policyContentTextSize;
    }

    public void setPolicyDisplayDialog(boolean policyDisplayDialog) {
        this.policyDisplayDialog = policyDisplayDialog;
    }

    public void setPolicyItems(List<PolicyItem> policyItems) {
        this.policyItems = policyItems;
    }

    public void setPolicyTitle(String policyTitle) {
        this.policyTitle = policyTitle;
    }

    public void setRegisterV2MailAble(boolean registerV2MailAble) {
        this.registerV2MailAble = registerV2MailAble;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setSmsCheckCodePageTitleTxt(String smsCheckCodePageTitleTxt) {
        this.smsCheckCodePageTitleTxt = smsCheckCodePageTitleTxt;
    }

    public void setSmsCodeLength(int smsCodeLength) {
        this.smsCodeLength = smsCodeLength;
    }

    public void setSmsLoginPageTitleTxt(String smsLoginPageTitleTxt) {
        this.smsLoginPageTitleTxt = smsLoginPageTitleTxt;
    }

    public void setSmsLogoResourceId(int smsLogoResourceId) {
        this.smsLogoResourceId = smsLogoResourceId;
    }

    public void setSupportPreInitMobile(boolean supportPreInitMobile) {
        this.supportPreInitMobile = supportPreInitMobile;
    }

    public void setToastIconAble(boolean toastIconAble) {
        this.toastIconAble = toastIconAble;
    }

    public void setToastIconRes(int toastIconRes) {
        this.toastIconRes = toastIconRes;
    }

    /**
     * Stores the caller's array as given; the builder setter is the one that fills four entries.
     */
    public void setToastPadding(int[] toastPadding) {
        this.toastPadding = toastPadding;
    }

    public void setToastTextSize(int toastTextSize) {
        this.toastTextSize = toastTextSize;
    }

    public void setUserCenterParams(HashMap<String, String> userCenterParams) {
        this.userCenterParams = userCenterParams;
    }

    /**
     * Replaces the list reference; getV2LoginItems copies whatever list is stored here at the time
     * it is called.
     */
    public void setV2LoginItems(List<LoginItem> v2LoginItems) {
        this.v2LoginItems = v2LoginItems;
    }

    public void setV2LoginResultNote(boolean v2LoginResultNote) {
        this.v2LoginResultNote = v2LoginResultNote;
    }

    public void setV2LoginSuccessExit(boolean v2LoginSuccessExit) {
        this.v2LoginSuccessExit = v2LoginSuccessExit;
    }

    /**
     * Collects settings through chained setters that each return this builder. A builder can be
     * reused: each build() makes a new UiConfig, and changes made in place to a shared list, array
     * or the params map also reach configs built earlier.
     */
    public static class Builder {
        /**
         * Each static accessor takes a builder and returns one of its fields unchanged; the
         * UiConfig constructor is their caller in this class.
         */
        public static boolean getRegisterV2MailAble(Builder builder) {
            return builder.registerV2MailAble;
        }

        public static boolean getPolicyDisplayDialog(Builder builder) {
            return builder.policyDisplayDialog;
        }

        public static boolean getPolicyCheckBoxSelect(Builder builder) {
            return builder.policyCheckBoxSelect;
        }

        public static float getPolicyContentTextSize2(Builder builder) {
            return builder.policyContentTextSize;
        }

        public static boolean getThirdLoginBackNote(Builder builder) {
            return builder.thirdLoginBackNote;
        }

        public static boolean getV2LoginFailNote(Builder builder) {
            return builder.v2LoginFailNote;
        }

        public static boolean getLoginV2SmsShowInput(Builder builder) {
            return builder.loginV2SmsShowInput;
        }

        public static boolean getSupportPreInitMobile(Builder builder) {
            return builder.supportPreInitMobile;
        }

        public static boolean getThirdUserFlag(Builder builder) {
            return builder.getThirdUser;
        }

        public static boolean getPolicyActivity(Builder builder) {
            return builder.policyActivity;
        }

        public static Class getPolicyActivityCls2(Builder builder) {
            return builder.policyActivityCls;
        }

        public static IUrlClickListener getUrlClickListener2(Builder builder) {
            return builder.urlClickListener;
        }

        public static boolean getV2LoginSuccessExit(Builder builder) {
            return builder.v2LoginSuccessExit;
        }

        /**
         * Returns the builder's own list, or null if no item was ever added or set.
         */
        public static List getV2LoginItems2(Builder builder) {
            return builder.v2LoginItems;
        }

        public static List getPolicyItems2(Builder builder) {
            return builder.policyItems;
        }

        public static int getSmsCodeLength2(Builder builder) {
            return builder.smsCodeLength;
        }

        public static boolean getV2LoginResultNote(Builder builder) {
            return builder.v2LoginResultNote;
        }

        public static String getPolicyContent2(Builder builder) {
            return builder.policyContent;
        }

        public static int getLogoResourceId2(Builder builder) {
            return builder.logoResourceId;
        }

        public static int getSmsLogoResourceId2(Builder builder) {
            return builder.smsLogoResourceId;
        }

        public static boolean getAreaSelectAble(Builder builder) {
            return builder.areaSelectAble;
        }

        public static boolean getAccountV2PageFindPswAble(Builder builder) {
            return builder.accountV2PageFindPswAble;
        }

        public static boolean getAccountV2PageRegisterAble(Builder builder) {
            return builder.accountV2PageRegisterAble;
        }

        public static boolean getAccountV2PolicyDisplay(Builder builder) {
            return builder.accountV2PolicyDisplay;
        }

        public static int getFindPswType2(Builder builder) {
            return builder.findPswType;
        }

        public static List getInstallCheckTypes2(Builder builder) {
            return builder.installCheckTypes;
        }

        public static String getSlogan2(Builder builder) {
            return builder.slogan;
        }

        public static String getPolicyTitle2(Builder builder) {
            return builder.policyTitle;
        }

        public static boolean getToastIconAble(Builder builder) {
            return builder.toastIconAble;
        }

        public static int[] getToastPadding2(Builder builder) {
            return builder.toastPadding;
        }

        public static int getToastIconRes2(Builder builder) {
            return builder.toastIconRes;
        }

        public static int getToastTextSize2(Builder builder) {
            return builder.toastTextSize;
        }

        public static String getLoginPageButtonNumLoginTxt2(Builder builder) {
            return builder.loginPageButtonNumLoginTxt;
        }

        public static String getLoginPageButtonSmsLoginTxt2(Builder builder) {
            return builder.loginPageButtonSmsLoginTxt;
        }

        public static String getSmsLoginPageTitleTxt2(Builder builder) {
            return builder.smsLoginPageTitleTxt;
        }

        public static String getLoginPageButtonNumLoginLoadingTxt2(Builder builder) {
            return builder.loginPageButtonNumLoginLoadingTxt;
        }

        public static String getSmsCheckCodePageTitleTxt2(Builder builder) {
            return builder.smsCheckCodePageTitleTxt;
        }

        public static float[] getPolicyContentLineSpace2(Builder builder) {
            return builder.policyContentLineSpace;
        }

        /**
         * v2登录成功后是否退出
         */
        public boolean v2LoginSuccessExit = true;
        /**
         * Null until addV2LoginItem or setV2LoginItems runs.
         */
        public List<LoginItem> v2LoginItems;
        public List<PolicyItem> policyItems;
        /**
         * Kept unless setSmsCodeLength changes it.
         */
        public int smsCodeLength = 5;
        public boolean v2LoginResultNote = true;
        public boolean thirdLoginBackNote = true;
        public String policyContent;
        public boolean policyDisplayDialog = true;
        public boolean policyCheckBoxSelect = true;
        /**
         * 短信一键登录模式下，显示手机号输入框
         */
        public boolean loginV2SmsShowInput = false;
        /**
         * 预初始化移动支持
         */
        public boolean supportPreInitMobile = false;
        /**
         * v2登录失败提示
         */
        public boolean v2LoginFailNote = true;
        public int logoResourceId;
        public int smsLogoResourceId;

        /**
         * 国家代码设置项
         */
        public boolean areaSelectAble = true;
        /**
         * 注册项
         */
        public boolean accountV2PageRegisterAble = true;
        /**
         * 找回密码
         */
        public boolean accountV2PageFindPswAble = true;
        /**
         * 政策条例设置项
         */
        public boolean accountV2PolicyDisplay = true;
        /**
         * 找回密码类型
         */
        public int findPswType = 286331153;
        public boolean registerV2MailAble = true;
        /**
         * 各种提示信息中的icon
         */
        public boolean toastIconAble = true;
        /**
         * toast的padding 左 上 右 下
         */
        public int[] toastPadding;
        /**
         * toast的icon
         */
        public int toastIconRes;
        /**
         * toast文字大小
         */
        public int toastTextSize = 0;

        /**
         * 检测安装情况的类型
         */
        public List<LoginManagerFactory.ProviderType> installCheckTypes = null;
        /**
         * 获得第三方用户信息
         */
        public boolean getThirdUser = true;

        /**
         * 个人中心跳转控制参数
         */
        public HashMap<String, String> userCenterParams;
        /**
         * Left at 0 unless setPolicyContentTextSize is called.
         */
        public float policyContentTextSize;


        public String slogan = "";
        public String policyTitle;

        /**
         * 登录按钮文字配置
         */
        public String loginPageButtonNumLoginTxt;
        public String loginPageButtonSmsLoginTxt;
        public String smsLoginPageTitleTxt;
        public String loginPageButtonNumLoginLoadingTxt;
        public String smsCheckCodePageTitleTxt;
        /**
         * Null until setPolicyContentLineSpace runs, which always stores exactly two entries.
         */
        public float[] policyContentLineSpace;
        /**
         * 是否使用政策Activity
         */
        public boolean policyActivity = false;
        public Class<?> policyActivityCls;
        public IUrlClickListener urlClickListener;
        /**
         * Created by encodeModules on first use and kept for the builder's life, so each Uc module
         * setter changes one bit and keeps the others; UiConfig does not copy it.
         */
        public BitSet moduleBits = null;

        /**
         * The params map must exist before the chain, because every Uc setter writes into it. The
         * chain then switches on all twelve module indices, 0 through 11, and the header, leaving
         * "modules" = "111111111111" and "header" = "1". Any exception is printed and swallowed,
         * and the map keeps whatever the chain stored before it.
         */
        public Builder() {
            this.userCenterParams = new HashMap<String, String>();
            try {
                setUcNikeNameDisplay(true)
                        .setUcBindModifyMobileDisplay(true)
                        .setUcAppealDisplay(true)
                        .setUcBindMailDisplay(true)
                        .setUcDeviceManagerDisplay(true)
                        .setUcFeedBackDisplay(true)
                        .setUcHelpDisplay(true)
                        .setUcLogoutDisplay(true)
                        .setUcModifyPswDisplay(true)
                        .setUcRealNameAuthDisplay(true)
                        .setUcRecentLoginDisplay(true)
                        .setUcRelationPageDisplay(true)
                        .setUcHeaderDisplay(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Creates an ArrayList on first use, then appends, accepting duplicates. When
         * setInstallCheckTypes installed a caller's list, the type is appended to that same list.
         */
        public Builder addInstallCheckType(LoginManagerFactory.ProviderType type) {
            if (installCheckTypes == null) {
                installCheckTypes = new ArrayList<LoginManagerFactory.ProviderType>();
            }
            installCheckTypes.add(type);
            return this;
        }

        /**
         * Same lazy creation as addInstallCheckType; a list passed to setPolicyItems is appended
         * to in place.
         */
        public Builder addPolicyItem(PolicyItem policyItem) {
            if (policyItems == null) {
                policyItems = new ArrayList<PolicyItem>();
            }
            policyItems.add(policyItem);
            return this;
        }

        /**
         * Same lazy creation; the list becomes shared with any UiConfig built from this builder,
         * so items added after build() appear in that config too.
         */
        public Builder addV2LoginItem(LoginItem loginItem) {
            if (v2LoginItems == null) {
                v2LoginItems = new ArrayList<LoginItem>();
            }
            this.v2LoginItems.add(loginItem);
            return this;
        }

        /**
         * Each call makes a new UiConfig from the builder's current values; primitive and String
         * fields are fixed at that moment.
         */
        public UiConfig build() {
            return new UiConfig(this);
        }

        public Builder setAccountV2PageFindPswAble(boolean accountV2PageFindPswAble) {
            this.accountV2PageFindPswAble = accountV2PageFindPswAble;
            return this;
        }

        public Builder setAccountV2PageRegisterAble(boolean accountV2PageRegisterAble) {
            this.accountV2PageRegisterAble = accountV2PageRegisterAble;
            return this;
        }

        public Builder setAccountV2PolicyDisplay(boolean accountV2PolicyDisplay) {
            this.accountV2PolicyDisplay = accountV2PolicyDisplay;
            return this;
        }

        public Builder setAreaSelectAble(boolean areaSelectAble) {
            this.areaSelectAble = areaSelectAble;
            return this;
        }

        public Builder setFindPswType(int type) {
            this.findPswType = type;
            return this;
        }

        public Builder setGetThirdUser(boolean getThirdUser) {
            this.getThirdUser = getThirdUser;
            return this;
        }

        public Builder setInstallCheckTypes(List<LoginManagerFactory.ProviderType> types) {
            this.installCheckTypes = types;
            return this;
        }

        /**
         * 声明是否使用政策Activity
         *
         * @param policyActivity boolean
         * @return Builder
         */
        public Builder setIsPolicyActivity(boolean policyActivity) {
            this.policyActivity = policyActivity;
            return this;
        }

        public Builder setLoginPageButtonNumLoginLoadingTxt(String text) {
            this.loginPageButtonNumLoginLoadingTxt = text;
            return this;
        }

        public Builder setLoginPageButtonNumLoginTxt(String text) {
            this.loginPageButtonNumLoginTxt = text;
            return this;
        }

        public Builder setLoginPageButtonSmsLoginTxt(String text) {
            this.loginPageButtonSmsLoginTxt = text;
            return this;
        }

        public Builder setLoginV2SmsShowInput(boolean loginV2SmsShowInput) {
            this.loginV2SmsShowInput = loginV2SmsShowInput;
            return this;
        }

        public Builder setLogoResourceId(int resId) {
            this.logoResourceId = resId;
            return this;
        }

        /**
         * 设置独立政策控制Class
         *
         * @param policyActivityCls Class<?>
         * @return Builder
         */
        public Builder setPolicyActivityCls(Class<?> policyActivityCls) {
            this.policyActivityCls = policyActivityCls;
            return this;
        }

        public Builder setPolicyCheckBoxSelect(boolean policyCheckBoxSelect) {
            this.policyCheckBoxSelect = policyCheckBoxSelect;
            return this;
        }

        public Builder setPolicyContent(String content) {
            this.policyContent = content;
            return this;
        }

        /**
         * Allocates a new two-entry array on every call, so a config built earlier keeps its old
         * array. Example: setPolicyContentLineSpace(4f, 1.2f) stores {4f, 1.2f}.
         */
        public Builder setPolicyContentLineSpace(float add, float accept) {
            policyContentLineSpace = new float[2];
            policyContentLineSpace[0] = add;
            policyContentLineSpace[1] = accept;
            return this;
        }

        public Builder setPolicyContentTextSize(float policyContentTextSize) {
            this.policyContentTextSize = policyContentTextSize;
            return this;
        }

        public Builder setPolicyDisplayDialog(boolean policyDisplayDialog) {
            this.policyDisplayDialog = policyDisplayDialog;
            return this;
        }

        public Builder setPolicyItems(List<PolicyItem> policyItems) {
            this.policyItems = policyItems;
            return this;
        }

        public Builder setPolicyTitle(String policyTitle) {
            this.policyTitle = policyTitle;
            return this;
        }

        public Builder setRegisterV2MailAble(boolean registerV2MailAble) {
            this.registerV2MailAble = registerV2MailAble;
            return this;
        }

        public Builder setSlogan(String slogan) {
            this.slogan = slogan;
            return this;
        }

        public Builder setSmsCheckCodePageTitleTxt(String text) {
            this.smsCheckCodePageTitleTxt = text;
            return this;
        }

        public Builder setSmsCodeLength(int length) {
            this.smsCodeLength = length;
            return this;
        }

        public Builder setSmsLoginPageTitleTxt(String text) {
            this.smsLoginPageTitleTxt = text;
            return this;
        }

        public Builder setSmsLogoResourceId(int resId) {
            this.smsLogoResourceId = resId;
            return this;
        }

        public Builder setSupportPreInitMobile(boolean supportPreInitMobile) {
            this.supportPreInitMobile = supportPreInitMobile;
            return this;
        }

        public Builder setThirdLoginBackNote(boolean note) {
            this.thirdLoginBackNote = note;
            return this;
        }

        public Builder setToastIconAble(boolean toastIconAble) {
            this.toastIconAble = toastIconAble;
            return this;
        }

        public Builder setToastIconRes(int iconRes) {
            this.toastIconRes = iconRes;
            return this;
        }

        /**
         * Reuses the existing array when there is one and writes all four slots, so configs
         * already built from this builder see the new padding too. Example: setToastPadding(8, 4,
         * 8, 4) yields {8, 4, 8, 4}.
         */
        public Builder setToastPadding(int left, int top, int right, int bottom) {
            if (toastPadding == null) {
                toastPadding = new int[4];
            }
            this.toastPadding[0] = left;
            this.toastPadding[1] = top;
            this.toastPadding[2] = right;
            this.toastPadding[3] = bottom;
            return this;
        }

        /**
         * Stored as given; the default is 0.
         */
        public Builder setToastTextSize(int sizeSp) {
            this.toastTextSize = sizeSp;
            return this;
        }

        /**
         * Each Uc module setter changes one index of moduleBits and overwrites the "modules" entry
         * with the whole string, so the entry always shows every flag set so far. This one uses
         * index 9: after the constructor defaults, setUcAppealDisplay(false) gives "111111111011".
         */
        public Builder setUcAppealDisplay(boolean display) {
            userCenterParams.put("modules", encodeModules(9, display));
            return this;
        }

        public Builder setUcBindMailDisplay(boolean display) {
            // Index 2 of the modules string.
            userCenterParams.put("modules", encodeModules(2, display));
            return this;
        }

        public Builder setUcBindModifyMobileDisplay(boolean display) {
            // Index 1, the character right after the nickname flag at index 0.
            userCenterParams.put("modules", encodeModules(1, display));
            return this;
        }

        public Builder setUcDeviceManagerDisplay(boolean display) {
            // Index 7 of the modules string.
            userCenterParams.put("modules", encodeModules(7, display));
            return this;
        }

        public Builder setUcFeedBackDisplay(boolean display) {
            // Index 10 of the modules string.
            userCenterParams.put("modules", encodeModules(10, display));
            return this;
        }

        public Builder setUcHeaderDisplay(boolean display) {
            // Kept outside the modules string under its own "header" key, as "1" or "0".
            userCenterParams.put("header", (display ? "1" : "0"));
            return this;
        }

        public Builder setUcHelpDisplay(boolean display) {
            // Index 8 of the modules string.
            userCenterParams.put("modules", encodeModules(8, display));
            return this;
        }

        public Builder setUcLogoutDisplay(boolean display) {
            // Index 11, the last character of the modules string.
            userCenterParams.put("modules", encodeModules(11, display));
            return this;
        }

        public Builder setUcModifyPswDisplay(boolean display) {
            // Index 5 of the modules string.
            userCenterParams.put("modules", encodeModules(5, display));
            return this;
        }

        public Builder setUcNikeNameDisplay(boolean display) {
            // Index 0, the first character of the modules string.
            userCenterParams.put("modules", encodeModules(0, display));
            return this;
        }

        public Builder setUcRealNameAuthDisplay(boolean display) {
            // Index 4 of the modules string.
            userCenterParams.put("modules", encodeModules(4, display));
            return this;
        }

        public Builder setUcRecentLoginDisplay(boolean display) {
            // Index 6 of the modules string.
            userCenterParams.put("modules", encodeModules(6, display));
            return this;
        }

        public Builder setUcRelationPageDisplay(boolean display) {
            // Index 3 of the modules string.
            userCenterParams.put("modules", encodeModules(3, display));
            return this;
        }

        public Builder setUcSgId(String sgid) {
            // Stored as given; a null sgid puts a null value under "sgid", which HashMap allows.
            userCenterParams.put("sgid", sgid);
            return this;
        }

        public Builder setUcTitle(String title) {
            // TextUtils.isEmpty treats null and "" alike, so the "title" entry is never null.
            userCenterParams.put("title", (TextUtils.isEmpty(title) ? "" : title));
            return this;
        }

        public Builder setUrlClickListener(IUrlClickListener urlClickListener) {
            // Held as is and passed to every config built from this builder afterwards.
            this.urlClickListener = urlClickListener;
            return this;
        }

        public Builder setV2LoginFailNote(boolean note) {
            this.v2LoginFailNote = note;
            return this;
        }

        public Builder setV2LoginItems(List<LoginItem> items) {
            this.v2LoginItems = items;
            return this;
        }

        public Builder setV2LoginResultNote(boolean note) {
            this.v2LoginResultNote = note;
            return this;
        }

        public Builder setV2LoginSuccessExit(boolean exit) {
            this.v2LoginSuccessExit = exit;
            return this;
        }

        // Sets one module flag and returns all 12 flags as a string of "1"/"0"
        private String encodeModules(int modulesType, boolean displayed) {
            // Created on first use only; all bits start false, so modules not yet set read as "0".
            if (moduleBits == null) {
                moduleBits = new BitSet(12);
            }
            // A negative index makes BitSet.set throw IndexOutOfBoundsException; an index of 12 or
            // more is stored but never shows up in the string.
            moduleBits.set(modulesType, displayed);
            StringBuilder builder = new StringBuilder();
            // Walks exactly twelve indices, index 0 first, one character each. Example: on a fresh
            // BitSet, encodeModules(0, true) returns "100000000000", and a following
            // encodeModules(3, true) returns "100100000000".
            for (int i = 0; i < 12; i++) {
                if (moduleBits.get(i)) {
                    builder.append("1");
                } else {
                    builder.append("0");
                }
            }
            return builder.toString();
        }
    }
}
