/*
 * Empty marker interface that IntelligentPresenter implements; it declares no methods.
 */
package app.ocr.ui;

public interface IdentifyMarker {
}
