/*
 * Receives IntelligentPresenter's outcome: regions mapped to recognized results in response order,
 * or an error code with a message.
 */
package app.ocr.ui;

import app.crop.ClipPathRegion;

import com.evrovan.ocr.bean.OcrIntelligentResultData;

import java.util.Map;

public interface IntelligentResultView {

    void showResults(Map<ClipPathRegion, OcrIntelligentResultData> result);

    void showError(int code, String msg);
}
