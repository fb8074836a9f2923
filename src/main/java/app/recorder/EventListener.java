package app.recorder;

import org.json.JSONArray;

/**
 * Callbacks a recorder uses to report results, saved files and completion.
 */
public interface EventListener {
    void onResultReady(String sid, long timeStart, long timeEnd, boolean isOffLine, boolean forceFlush, JSONArray partialResults);
    void onFileSaved(String sid, long time, int errorCode);
    void onComplete();
}
