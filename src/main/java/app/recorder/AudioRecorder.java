package app.recorder;

/**
 * PCM arrives as 16-bit samples in a short array, with a separate length.
 */
public interface AudioRecorder {
    void start();
    void pushPcm(int length, short[] pcm);
    void stop();
}
