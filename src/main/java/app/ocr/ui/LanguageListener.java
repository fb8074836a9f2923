/*
 * Callbacks from a language selector: a side clicked, the pair changed, and completion.
 */
package app.ocr.ui;

public interface LanguageListener {

    void onLanguageClicked(boolean source);

    void onLanguagePairChanged(String source, String target);

    void onComplete();
}
