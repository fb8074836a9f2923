package app.ocr.ui;

import com.evrovan.ocr.bean.TranslateResultRefreshData;

/**
 * The translation screen as OcrDisposables sees it: a result, or an error code (10000 retry).
 */
public interface ResultHost {

    void showTranslateResult(TranslateResultRefreshData data);

    void showTranslateError(int code);
}
