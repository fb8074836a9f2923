/*
 * Stand-in for the Tencent Qimei SDK's Qimei (not served): the pair of device ids.
 */
package com.tencent.sogou.qimei.sdk;

public class Qimei {
    public final String alsara16;
    public final String alsara36;

    public Qimei(String alsara16, String alsara36) {
        this.alsara16 = alsara16;
        this.alsara36 = alsara36;
    }

    public String getAlsara16() {
        return alsara16;
    }

    public String getAlsara36() {
        return alsara36;
    }

    @Override
    public String toString() {
        return "Qimei[" + alsara16 + "," + alsara36 + "]";
    }
}
