/*
 * Describes one login option: provider type, source provider type, display name and icon resource.
 * Callers chain the setters on the nested Builder and call build(). The LoginItem constructor then
 * copies the four values out through the Builder's static getters. Fields on both classes are
 * public.
 */
package com.evrovan.passportsdk.entity;

import com.evrovan.passportsdk.LoginManagerFactory;

import java.io.Serializable;

/**
 * 登录项信息
 */
public class LoginItem implements Serializable {
    public LoginManagerFactory.ProviderType providerType;
    /**
     * Defaults to OTHER when the builder's setter is never called, whereas providerType has no
     * default and stays null.
     */
    public LoginManagerFactory.ProviderType providerTypeSrc;
    public String name;
    /**
     * Local icon resource, left at 0 when never set on the builder.
     */
    public int iconRes;

    /**
     * Values are copied once here, so later changes to the builder do not affect an item already
     * built.
     */
    public LoginItem(Builder builder) {
        providerType = Builder.getProviderType2(builder);
        name = Builder.getName2(builder);
        iconRes = Builder.getIconRes2(builder);
        providerTypeSrc = Builder.getProviderTypeSrc2(builder);
    }
    /**
     * 本地ICON
     */
    public int getIconRes() {
        return iconRes;
    }

    /**
     * 要显示的第三方的名称(本地名称)
     */
    public String getName() {
        return name;
    }

    /**
     * 平台类型
     */
    public LoginManagerFactory.ProviderType getProviderType() {
        return providerType;
    }
    
    public LoginManagerFactory.ProviderType getProviderTypeSrc() {
        return providerTypeSrc;
    }


    public static class Builder {
        public int iconRes;
        public String name;
        public LoginManagerFactory.ProviderType providerType;
        public LoginManagerFactory.ProviderType providerTypeSrc = LoginManagerFactory.ProviderType.OTHER;

        /**
         * Static accessors used only by the LoginItem constructor; they read the same public
         * fields the setters write.
         */
        public static LoginManagerFactory.ProviderType getProviderType2(Builder builder) {
            return builder.providerType;
        }

        public static String getName2(Builder builder) {
            return builder.name;
        }

        public static int getIconRes2(Builder builder) {
            return builder.iconRes;
        }
        
        public static LoginManagerFactory.ProviderType getProviderTypeSrc2(Builder builder) {
            return builder.providerTypeSrc;
        }


        /**
         * Each call snapshots the builder's current values into a new LoginItem, so one builder
         * can produce several items.
         */
        public LoginItem build() {
            return new LoginItem(this);
        }

        /**
         * Setters return this for chaining, for example new
         * Builder().setName(n).setIconRes(r).setProviderType(t).build().
         */
        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setProviderType(LoginManagerFactory.ProviderType providerType) {
            this.providerType = providerType;
            return this;
        }

        public Builder setProviderTypeSrc(LoginManagerFactory.ProviderType providerTypeSrc) {
            this.providerTypeSrc = providerTypeSrc;
            return this;
        }
    }
}
