/*
 * Part of the record backend's stand-in (RecordApi): the length of an uploaded audio object, read
 * from its container as the backend would measure it: Ogg by the last page's granule position over
 * the stream's rate (48 kHz less the pre-skip for Opus, the header's rate for Speex and Vorbis),
 * WAV by its data size over the header's byte rate, MP3 by its frames, and anything else as the
 * 16 kHz 16-bit PCM that the speech stand-in reads.
 */
package stubserver;

public final class AudioDuration {
    private AudioDuration() {
    }

    /** The audio's length in milliseconds. */
    public static long millis(byte[] a) {
        if (starts(a, 0, "OggS")) return ogg(a);
        if (starts(a, 0, "RIFF") && starts(a, 8, "WAVE")) return wav(a);
        long mp3 = mp3(a);
        return mp3 > 0 ? mp3 : a.length * 1000L / 32000;
    }

    private static long ogg(byte[] a) {
        int segments = a[26] & 0xff;
        int packet = 27 + segments;
        long rate;
        long skip = 0;
        if (starts(a, packet, "OpusHead")) {
            rate = 48000;
            skip = u16(a, packet + 10);
        } else if (starts(a, packet, "Speex   ")) {
            rate = u32(a, packet + 36);
        } else if (starts(a, packet + 1, "vorbis")) {
            rate = u32(a, packet + 12);
        } else {
            return 0;
        }
        for (int p = a.length - 27; p >= 0; p--) {
            if (starts(a, p, "OggS")) {
                long granule = u32(a, p + 6) | (u32(a, p + 10) << 32);
                return rate == 0 ? 0 : Math.max(0, granule - skip) * 1000 / rate;
            }
        }
        return 0;
    }

    private static long wav(byte[] a) {
        long byteRate = 0;
        for (int p = 12; p + 8 <= a.length; ) {
            long size = u32(a, p + 4);
            if (starts(a, p, "fmt ")) byteRate = u32(a, p + 16);
            if (starts(a, p, "data")) {
                long data = size == 0 ? a.length - p - 8 : Math.min(size, a.length - p - 8);
                return byteRate == 0 ? 0 : data * 1000 / byteRate;
            }
            p += 8 + size + (size & 1);
        }
        return 0;
    }

    private static final int[][] BITRATES = {
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};
    private static final int[] RATES = {44100, 48000, 32000};

    /** Layer III frames counted from the first; 0 when the data is no MP3. */
    static long mp3(byte[] a) {
        int p = 0;
        if (starts(a, 0, "ID3") && a.length > 10) {
            p = 10 + ((a[6] & 0x7f) << 21 | (a[7] & 0x7f) << 14 | (a[8] & 0x7f) << 7 | (a[9] & 0x7f));
        }
        long samples = 0;
        long rate = 0;
        while (p + 4 <= a.length && (a[p] & 0xff) == 0xff && (a[p + 1] & 0xe6) == 0xe2) {
            int version = (a[p + 1] >> 3) & 3; // 3: MPEG 1, 2: MPEG 2, 0: MPEG 2.5
            int bitrate = (a[p + 2] >> 4) & 15;
            int rateIndex = (a[p + 2] >> 2) & 3;
            if (version == 1 || bitrate == 0 || bitrate == 15 || rateIndex == 3) break;
            rate = RATES[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
            int perFrame = version == 3 ? 1152 : 576;
            int kbps = BITRATES[version == 3 ? 0 : 1][bitrate];
            int padding = (a[p + 2] >> 1) & 1;
            p += perFrame / 8 * kbps * 1000 / rate + padding;
            samples += perFrame;
        }
        return rate == 0 ? 0 : samples * 1000 / rate;
    }

    static boolean starts(byte[] a, int at, String tag) {
        if (at < 0 || at + tag.length() > a.length) return false;
        for (int i = 0; i < tag.length(); i++) {
            if (a[at + i] != tag.charAt(i)) return false;
        }
        return true;
    }

    private static long u16(byte[] a, int at) {
        return (a[at] & 0xff) | (a[at + 1] & 0xff) << 8;
    }

    private static long u32(byte[] a, int at) {
        return at + 4 > a.length ? 0 : ((a[at] & 0xffL) | (a[at + 1] & 0xffL) << 8 | (a[at + 2] & 0xffL) << 16 | (a[at + 3] & 0xffL) << 24);
    }
}
