/*
 * Receives download progress, completion and failure; returning false from onProgress cancels the
 * download.
 */
package app.http.client;

import android.support.annotation.Nullable;

public interface DownloadListener {

    boolean onProgress(long target, long progress);

    void onComplete();

    void onFailure(int errorCode, @Nullable Exception e);

}
