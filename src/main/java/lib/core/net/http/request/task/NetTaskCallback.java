package lib.core.net.http.request.task;

public interface NetTaskCallback {
    /**
     * resultCode is the HTTP status, or a negative value when no answer came; on the main thread.
     */
    void onResult(int resultCode, String result);
}
