/*
 * Holds the source and target language codes picked on the translate screen. Both fields are
 * public and can be reassigned after the constructor sets them.
 */
package com.evrovan.ocr.bean;

/**
 * 翻译页面选择的语言数据
 */
public class OcrTranslateLanguageSelectedData {
    /**
     * 选择的原语言，源语言，如中文、英文等
     */
    public String ocrSelectedSourceLanguageCode;

    /**
     * 选择的目标语言，如中文、英文等
     */
    public String ocrSelectedTargetLanguageCode;

    public OcrTranslateLanguageSelectedData(String ocrSelectedSourceLanguageCode, String ocrSelectedTargetLanguageCode) {
        this.ocrSelectedSourceLanguageCode = ocrSelectedSourceLanguageCode;
        this.ocrSelectedTargetLanguageCode = ocrSelectedTargetLanguageCode;
    }
}
