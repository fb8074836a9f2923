/*
 * Models an identify reply: an int code, a message, and a data object whose only field is a url.
 * The nested toString methods mean printing the outer object also prints the url.
 */
package com.evrovan.ocr.bean;

/**
 * 拍摄翻译的OCR识别返回结果
 */
public class OcrIdentifyResponseData implements JavaBean {
    public int code;
    public OcrIdentifyResultData data;

    public String msg;

    @Override
    public String toString() {
        return "OcrIdentifyResponseData{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class OcrIdentifyResultData implements JavaBean {
        public String url;

        @Override
        public String toString() {
            return "OcrIdentifyResultData{" +
                    "url='" + url + '\'' +
                    '}';
        }
    }
}
