/*
 * Tests the energy voice detector built by DefaultVoiceDetectorFactory. Synthetic audio goes in as
 * 100 ms packets, each onNewVoiceDetected is recorded as {flag, begin, end, data length}, and each
 * onNoVoiceDetected as its session-end flag. pcm() builds that audio and is also used by the
 * recorder, engine and encoder tests.
 */
package com.evrovan.speech.vad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Energy VAD rules: sentence cuts by silence, begin/end/manual-end flags, silence gives no voice. */
public class DefaultVoiceDetectorFactoryTest {
    /** Sine bursts (voiced) and zeros (silent), 16 kHz; durations in ms. */
    public static short[] pcm(int... msVoicedSilent) {
        // 16 samples per ms at 16 kHz. For example, pcm(500, 1000) is 8000 + 16000 = 24000
        // samples.
        int total = 0;
        for (int ms : msVoicedSilent) total += ms * 16;
        short[] out = new short[total];
        int pos = 0;
        for (int i = 0; i < msVoicedSilent.length; i++) {
            for (int k = 0; k < msVoicedSilent[i] * 16; k++, pos++) {
                // Even positions in the argument list are voiced: a sine of amplitude 3000
                // stepping 0.3 rad per sample. Odd positions stay zero. A zero duration adds
                // nothing, so pcm(0, 2000) is pure silence and pcm(0, 300, 800) ends on voice.
                out[pos] = i % 2 == 0 ? (short) (3000 * Math.sin(k * 0.3)) : 0;
            }
        }
        return out;
    }

    static List<long[]> run(short[] audio, List<Boolean> noVoice) {
        List<long[]> events = new ArrayList<>();
        IVoiceDetector detector = DefaultVoiceDetectorFactory.create(null, 16000, 320, 0, 3000,
                DefaultVoiceDetectorFactory.DynamicVoiceEndWaitPolicy.create(2), 0, 0, true);
        VadListener listener = new VadListener() {
            @Override
            public void onNewVoiceDetected(short[] data, int flag, long begin, long end, Object obj) {
                events.add(new long[]{flag, begin, end, data.length});
            }

            @Override
            public void onNoVoiceDetected(boolean isSessionEnd, Object obj) {
                noVoice.add(isSessionEnd);
            }

            @Override
            public void onVadError(String hint, int code, String msg, Exception e, Object obj) {
            }
        };
        for (int pos = 0; pos < audio.length; pos += 1600) {
            short[] packet = java.util.Arrays.copyOfRange(audio, pos, Math.min(audio.length, pos + 1600));
            // The second argument is 1 only for the packet that reaches the end of the audio. That
            // last packet may be shorter than 1600 samples.
            detector.detect(packet, pos + 1600 >= audio.length ? 1 : 0, listener, null, 1, 2, 7);
        }
        return events;
    }

    @Test
    public void twoVoicedStretchesGiveTwoSentencesWithTheirOffsets() {
        List<Boolean> noVoice = new ArrayList<>();
        List<long[]> events = run(pcm(500, 1000, 700, 1000), noVoice);
        List<long[]> ends = new ArrayList<>();
        // Bit 2 of the flag marks a sentence end, and the first event must have bit 1, the begin.
        for (long[] e : events) if ((e[0] & 2) != 0) ends.add(e);
        assertEquals(3, ends.size()); // two sentences and the manual end of the session
        assertTrue((events.get(0)[0] & 1) != 0);
        assertEquals(0, ends.get(0)[1]);
        // The second stretch starts after 500 + 1000 ms, at sample 24000, and may be off by up to
        // 320 samples (20 ms).
        assertEquals(1500 * 16, ends.get(1)[1], 320);
        // The first sentence is 500 ms of voice plus whatever silence the detector waits before
        // cutting, and that span must stay under 1100 ms.
        assertTrue(ends.get(0)[2] - ends.get(0)[1] < 1100 * 16);
        // The session's manual end comes as flag 6 (4 | 2) carrying no samples.
        assertEquals(6, ends.get(2)[0]);
        assertEquals(0, ends.get(2)[3]);
        assertTrue(noVoice.isEmpty());
    }

    @Test
    public void silenceGivesNoVoiceOnlyAndSpeechUpToTheEndIsClosedByTheManualEnd() {
        List<Boolean> noVoice = new ArrayList<>();
        // Two seconds of silence produce no voice events and a single no-voice report that marks
        // the session end.
        assertTrue(run(pcm(0, 2000), noVoice).isEmpty());
        assertEquals(1, noVoice.size());
        assertTrue(noVoice.get(0));

        List<long[]> events = run(pcm(0, 300, 800), new ArrayList<>());
        long[] last = events.get(events.size() - 1);
        // Voice running to the last packet is closed by an event with both the manual-end bit 4
        // and the end bit 2.
        assertEquals(4 | 2, last[0] & 6);
    }
}
