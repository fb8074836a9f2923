/*
 * Holds the configuration the host app hands to the SDK: the login account, app ids, secrets and
 * redirect URLs for each third-party login provider, page URLs for the agreement and privacy
 * texts, web view and flow flags, and an optional list of authorization components. Nearly every
 * member is a public field with a plain getter and setter, so callers may use either form. Three
 * accessors do more than return a field: addAuthPkg creates its list on first use, getUiConfig
 * falls back to a shared default, and getUnionPhoneEntity searches two fields before building an
 * empty object. Serializing an instance also requires every non-null, non-transient field object
 * (extras, UI config, auth components) to be Serializable.
 */
package com.evrovan.passportsdk.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserEntity implements Serializable {
    public String userAccount;
    /**
     * Also consulted by getUnionPhoneEntity: if unionPhoneEntity is null and this field holds a
     * UnionPhoneEntity, that instance is returned from there.
     */
    public BaseExtraEntity extraEntity;
    /**
     * Takes priority over extraEntity in getUnionPhoneEntity; null is allowed and triggers the
     * fallbacks there.
     */
    public UnionPhoneEntity unionPhoneEntity;

    public String samsungAppId;
    public String clientId;
    public String clientSecret;
    public String alipayAppId;
    public String alipayPid;
    public String dragCheckCodeAppId;
    public String findPasswordReturnUrl;
    public boolean findPasswordDestroyFlag = true;//完成一次操作后页面是否销毁
    public boolean findPasswordPauseTimers = false;//是否调用WebView的pauseTimers()方法
    public String passportUrlAgreement;
    public String passportUrlPrivatePolicy;//隐私政策
    public String passportUrlPrivateLocalPolicy;//地方政策
    /**
     * Stays null until addAuthPkg or setAuthPkgList is called, so code reading getAuthPkgList must
     * handle null.
     */
    public List<AuthComponent> authPkgList;
    public String webViewSkin;
    public boolean sgWebLoginShowThird = true;//帐号授权登录展示第三方登录入口
    /**
     * Defaults to false through Java's field default, so the menu items stay enabled unless a
     * caller sets this.
     */
    public boolean disabledWebActionModeMenuItems;

    public String weChatMobileAppId;
    public String weChatWapAppId;

    public String qqMobileAppId;
    public String qqWapAppId;

    public String weiboMobileAppId;
    public String weiboWapAppId;
    public String weiboRedirectUrl;

    public String miMobileAppId;
    public String miMobileSecret;
    public String miRedirectUrl;

    public String fileProviderAuthorities;
    public String wwechatAppid;
    public String wwechatAgentid;
    public String wwechatScheme;

    //白名单
    public ArrayList<String> ssoAppList;
    //是否进入新的UI
    public boolean newUiFlag = false;
    //是否开启wap模式流程
    public boolean wapProcess = false;
    //是否同意协议
    public boolean passportRegisterAgreeFlag = true;

    public String googleClientId;
    public String fbMobileAppId;

    /**
     * Starts as the shared UiConfig.UI_CONFIG object, so every entity left at the default refers
     * to that same instance.
     */
    public UiConfig uiConfig = UiConfig.UI_CONFIG;

    public String meizuClientId;
    public String meizuScope;
    public String meizuRedirectUrl;

    public String vivoMobileAppId;
    public String vivoRedirectUrl;

    public String nubiaAppKey = null;
    public String nubiaAppId = null;
    public String nubiaRedirectUrl;

    /**
     * Defaults to false through Java's field default.
     */
    public boolean vivoSilentAuth;
    /**
     * Creates the list lazily on the first call and then appends. Duplicates are not checked, so
     * adding the same pkg and cls twice yields two entries. If setAuthPkgList installed an
     * unmodifiable list, add throws UnsupportedOperationException.
     */
    public void addAuthPkg(String pkg, String cls) {
        if (authPkgList == null){
            authPkgList = new ArrayList<>();
        }
        authPkgList.add(new AuthComponent(pkg, cls));
    }

    /**
     * Defaults to true from the field initializer, so agreement is assumed unless a caller clears
     * it.
     */
    public boolean isPassportRegisterAgreeFlag() {
        return passportRegisterAgreeFlag;
    }

    public void setPassportRegisterAgreeFlag(boolean passportRegisterAgreeFlag) {
        this.passportRegisterAgreeFlag = passportRegisterAgreeFlag;
    }

    public String getGoogleClientId() {
        return googleClientId;
    }

    public void setGoogleClientId(String googleClientId) {
        this.googleClientId = googleClientId;
    }

    public String getFbMobileAppId() {
        return fbMobileAppId;
    }

    /**
     * Writes fbMobileAppId, which is read back through getFbMobileAppId.
     */
    public void setFacebookMobileAppId(String fbMobileAppId) {
        this.fbMobileAppId = fbMobileAppId;
    }

    public String getAlipayAppID() {
        return alipayAppId;
    }

    public void setAlipayAppID(String alipayAppId) {
        this.alipayAppId = alipayAppId;
    }

    public String getAlipayPid() {
        return alipayPid;
    }

    public void setAlipayPid(String alipayPid) {
        this.alipayPid = alipayPid;
    }

    public String getDragCheckCodeAppId() {
        return dragCheckCodeAppId;
    }

    public void setDragCheckCodeAppId(String dragCheckCodeAppId) {
        this.dragCheckCodeAppId = dragCheckCodeAppId;
    }

    /**
     * Pairs with setSamsumgAppId below; both access samsungAppId.
     */
    public String getSamsumgAppId() {
        return samsungAppId;
    }

    public void setSamsumgAppId(String samsungAppId) {
        this.samsungAppId = samsungAppId;
    }

    public String getQqMobileAppId() {
        return qqMobileAppId;
    }

    public void setQqMobileAppId(String qqMobileAppId) {
        this.qqMobileAppId = qqMobileAppId;
    }

    public String getQqWapAppId() {
        return qqWapAppId;
    }

    public void setQqWapAppId(String qqWapAppId) {
        this.qqWapAppId = qqWapAppId;
    }

    public String getWeiboMobileAppId() {
        return weiboMobileAppId;
    }

    public void setWeiboMobileAppId(String weiboMobileAppId) {
        this.weiboMobileAppId = weiboMobileAppId;
    }

    public String getWeiboWapAppId() {
        return weiboWapAppId;
    }

    public void setWeiboWapAppId(String weiboWapAppId) {
        this.weiboWapAppId = weiboWapAppId;
    }

    public String getWeiboRedirectUrl() {
        return weiboRedirectUrl;
    }

    public void setWeiboRedirectUrl(String weiboRedirectUrl) {
        this.weiboRedirectUrl = weiboRedirectUrl;
    }

    public String getWeChatMobileAppId() {
        return weChatMobileAppId;
    }

    public void setWeChatMobileAppId(String weChatMobileAppId) {
        this.weChatMobileAppId = weChatMobileAppId;
    }

    public String getWeChatWapAppId() {
        return weChatWapAppId;
    }

    public void setWeChatWapAppId(String weChatWapAppId) {
        this.weChatWapAppId = weChatWapAppId;
    }

    public String getPassportUrlAgreement() {
        return this.passportUrlAgreement;
    }

    public void setPassportUrlAgreement(String passportUrlAgreement) {
        this.passportUrlAgreement = passportUrlAgreement;
    }

    public String getPassportUrlPrivatePolicy() {
        return passportUrlPrivatePolicy;
    }

    public void setPassportUrlPrivatePolicy(String passportUrlPrivatePolicy) {
        this.passportUrlPrivatePolicy = passportUrlPrivatePolicy;
    }

    public String getPassportUrlPrivateLocalPolicy() {
        return passportUrlPrivateLocalPolicy;
    }

    public void setPassportUrlPrivateLocalPolicy(String passportUrlPrivateLocalPolicy) {
        this.passportUrlPrivateLocalPolicy = passportUrlPrivateLocalPolicy;
    }

    public boolean isFindPasswordDestroyFlag() {
        return findPasswordDestroyFlag;
    }

    public void setFindPasswordDestroyFlag(boolean findPasswordDestroyFlag) {
        this.findPasswordDestroyFlag = findPasswordDestroyFlag;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public boolean isFindPasswordPauseTimers() {
        return findPasswordPauseTimers;
    }

    public void setFindPasswordPauseTimers(boolean findPasswordPauseTimers) {
        this.findPasswordPauseTimers = findPasswordPauseTimers;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getFileProviderAuthorities() {
        return fileProviderAuthorities;
    }

    public void setFileProviderAuthorities(String fileProviderAuthorities) {
        this.fileProviderAuthorities = fileProviderAuthorities;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this entity; the
     * result is null while nothing has been added.
     */
    public List<AuthComponent> getAuthPkgList() {
        return authPkgList;
    }

    /**
     * Replaces the list object; later addAuthPkg calls append to the list passed here.
     */
    public void setAuthPkgList(List<AuthComponent> authPkgList) {
        this.authPkgList = authPkgList;
    }

    public String getWebViewSkin() {
        return webViewSkin;
    }

    public void setWebViewSkin(String webViewSkin) {
        this.webViewSkin = webViewSkin;
    }

    public boolean isDisabledWebActionModeMenuItems() {
        return disabledWebActionModeMenuItems;
    }

    public void setDisabledWebActionModeMenuItems(boolean disabledWebActionModeMenuItems) {
        this.disabledWebActionModeMenuItems = disabledWebActionModeMenuItems;
    }

    public String getWwechatAppid() {
        return wwechatAppid;
    }

    public void setWwechatAppid(String wwechatAppid) {
        this.wwechatAppid = wwechatAppid;
    }

    public String getWwechatAgentid() {
        return wwechatAgentid;
    }

    public void setWwechatAgentid(String wwechatAgentid) {
        this.wwechatAgentid = wwechatAgentid;
    }

    public String getWwechatScheme() {
        return wwechatScheme;
    }

    public void setWwechatScheme(String wwechatScheme) {
        this.wwechatScheme = wwechatScheme;
    }

    /**
     * Returns the stored list itself; it is null until setSsoAppList is called.
     */
    public ArrayList<String> getSsoAppList() {
        return ssoAppList;
    }

    public void setSsoAppList(ArrayList<String> ssoAppList) {
        this.ssoAppList = ssoAppList;
    }

    public boolean isNewUiFlag() {
        return newUiFlag;
    }

    public void setNewUiFlag(boolean newUiFlag) {
        this.newUiFlag = newUiFlag;
    }

    public boolean isWapProcess() {
        return wapProcess;
    }

    public void setWapProcess(boolean wapProcess) {
        this.wapProcess = wapProcess;
    }

    public String getFindPasswordReturnUrl() {
        return findPasswordReturnUrl;
    }

    public void setFindPasswordReturnUrl(String url) {
        this.findPasswordReturnUrl = url;
    }

    public BaseExtraEntity getExtraEntity() {
        return extraEntity;
    }

    /**
     * Changing this can change what getUnionPhoneEntity returns while unionPhoneEntity is null.
     */
    public void setExtraEntity(BaseExtraEntity extraEntity) {
        this.extraEntity = extraEntity;
    }

    public boolean isSgWebLoginShowThird() {
        return sgWebLoginShowThird;
    }

    public void setSgWebLoginShowThird(boolean sgWebLoginShowThird) {
        this.sgWebLoginShowThird = sgWebLoginShowThird;
    }

    /**
     * If the field was set to null, this substitutes UiConfig.UI_CONFIG, so passing null to
     * setUiConfig restores the default as seen by readers.
     */
    public UiConfig getUiConfig() {
        return uiConfig == null ? UiConfig.UI_CONFIG : uiConfig;
    }

    public void setUiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    public String getMiMobileAppId() {
        return miMobileAppId;
    }

    public void setMiMobileAppId(String miMobileAppId) {
        this.miMobileAppId = miMobileAppId;
    }

    public String getMiMobileSecret() {
        return miMobileSecret;
    }

    public void setMiMobileSecret(String miMobileSecret) {
        this.miMobileSecret = miMobileSecret;
    }

    public String getMiRedirectUrl() {
        return miRedirectUrl;
    }

    public void setMiRedirectUrl(String miRedirectUrl) {
        this.miRedirectUrl = miRedirectUrl;
    }

    /**
     * Resolves in order: the dedicated field, then extraEntity if it is a UnionPhoneEntity, then a
     * fresh empty instance.
     */
    public UnionPhoneEntity getUnionPhoneEntity() {
        if (unionPhoneEntity != null) {
            return unionPhoneEntity;
        } else if (extraEntity != null && extraEntity instanceof UnionPhoneEntity) {
            // The instanceof test above guards this cast; extraEntity is not copied into
            // unionPhoneEntity.
            return (UnionPhoneEntity) extraEntity;
        }
        // The new object is not stored, so each call in this case returns a different instance and
        // edits to it are lost unless passed to setUnionPhoneEntity.
        return new UnionPhoneEntity();
    }

    public void setUnionPhoneEntity(UnionPhoneEntity unionPhoneEntity) {
        this.unionPhoneEntity = unionPhoneEntity;
    }

    public String getMeizuClientID() {
        return meizuClientId;
    }

    /**
     * Writes meizuClientId only; the separate clientId field, despite the matching parameter name,
     * is left unchanged.
     */
    public void setMeizuClientID(String clientId) {
        this.meizuClientId = clientId;
    }

    public String getMeizuScope() {
        return meizuScope;
    }

    /**
     * Stores into meizuScope; the short parameter name refers to that field.
     */
    public void setMeizuScope(String scope) {
        this.meizuScope = scope;
    }

    public String getMeizuRedirectUrl() {
        return meizuRedirectUrl;
    }

    /**
     * Stores into meizuRedirectUrl; the other redirect URL fields are unaffected.
     */
    public void setMeizuRedirectUrl(String redirectUrl) {
        this.meizuRedirectUrl = redirectUrl;
    }

    public String getVivoMobileAppId() {
        return vivoMobileAppId;
    }

    public void setVivoMobileAppId(String vivoMobileAppId) {
        this.vivoMobileAppId = vivoMobileAppId;
    }

    public String getVivoRedirectUrl() {
        return vivoRedirectUrl;
    }

    public void setVivoRedirectUrl(String vivoRedirectUrl) {
        this.vivoRedirectUrl = vivoRedirectUrl;
    }

    public String getNubiaAppKey() {
        return nubiaAppKey;
    }

    public void setNubiaAppKey(String nubiaAppKey) {
        this.nubiaAppKey = nubiaAppKey;
    }

    public String getNubiaAppId() {
        return nubiaAppId;
    }

    public void setNubiaAppId(String nubiaAppId) {
        this.nubiaAppId = nubiaAppId;
    }

    public String getNubiaRedirectUrl() {
        return nubiaRedirectUrl;
    }

    public void setNubiaRedirectUrl(String nubiaRedirectUrl) {
        this.nubiaRedirectUrl = nubiaRedirectUrl;
    }

    public boolean isVivoSilentAuth() {
        return vivoSilentAuth;
    }

    public void setVivoSilentAuth(boolean vivoSilentAuth) {
        this.vivoSilentAuth = vivoSilentAuth;
    }
}
