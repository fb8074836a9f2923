/*
 * Models a photo translation reply, with annotations mapping the JSON keys content, pic,
 * trans_content and direction onto the nested data fields. The original lines and the translated
 * lines are kept in separate lists, and the outer toString prints the nested data in full.
 */
package com.evrovan.ocr.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 拍摄翻译的OCR识别返回结果
 */
public class OcrTranslateResponseData implements JavaBean {
    public int code;
    public OcrTranslateResultData data;
    public String msg;

    @Override
    public String toString() {
        return "OcrTranslateResponseData{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class OcrTranslateResultData implements JavaBean {
        @SerializedName("content")
        public List<String> content;

        @SerializedName("pic")
        public String pic;

        /**
         * The annotation is the only link between the JSON key trans_content and the field name
         * transContent, so it must stay if the field is renamed.
         */
        @SerializedName("trans_content")
        public List<String> transContent;

        /**
         * The direction comes back as a string, not a number.
         */
        @SerializedName("direction")
        public String direction;

        @Override
        public String toString() {
            return "OcrTranslateResultData{" +
                    "content=" + content +
                    ", pic='" + pic + '\'' +
                    ", transContent=" + transContent +
                    ", direction='" + direction + '\'' +
                    '}';
        }
    }
}
