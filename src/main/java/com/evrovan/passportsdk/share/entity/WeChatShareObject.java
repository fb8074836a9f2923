package com.evrovan.passportsdk.share.entity;

/**
 * A text or a web page shared to WeChat; scene true shares to Moments, false to a chat.
 */
public class WeChatShareObject extends BaseShareObject {
    public boolean scene;
    public String text;
    public String title;
    public String description;
    public String webpageUrl;
    public byte[] thumbByte;
}
