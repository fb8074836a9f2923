package app.ocr.ui;

/**
 * updateLanguages and setLanguages take the same (pre, cur) pair that onSmearResult reports.
 */
public interface LanguageView {

    void showSelector();

    void hideSelector();

    void setListener(LanguageListener l);

    void updateLanguages(String pre, String cur);

    void setLanguages(String pre, String cur);
}
