/*
 * A SurfaceView with a getter for its surfaceHolder field, which the constructor leaves unset, and
 * a static cameraEnabled flag shared by every instance.
 */
package com.evrovan.ocr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraSurfaceView extends SurfaceView {
    public static boolean cameraEnabled = false;

    public SurfaceHolder surfaceHolder;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }
}
