/*
 * Turns OCR type, photo origin and edit type into short numeric label strings and passes them,
 * with an event key, to reportEvent.
 */
package ocr.scan;

import com.evrovan.ocr.bean.OcrConfig;
import com.evrovan.ocr.bean.OcrIdentifyTypeData;

public class OcrUsageTracker {

    /**
     * 图片来源上报
     */
    public static void reportPhotoSource(int ocrType, int photoFrom) {
        String label;
        // The recognition kind picks the label: car "12", object "11", person "10", translate "3",
        // and any other type "7".
        switch (ocrType) {
            case OcrIdentifyTypeData.OCR_IDENTIFY_CAR:
                label = "12";
                break;
            case OcrIdentifyTypeData.OCR_IDENTIFY_OBJ:
                label = "11";
                break;
            case OcrIdentifyTypeData.OCR_IDENTIFY_PERSON:
                label = "10";
                break;
            case OcrIdentifyTypeData.OCR_TRANSLATE:
                label = "3";
                break;
            default:
                label = "7";
                break;
        }
        // Only the photograph constant gives "1"; every other photo source gives "2".
        String type = photoFrom == OcrConfig.OCR_PHOTO_FROM_PHOTOGRAPH ? "1" : "2";
        reportEvent("ocr_function_photo_source", label, type);
    }

    /**
     * 图片编辑上报
     */
    public static void reportPhotoEdit(int ocrType, int editType, String md5) {
        // Translate maps to "3" and every other type to "7". The edit label stays "1" unless the
        // type is intelligent ("0") or smear ("2").
        String label_a = "7";
        if (ocrType == OcrIdentifyTypeData.OCR_TRANSLATE) {
            label_a = "3";
        }
        String label = "1";
        switch (editType) {
            case OcrConfig.OCR_EDIT_TYPE_INTELLIGENT:
                label = "0";
                break;
            case OcrConfig.OCR_EDIT_TYPE_SMEAR:
                label = "2";
                break;
            default:
        }
        reportEvent("ocr_function_photo_edit",
                label_a,
                label,
                md5);
    }

    /**
     * 翻译结果使用上报
     */
    public static void reportTranslateResult(String sourceLang, String targetLang) {
        reportEvent("ocr_translate_result_usage", sourceLang, targetLang);
    }

    /**
     * 翻译语言使用上报
     */
    public static void reportTranslateLanguage(String language) {
        reportEvent("ocr_translate_language_usage", language);
    }

    /**
     * Varargs, so callers pass one, two or three labels in order after the event key.
     */
    public static void reportEvent(String key, String... labels) {
        // 空实现
    }

}
