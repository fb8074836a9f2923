/*
 * Pairs a language code with an int resource id for its description, and lists the language code
 * strings used for translation.
 */
package com.evrovan.ocr.bean;

public class OcrTranslateLanguageItemData {
    /**
     * Both fields are final, so an item cannot be changed after construction.
     */
    public final String languageCode;
    /**
     * Holds an id rather than the label text itself.
     */
    public final int languageDescResId;

    public OcrTranslateLanguageItemData(String languageCode, int languageDescResId) {
        this.languageCode = languageCode;
        this.languageDescResId = languageDescResId;
    }

    public static final String OCR_TRANSLATE_LANGUAGE_ENGLISH = "en";
    /**
     * Chinese uses zh-CHS, not a plain two-letter code like the others.
     */
    public static final String OCR_TRANSLATE_LANGUAGE_CHINESE = "zh-CHS";

    /**
     * 自动识别语种
     */
    public static final String OCR_TRANSLATE_LANGUAGE_AUTO = "auto";

    //法语，德语，意大利语，日语，韩语，葡萄牙语，俄语，西班牙语
    //越南语，印尼语，马来语
    public static final String OCR_TRANSLATE_LANGUAGE_FRENCH = "fr";
    /**
     * Two-letter codes for the languages named in the comment above.
     */
    public static final String OCR_TRANSLATE_LANGUAGE_GERMAN = "de";
    public static final String OCR_TRANSLATE_LANGUAGE_ITALIAN = "it";
    public static final String OCR_TRANSLATE_LANGUAGE_JAPANESE = "ja";
    public static final String OCR_TRANSLATE_LANGUAGE_KOREAN = "ko";
    public static final String OCR_TRANSLATE_LANGUAGE_PORTUGUESE = "pt";
    public static final String OCR_TRANSLATE_LANGUAGE_RUSSIAN = "ru";
    public static final String OCR_TRANSLATE_LANGUAGE_SPANISH = "es";
    public static final String OCR_TRANSLATE_LANGUAGE_VIETNAMESE = "vi";
    public static final String OCR_TRANSLATE_LANGUAGE_INDONESIAN = "id";
    public static final String OCR_TRANSLATE_LANGUAGE_MALAY = "ms";
}
