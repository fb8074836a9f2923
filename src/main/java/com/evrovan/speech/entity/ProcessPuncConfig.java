/*
 * Carries the punctuation model path and a language code for real-time punctuation; both strings
 * are stored as given, and the class neither loads the model nor checks the code.
 */
package com.evrovan.speech.entity;

/**
 * 实时标点相关数据
 */
public class ProcessPuncConfig {
    public String punctuationModelPath;
    public String languageCode;

    public ProcessPuncConfig(String punctuationModelPath, String languageCode) {
        this.punctuationModelPath = punctuationModelPath;
        this.languageCode = languageCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getPunctuationModelPath() {
        return punctuationModelPath;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setPunctuationModelPath(String punctuationModelPath) {
        this.punctuationModelPath = punctuationModelPath;
    }
}
