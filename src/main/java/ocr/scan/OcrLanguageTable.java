/*
 * Holds the fixed set of translation languages the OCR screens offer, keyed by language code. A
 * static block fills two parallel maps when the class loads: one maps each code to its
 * display-name string resource, and the other maps it to an item object built from the same code
 * and resource. Because the item map is a LinkedHashMap, its insertion order ("auto" first, then
 * Chinese, English and so on) is the order callers get back from getLanguageItems.
 */
package ocr.scan;

import android.annotation.SuppressLint;

import com.evrovan.ocr.R;
import com.evrovan.ocr.bean.OcrTranslateLanguageItemData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class OcrLanguageTable {

    // 初始化语言数据
    public static LinkedHashMap<String, OcrTranslateLanguageItemData> languageItems = new LinkedHashMap<>(14);

    @SuppressLint({"SogouBadMethodUseDetector", "BadMapUseDetector"})
    public static final HashMap<String, Integer> languageNameIds = new HashMap<>(14);

    static {
        // Each code goes into both maps with the same resource id, so a new language needs both
        // puts to keep the two maps in step.
        languageNameIds.put("auto",
                R.string.ocr_translate_language_auto);
        // "auto" is inserted first, so it heads the list whenever getLanguageItems includes it.
        languageItems.put("auto",
                new OcrTranslateLanguageItemData("auto",
                        R.string.ocr_translate_language_auto));

        languageNameIds.put("zh-CHS",
                R.string.ocr_translate_language_chinese);
        languageItems.put("zh-CHS",
                new OcrTranslateLanguageItemData("zh-CHS",
                        R.string.ocr_translate_language_chinese));

        languageNameIds.put("en",
                R.string.ocr_translate_language_english);
        languageItems.put("en",
                new OcrTranslateLanguageItemData("en",
                        R.string.ocr_translate_language_english));

        languageNameIds.put("ja",
                R.string.ocr_translate_language_japanese);
        languageItems.put("ja",
                new OcrTranslateLanguageItemData("ja",
                        R.string.ocr_translate_language_japanese));

        languageNameIds.put("ko",
                R.string.ocr_translate_language_korean);
        languageItems.put("ko",
                new OcrTranslateLanguageItemData("ko",
                        R.string.ocr_translate_language_korean));

        languageNameIds.put("fr",
                R.string.ocr_translate_language_french);
        languageItems.put("fr",
                new OcrTranslateLanguageItemData("fr",
                        R.string.ocr_translate_language_french));

        languageNameIds.put("es",
                R.string.ocr_translate_language_spanish);
        languageItems.put("es",
                new OcrTranslateLanguageItemData("es",
                        R.string.ocr_translate_language_spanish));

        languageNameIds.put("ru",
                R.string.ocr_translate_language_russian);
        languageItems.put("ru",
                new OcrTranslateLanguageItemData("ru",
                        R.string.ocr_translate_language_russian));

        languageNameIds.put("de",
                R.string.ocr_translate_language_german);
        languageItems.put("de",
                new OcrTranslateLanguageItemData("de",
                        R.string.ocr_translate_language_german));

        languageNameIds.put("pt",
                R.string.ocr_translate_language_portuguese);
        languageItems.put("pt",
                new OcrTranslateLanguageItemData("pt",
                        R.string.ocr_translate_language_portuguese));

        languageNameIds.put("it",
                R.string.ocr_translate_language_italian);
        languageItems.put("it",
                new OcrTranslateLanguageItemData("it",
                        R.string.ocr_translate_language_italian));

        languageNameIds.put("vi",
                R.string.ocr_translate_language_vietnamese);
        languageItems.put("vi",
                new OcrTranslateLanguageItemData("vi",
                        R.string.ocr_translate_language_vietnamese));

        languageNameIds.put("ms",
                R.string.ocr_translate_language_malay);
        languageItems.put("ms",
                new OcrTranslateLanguageItemData("ms",
                        R.string.ocr_translate_language_malay));

        languageNameIds.put("id",
                R.string.ocr_translate_language_indonesian);
        languageItems.put("id",
                new OcrTranslateLanguageItemData("id",
                        R.string.ocr_translate_language_indonesian));
    }

    /**
     * Returns a fresh list built from a copy, so callers can change it without touching the shared
     * map. With contains true the list holds all fourteen items and starts with "auto". With
     * false, "auto" is removed from the copy, leaving thirteen items that start with Chinese.
     */
    public static ArrayList<OcrTranslateLanguageItemData> getLanguageItems(boolean contains) {
        LinkedHashMap<String, OcrTranslateLanguageItemData> items;
        if (contains) {
            items = new LinkedHashMap<>(languageItems);
        } else {
            items = new LinkedHashMap<>(languageItems);
            // The removal happens on the copy, not on languageItems, so "auto" stays available for
            // later calls.
            items.remove("auto");
        }
        Collection<OcrTranslateLanguageItemData> result = items.values();
        return new ArrayList<>(result);
    }

}
