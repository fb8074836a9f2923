/*
 * Empty marker interface that PhotoIdentifyPresenter implements; it declares no methods.
 */
package app.ocr.ui;

public interface PhotoIdentifyMarker {
}
