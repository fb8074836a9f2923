package app.ocr.ui;

/**
 * The camera controller as the camera screen sees it, plus the offset of the preview from the
 * bottom of the screen.
 */
public interface CameraPreviewContract extends CameraController {

    int getBottomOffset();
}
