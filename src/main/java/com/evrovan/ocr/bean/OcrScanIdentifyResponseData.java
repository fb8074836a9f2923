/*
 * Models a scan recognition reply: a code, a message, and data carrying the full text plus a list
 * of CoordinateDetailData entries.
 */
package com.evrovan.ocr.bean;

import java.util.List;

/**
 * OCR扫描识别返回结果
 */
public class OcrScanIdentifyResponseData implements JavaBean {
    public int code;
    public OcrScanIdentifyResultData data;
    public String msg;

    @Override
    public String toString() {
        return "OcrScanIdentifyResponseData{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class OcrScanIdentifyResultData implements JavaBean {
        public String text;
        /**
         * Printing this list calls each entry's toString, so a printed reply shows every detail's
         * group, index, content and frame.
         */
        public List<CoordinateDetailData> details;

        @Override
        public String toString() {
            return "OcrScanIdentifyResultData{" +
                    "text='" + text + '\'' +
                    ", details=" + details +
                    '}';
        }
    }
}
