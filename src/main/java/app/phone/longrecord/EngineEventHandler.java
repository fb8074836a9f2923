package app.phone.longrecord;

/**
 * Handler for engine events; onDetailedResult carries paragraph and sentence ids, a final flag and
 * a score.
 */
public interface EngineEventHandler {
    void onStartEvent(long timestamp);

    void onFlagEvent(long timestamp, byte flag, boolean status);

    void onIndexedEvent(long time, int index, long total);

    void onSpan(long startMs, long endMs);

    void onDetailedResult(long paragraphId, long sentenceId, long timestamp, String text, boolean isFinal, int score);

    void onNamedEvent(long timestamp, String event);

    void onStopEvent(long time);

    void onIntervalEvent(long timestamp, long duration);

    void onGapEvent(long time, long duration);
}
