/*
 * Adapts the engine's generic callbacks to the nine session-named ones: each EngineEventHandler
 * method has a default that forwards its arguments, in the same order, to one abstract method
 * here. An implementation that overrides an EngineEventHandler method itself bypasses that
 * forwarding.
 */
package app.phone.longrecord;

/**
 * The phone recording's events, in the terms of a session: RecordServiceManager reaches it as an
 * EngineEventHandler.
 */
public interface AsrStateChangedListener extends EngineEventHandler {
    void onStopped(long sessionId, long totalSampleCount);

    void onPartResult(long sessionId, String part);

    void onResult(long sessionId, long offset, long total, String content, boolean isNewParagraph, int soundTag);

    void onProgress(long sessionId, long time);

    void onAmplitude(long sessionId, byte amplitude, boolean hasSound);

    void onError(long sessionId, int errorId, long totalSampleCount);

    void onAnalogProgress(long sessionId, long time);

    void onRunning(long sessionId);

    void onPaused(long sessionId);

    @Override
    default void onStartEvent(long sessionId) {
        onRunning(sessionId);
    }

    @Override
    default void onStopEvent(long sessionId) {
        onPaused(sessionId);
    }

    @Override
    default void onFlagEvent(long sessionId, byte amplitude, boolean hasSound) {
        onAmplitude(sessionId, amplitude, hasSound);
    }

    /**
     * The engine's errorId and total arrive as onError's errorId and totalSampleCount.
     */
    @Override
    default void onIndexedEvent(long sessionId, int errorId, long total) {
        onError(sessionId, errorId, total);
    }

    @Override
    default void onSpan(long sessionId, long time) {
        onProgress(sessionId, time);
    }

    @Override
    default void onDetailedResult(long sessionId, long offset, long total, String text, boolean isNewParagraph, int soundTag) {
        onResult(sessionId, offset, total, text, isNewParagraph, soundTag);
    }

    @Override
    default void onNamedEvent(long sessionId, String part) {
        onPartResult(sessionId, part);
    }

    /**
     * The interval event's total becomes onStopped's totalSampleCount, while the stop event itself
     * goes to onPaused, not onStopped.
     */
    @Override
    default void onIntervalEvent(long sessionId, long total) {
        onStopped(sessionId, total);
    }

    /**
     * Gap events report analog progress and are kept apart from span events, which go to
     * onProgress.
     */
    @Override
    default void onGapEvent(long sessionId, long time) {
        onAnalogProgress(sessionId, time);
    }
}
