/*
 * Reads and writes the OCR user settings through the shared key-value store reached via
 * SKVManager. These are the source and target translation languages, the edit mode for the
 * translate and scan flows, and a flag set after a scan succeeds. The object holds no state
 * besides its static instance, so every getter reads the store fresh.
 */
package ocr.scan;

import android.content.Context;
import android.support.annotation.MainThread;

import com.evrovan.ocr.bean.OcrTranslateLanguageSelectedData;
import com.evrovan.ocr.bean.OcrConfig;

import app.kv.manager.SKVManager;

public class OcrPreferences {

    public static OcrPreferences instance;

    private static final String TRANSLATE_SOURCE_LAN_KEY = "ocr_translate_source_language";
    private static final String TRANSLATE_TARGET_LAN_KEY = "ocr_translate_target_language";
    private static final String TRANSLATE_EDIT_TYPE_KEY  = "ocr_translate_edit_type";
    private static final String SCAN_EDIT_TYPE_KEY       = "ocr_scan_edit_type";
    private static final String HAS_SCAN_SUCCESS         = "ocr_has_scan_success";

    /**
     * The context is not stored, because all settings go through SKVManager; that is why
     * getDefaultInstance can pass null.
     */
    public OcrPreferences(Context context) {
    }

    @MainThread
    public static OcrPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new OcrPreferences(context);
        }
        return instance;
    }

    public static OcrPreferences getDefaultInstance() {
        return getInstance(null);
    }

    /**
     * Defaults to "auto" -> "zh-CHS" when nothing is saved. A saved pair with the same code on
     * both sides, for example "en" -> "en", is swapped for that default pair on read. The store
     * keeps the old values until saveLanguageSelection runs again.
     */
    public OcrTranslateLanguageSelectedData getLanguageSelection() {
        String source = SKVManager.Companion.getInstance().getString(TRANSLATE_SOURCE_LAN_KEY,
                "auto");
        String target = SKVManager.Companion.getInstance().getString(TRANSLATE_TARGET_LAN_KEY,
                "zh-CHS");
        if (source.equals(target)) {
            source = "auto";
            target = "zh-CHS";
        }
        return new OcrTranslateLanguageSelectedData(source, target);
    }

    /**
     * Nothing here checks that source and target differ; an equal pair is stored as given and only
     * replaced when read.
     */
    public void saveLanguageSelection(String source, String target) {
        SKVManager.Companion.getInstance().putString(TRANSLATE_SOURCE_LAN_KEY, source);
        SKVManager.Companion.getInstance().putString(TRANSLATE_TARGET_LAN_KEY, target);
    }

    public int getTranslateEditType() {
        // The translate flow defaults to the crop edit type, while the scan flow below defaults to
        // the intelligent one.
        return SKVManager.Companion.getInstance().getInt(TRANSLATE_EDIT_TYPE_KEY, OcrConfig.OCR_EDIT_TYPE_CROP);
    }

    public void setTranslateEditType(int type) {
        SKVManager.Companion.getInstance().putInt(TRANSLATE_EDIT_TYPE_KEY, type);
    }

    public int getScanEditType() {
        return SKVManager.Companion.getInstance().getInt(SCAN_EDIT_TYPE_KEY, OcrConfig.OCR_EDIT_TYPE_INTELLIGENT);
    }

    public void setScanEditType(int type) {
        SKVManager.Companion.getInstance().putInt(SCAN_EDIT_TYPE_KEY, type);
    }

    public void markScanSuccess() {
        SKVManager.Companion.getInstance().putBoolean(HAS_SCAN_SUCCESS, true);
    }
}
