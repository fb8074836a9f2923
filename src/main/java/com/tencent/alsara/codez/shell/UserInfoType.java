/*
 * Gives each kind of user or device information a fixed integer code from 0 to 15; MAX_TYPE_SIZE
 * takes 16, one past the last real code.
 */
package com.tencent.alsara.codez.shell;

public enum UserInfoType {
    TYPE_APP_KEY(0),
    TYPE_CHANNEL_ID(1),
    TYPE_Q16(2),
    TYPE_Q36(3),
    TYPE_USER_ID_PARAM(4),
    TYPE_IMEI(5),
    TYPE_IMSI(6),
    TYPE_MAC(7),
    TYPE_CID(8),
    TYPE_NET_WORK_TYPE(9),
    TYPE_ANDROID_ID(10),
    TYPE_LOCAL_IP(11),
    TYPE_SDK_VERSION(12),
    TYPE_APP_VERSION(13),
    TYPE_ALSARA_VERSION(14),
    TYPE_OAID(15),
    MAX_TYPE_SIZE(16);

    public int typeCode = 0;

    UserInfoType(int i) {
        typeCode = i;
    }

    /**
     * Returns the numeric code rather than the constant name, so TYPE_OAID prints as "15".
     */
    public String toString() {
        return String.valueOf(typeCode);
    }

    public int value(){
        return typeCode;
    }
}
