package app.recorder;

import org.json.JSONArray;

/**
 * Callbacks a recorder uses to report results, partial results and completion.
 */
public interface EventListener {
    void onResultReady(String text, long timeStart, long timeEnd, boolean isFinal, boolean addPunc, JSONArray words);
    void onPartialResult(String text, long start, int partialCount);
    void onComplete();
}
