package ocr.scan;

public class OcrUsageTracker {

    /**
     * 图片来源上报
     */
    public static void reportPhotoSource(int picSource, int scanMode) {
        String label;
        switch (picSource) {
            case 11001:
                label = "12";
                break;
            case 11002:
                label = "11";
                break;
            case 11003:
                label = "10";
                break;
            case 11005:
                label = "3";
                break;
            default:
                label = "7";
                break;
        }
        String type = scanMode == 70001 ? "1" : "2";
        reportEvent("ocr_function_photo_source", label, type);
    }

    /**
     * 图片编辑上报
     */
    public static void reportPhotoEdit(int picSource, int scanMode, String md5) {
        String label_a = "7";
        if (picSource == 11005) {
            label_a = "3";
        }
        String label = "1";
        switch (scanMode) {
            case 30000:
                label = "0";
                break;
            case 30002:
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
     * With the body empty, every report method only computes labels and sends nothing.
     */
    public static void reportEvent(String key, String... labels) {
        // 空实现
    }

}
