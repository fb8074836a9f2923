package app.ocr.ui;

/**
 * loadSmear and saveSmear take the same (pre, cur) pair that onSmearResult reports.
 */
public interface LanguageView {

    void start();

    void stop();

    void setCallback(LanguageListener l);

    void loadSmear(String pre, String cur);

    void saveSmear(String pre, String cur);
}
