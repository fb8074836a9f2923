package com.evrovan.speech.front;

/**
 * <p>版本信息</p>
 */
public class Version {
    /**
     * 版本号
     */
    public static final String VERSION = "1.0.7-sgfront-v1.1.2";
}
