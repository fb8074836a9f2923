package app.phone.longrecord;

/**
 * Receives engine events; range callbacks pass both ends, single-point callbacks pass one time
 * value.
 */
public interface EngineListener
{
    void onBegin(long time);
    void onRangeEnd(long start, long end);
    void onEnd(long time);

    void onSoundEvent(long interleave, byte volume, long overlay, boolean isVoice);

    void onSilence(long time);
    void onSilenceRange(long start, long end);

    void onPartialEvent(long offset, int partialCount, long time);
    void onTextResult(long timestamp, String json);
    void onFinalResult(long startMs, long endMs, long offsetMs, String text, boolean addPunc);

}
