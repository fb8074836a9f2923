/*
 * Static helpers for 16 kHz audio: they convert between sample counts and milliseconds, and reduce
 * a block of 16-bit samples to a loudness figure.
 */
package app.phone.longrecord;

public class AudioUtils {
    public AudioUtils() {
    }

    /**
     * The multiplication happens in long before the division, so precision is kept. For example,
     * rate 16000 and 10000 ms give 160000 samples.
     */
    public static long scaleByRate(int rate, long millis) {
        return (long)rate * millis / 1000L;
    }

    public static float averageAmplitude(short[] samples) {
        double sum = 0.0D;

        for (int index = 0; index < samples.length; ++index) {
            sum += (double)Math.abs(samples[index]);
        }
        // Divides by a tenth of full scale, so a mean magnitude of 3276.7 gives 1.0. An empty
        // array gives NaN here.
        return (float)(sum / ((double)samples.length * 32767.0D * 0.1D));
    }

    public static long samplesToMillis(long samples) {
        return samples * 1000L / 16000L;
    }

    public static byte volumeLevel(short[] samples) {
        // Clamping at 1.0 keeps the result in 0..127. A NaN amplitude casts to 0.
        double amplitude = Math.min(1.0D, averageAmplitude(samples));
        return (byte)((int)(amplitude * 127.0D));
    }
}
