/*
 * Pairs a bitmap with a file path for saving or sharing a translation result; the constructor
 * stores both as passed.
 */
package com.evrovan.ocr.bean;

import android.graphics.Bitmap;

/**
 * 用户点击保存图片/分享
 */
public class TranslateResultShareImageData {
    public Bitmap mResultShareBitmap;
    public String mResultSharePath;

    public TranslateResultShareImageData(Bitmap resultShareBitmap, String resultSharePath) {
        mResultShareBitmap = resultShareBitmap;
        mResultSharePath = resultSharePath;
    }
}
