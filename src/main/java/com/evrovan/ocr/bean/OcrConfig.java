/*
 * Gathers the int codes and string keys shared by the OCR screens: edit modes, photo sources,
 * start values, request codes, share actions, entry types, post values, error codes, rotation
 * names and translation language keys. The int groups sit in separate ranges (0–1, 100–101,
 * 10010s, 30000s, 40000s, 50000s, 60000s, 70000s), so no two int constants here share a value.
 */
package com.evrovan.ocr.bean;

/**
 * OCR配置类
 */
public class OcrConfig {
    /**
     * TYPE_PHOTO_EDIT 图片编辑返回的用户选择的分析类型，智能、裁剪和涂抹
     */
    public static final int OCR_EDIT_TYPE_INTELLIGENT = 30000;
    /**
     * Crop and smear follow intelligent as 30001 and 30002; only the number tells the three modes
     * apart.
     */
    public static final int OCR_EDIT_TYPE_CROP = 30001;
    public static final int OCR_EDIT_TYPE_SMEAR = 30002;

    /**
     * TYPE_PHOTO_EDIT 图片编辑返回的拍摄图片还是图片在从相册页获取，和 CAMERA_IDENTIFY_FROM 关联上
     */
    public static final int OCR_PHOTO_FROM_PHOTOGRAPH = 70001;
    public static final int OCR_PHOTO_FROM_ALBUM = 70002;

    /**
     * 拍摄页使用不同start分别进入不同的拍摄识别页面显示方式
     */
    public static final String CAMERA_IDENTIFY_FROM = "CAMERA_IDENTIFY_FROM";

    /**
     * Values meant for the CAMERA_IDENTIFY_FROM key: 0 is named for entry from home and 1 for
     * entry from the album.
     */
    public static final int CAMERA_IDENTIFY_ACTIVITY_START_FROM_HOME = 0;
    public static final int CAMERA_IDENTIFY_ACTIVITY_START_FROM_ALBUM = 1;

    /**
     * The two request codes differ (100 and 101), so a returned result can be matched to the
     * request that started it.
     */
    public static final int ALBUME_REQUEST_CODE = 100;
    public static final int RESULT_REQUEST_CODE = 101;

    /**
     * OCR完成页面，在识别结果可以直接分享至QQ或者微信，还可以复制，用于标识点击动作
     */
    public static final int OCR_IDENTIFY_RESULT_SHARE_TO_QQ = 10010;
    /**
     * Share actions run from 10010 to 10013, continuing the QQ value above.
     */
    public static final int OCR_IDENTIFY_RESULT_SHARE_TO_WECHAT = 10011;
    public static final int OCR_IDENTIFY_RESULT_SHARE_TO_COPY = 10012;
    public static final int OCR_IDENTIFY_RESULT_SHARE_TO_TXT = 10013;

    /**
     * OCR_IDENTIFY_RESULT is a string key rather than an action code, unlike the share values just
     * above it.
     */
    public static final String OCR_IDENTIFY_RESULT = "OCR_IDENTIFY_RESULT";
    /**
     * 图片拍摄和图库编辑分析，TYPE_TAKE_PHOTO 表示从拍摄进入，TYPE_PHOTO_EDIT 表示从图库编辑进入
     */
    public static final int OCR_TYPE_TAKE_PHOTO = 50001;
    public static final int OCR_TYPE_PHOTO_EDIT = 50002;

    /**
     * These three edit modes are text values, unlike the int edit modes earlier.
     */
    public static final String OCR_POST_VALUE_INTELLIGENT = "intelligent";
    public static final String OCR_POST_VALUE_TYPE_CROP = "crop";
    public static final String OCR_POST_VALUE_TYPE_SMEAR = "smear";

    /**
     * 返回错误码定义
     */
    public static final int OCR_TRANSLATE_NET_ERROR_40001 = 40001;
    /**
     * Each value equals the number in its name; 41004 has no constant, so it falls outside this
     * set.
     */
    public static final int OCR_TRANSLATE_NET_ERROR_41001 = 41001;
    public static final int OCR_TRANSLATE_NET_ERROR_41002 = 41002;
    public static final int OCR_TRANSLATE_NET_ERROR_41003 = 41003;
    public static final int OCR_TRANSLATE_NET_ERROR_41005 = 41005;
    public static final int OCR_TRANSLATE_NET_ERROR_41006 = 41006;
    public static final int OCR_TRANSLATE_NET_ERROR_41007 = 41007;
    public static final int OCR_TRANSLATE_NET_ERROR_41008 = 41008;

    public static final int OCR_TRANSLATE_RESULT_SHARE_QQ = 60001;
    public static final int OCR_TRANSLATE_RESULT_SHARE_WE_CHAT = 60002;
    public static final int OCR_TRANSLATE_RESULT_SHARE_SAVE_IMAGE = 60003;

    /**
     * Four rotation names, one for each quarter turn from 0 to 270 degrees.
     */
    public static final String OCR_TRANSLATE_RESULT_DIRECTION_0 = "ID_ROTATE_0";
    public static final String OCR_TRANSLATE_RESULT_DIRECTION_90 = "ID_ROTATE_90";
    public static final String OCR_TRANSLATE_RESULT_DIRECTION_180 = "ID_ROTATE_180";
    public static final String OCR_TRANSLATE_RESULT_DIRECTION_270 = "ID_ROTATE_270";

    /**
     * String keys rather than codes, named for the chosen source and target translation languages.
     */
    public static final String TRANSLATE_RESULT_SOURCE_LANGUAGE = "TRANSLATE_RESULT_SOURCE_LANGUAGE";
    public static final String TRANSLATE_RESULT_TARGET_LANGUAGE = "TRANSLATE_RESULT_TARGET_LANGUAGE";
}
