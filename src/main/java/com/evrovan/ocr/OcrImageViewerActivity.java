/*
 * Builds its only view in code: a black full-screen ImageView that fits the photo stored for a
 * session's remote id and closes on any tap. The caller supplies the id through
 * createSessionIntent.
 */
package com.evrovan.ocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.imageutil.MediaHelper;
import app.imageutil.OcrFileManager;

/**
 * Shows the photo saved with an OCR session full screen; a tap closes it.
 */
public class OcrImageViewerActivity extends Activity {
    private static final String EXTRA_REMOTE_ID = "OCR_IMAGE_VIEWER_REMOTE_ID";

    public static Intent createSessionIntent(Context context, long remoteId) {
        Intent intent = new Intent(context, OcrImageViewerActivity.class);
        intent.putExtra(EXTRA_REMOTE_ID, remoteId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Without the extra the id is 0, and the viewer looks for the file of id 0.
        long remoteId = getIntent().getLongExtra(EXTRA_REMOTE_ID, 0L);
        // The path comes from OcrFileManager for this id; the helper decodes it when the file is
        // present.
        imageView.setImageBitmap(MediaHelper.decodeFileIfExists(
                OcrFileManager.ocrImageFile(remoteId).getAbsolutePath()));
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
    }
}
