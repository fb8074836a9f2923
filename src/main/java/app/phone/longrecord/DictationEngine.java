package app.phone.longrecord;

/**
 * DictationHelper calls start, then feedAudio with packets numbered from 0 of up to 1600 samples,
 * then stop.
 */
public interface DictationEngine {
    void start();
    void stop();
    void feedAudio(int packet, short[] data);
}
