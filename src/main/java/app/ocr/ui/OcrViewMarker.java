/*
 * Empty marker interface extended by PhotoIdentifyView and CameraLifecycle; it declares no
 * methods.
 */
package app.ocr.ui;

public interface OcrViewMarker {
}
