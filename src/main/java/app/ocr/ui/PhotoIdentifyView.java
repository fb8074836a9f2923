/*
 * Photo-screen callbacks used by PhotoIdentifyPresenter: recognized text, or an error code and
 * message.
 */
package app.ocr.ui;

public interface PhotoIdentifyView extends OcrViewMarker {

    void showResult(String text);

    void showError(int code, String msg);
}
