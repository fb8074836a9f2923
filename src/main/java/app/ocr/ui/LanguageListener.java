package app.ocr.ui;

/**
 * Callbacks registered on a LanguageView through setCallback.
 */
public interface LanguageListener {

    void onSmearToggled(boolean selected);

    void onSmearResult(String pre, String cur);

    void onComplete();
}
