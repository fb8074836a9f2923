package app.recorder;

/**
 * PCM arrives as 16-bit samples in a short array, with a separate frame index.
 */
public interface AudioRecorder {
    void start();
    void pushPcm(int index, short[] pcm);
    void stop();
}
