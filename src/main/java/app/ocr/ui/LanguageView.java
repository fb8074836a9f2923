package app.ocr.ui;

/**
 * updateLanguages and setLanguages take the same (source, target) pair that onLanguagePairChanged
 * reports.
 */
public interface LanguageView {

    void showSelector();

    void hideSelector();

    void setListener(LanguageListener l);

    void updateLanguages(String source, String target);

    void setLanguages(String source, String target);
}
