package com.evrovan.passportsdk.http;

public interface ImageDownloaderListener {
    /**
     * result is the downloaded image as a Bitmap.
     */
    void onSucc(Object result);

    void onFail(int errCode, String errMsg);
}
