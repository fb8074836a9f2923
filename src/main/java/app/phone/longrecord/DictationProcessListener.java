package app.phone.longrecord;

import org.json.JSONArray;

/**
 * DictationHelper forwards results only with punctuation off; onEngineFinished ends its wait after
 * stop.
 */
public interface DictationProcessListener
{
    void onPartialResult(String text, long start, int partialCount);
    void onResult(String text, long startMs, long endMs, boolean isFinal, boolean addPunc, JSONArray words);
    void onEngineFinished();
}
