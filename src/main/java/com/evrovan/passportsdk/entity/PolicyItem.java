/*
 * Holds one agreement entry's title, text and URL. The nested Builder's chained setters fill
 * public fields, which the constructor copies once at build time. Any value never set stays null.
 */
package com.evrovan.passportsdk.entity;

import java.io.Serializable;

/**
 * 协议项信息
 */
public class PolicyItem implements Serializable {
    public String url;
    public String txt;
    public String title;

    public PolicyItem(Builder builder) {
        url = builder.url;
        txt = builder.txt;
        title = builder.title;
    }

    public String getTitle() {
        return title;
    }

    public String getTxt() {
        return txt;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        public String title;
        public String txt;
        public String url;

        /**
         * Can be called repeatedly; each call snapshots the builder's current values into a
         * separate PolicyItem.
         */
        public PolicyItem build() {
            return new PolicyItem(this);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTxt(String txt) {
            this.txt = txt;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
