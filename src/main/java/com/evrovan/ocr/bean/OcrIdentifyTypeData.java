/*
 * Int codes for capture recognition modes and retry actions. The modes run from 11001 to 11006 and
 * the retry codes are 10000 and 10001, so all eight values differ.
 */
package com.evrovan.ocr.bean;

/**
 * 拍摄识别类型定义
 */

public class OcrIdentifyTypeData {
    /**
     * 车，物，人等识别
     */
    public static final int OCR_IDENTIFY_CAR = 11001;
    public static final int OCR_IDENTIFY_OBJ = 11002;
    public static final int OCR_IDENTIFY_PERSON = 11003;

    /**
     * 扫描
     */
    public static final int OCR_SCAN = 11004;

    /**
     * 翻译
     */
    public static final int OCR_TRANSLATE = 11005;

    /**
     * 搜题
     */
    public static final int OCR_SEARCH_PROBLEM = 11006;

    /**
     * 重新（试）拍照
     */
    public static final int OCR_RETRY = 10000;
    /**
     * 重新（试）拍照，并且重新拍摄
     */
    public static final int OCR_RETRY_TAKE_PHOTO = 10001;
}
