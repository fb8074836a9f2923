package app.ocr.ui;

/**
 * Empty interface that declares no methods.
 */
public interface ResultHost {

}
