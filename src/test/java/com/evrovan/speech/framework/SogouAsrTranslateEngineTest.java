/*
 * Runs online long recognition in SogouAsrTranslateEngine against StubServer. Each test builds an
 * engine, pushes PCM through its AudioFetchListener in 1600-sample packets, closes the stream, and
 * waits for a manual end, silence or error 9000. The shared listener appends final texts,
 * translations and events to lists that the assertions read after recognize() returns. The last
 * test drives SentencesAsrExecutor directly with a recording IAsrRequestExecutor to check how
 * sentences are split into numbered parts in Opus mode.
 */
package com.evrovan.speech.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrovan.speech.entity.AsrEffectInfo;
import com.evrovan.speech.entity.DeviceInfo;
import com.evrovan.speech.entity.ImeInfo;
import com.evrovan.speech.entity.VadConfig;
import com.evrovan.speech.entity.VoiceSentence;
import com.evrovan.speech.http.IAsrRequestExecutor;
import com.evrovan.speech.http.SentencesAsrExecutor;
import com.evrovan.speech.listener.AsrRequestListener;
import com.evrovan.speech.listener.AudioFetchListener;
import com.evrovan.speech.listener.LongAsrListener;
import com.evrovan.speech.listener.TranslateListener;
import com.evrovan.speech.utils.GeneralSetting;
import com.evrovan.speech.vad.DefaultVoiceDetectorFactoryTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import start.AppStart;
import stubserver.SpeechApi;
import stubserver.StubServer;

/**
 * Online long recognition as the recording part's engine factory builds it: external PCM through
 * AsrTranslateManager (energy VAD, Speex upload) to the stand-in speech server.
 */
@RunWith(RobolectricTestRunner.class)
public class SogouAsrTranslateEngineTest {
    StubServer server;
    final List<String> finals = new ArrayList<>();
    final List<String> events = new ArrayList<>();
    final List<String> translations = new ArrayList<>();
    /**
     * Read by recognize when it builds the engine, so a test can replace it, even with null,
     * before calling recognize.
     */
    VadConfig vadConfig = new VadConfig(2);

    @Before
    public void setUp() throws Exception {
        // The server must be running before AppStart.online() sets up the client state that points
        // the engine at it.
        server = AppStart.startServer();
        // the app's HttpClient reads its settings from the store the Application builds at start,
        // and sends only once the user has agreed to the privacy terms
        AppStart.online();
    }

    @After
    public void tearDown() {
        AppStart.stopServer(server);
    }

    final LongAsrListener listener = new LongAsrListener() {
        public void onLongAsrStart(int id, long start, long now) { }
        public void onLongAsrPartialResult(int id, String s, long token, long begin, int part, List<String> words) { }
        // Empty final texts are dropped, so finals holds only recognised sentences. The manualEnd
        // flag marks the closing of the session and is what recognize waits for.
        public synchronized void onLongAsrResult(int id, String s, JSONArray w, long token, long b, long e, boolean manualEnd, List<String> words) {
            if (!s.isEmpty()) finals.add(s);
            if (manualEnd) events.add("end");
        }
        public void onLongAsrComplete(int id, String log, AsrEffectInfo info) { }
        // Reported when the whole session carried no voice.
        public synchronized void onLongAsrSilent(int id) { events.add("silent"); }
        public synchronized void onLongAsrError(int id, int code, String msg, String hint) { events.add("error" + code); }
    };

    /**
     * Feeds the PCM in 100 ms packets the way SpeechEngineFactory.EngineSession does, waits for the
     * expected final results (and their translations), then sends the closing packet.
     */
    void recognize(short[] audio, boolean translate, int expectFinals) throws Exception {
        SogouAsrTranslateEngine.Builder builder = new SogouAsrTranslateEngine.Builder(RuntimeEnvironment.getApplication(), 1, 2, 1)
                .asrMode(2).audioEncodeType(0).isEnableAgc(true).vadConfig(vadConfig)
                .imeInfo(new ImeInfo("1", "app", 10, 0, "fr", "p", "k")).deviceInfo(new DeviceInfo("uuid", "m", "x"))
                .partnerType(GeneralSetting.PartnerType.Mainline_long_asr).longAsrListener(listener);
        if (translate) {
            builder.isNeededTranslate(true).translateMode(1).translateListener(new TranslateListener() {
                public void onTranslatePartialResult(int id, String t, String c, long token, int no, int x) { }
                public synchronized void onTranslateResult(int id, String t, String c, long token, int no, int x, boolean end) { translations.add(t); }
                public void onTranslateError(int id, int code, String msg, String hint) { }
            });
        }
        SogouAsrTranslateEngine engine = builder.build();
        AudioFetchListener fetch = engine.getAudioFetchListener();
        engine.startAsrTranslate();
        fetch.onAudioFetchBegin();
        int index = 0;
        for (int pos = 0; pos < audio.length; pos += 1600) {
            // Packet numbers start at 1, and the last data packet may be shorter because of
            // Math.min. All data packets pass false as the last-packet flag, and there is a 10 ms
            // pause per 100 ms of audio.
            fetch.onAudioDataFetched(Arrays.copyOfRange(audio, pos, Math.min(audio.length, pos + 1600)), ++index, false);
            Thread.sleep(10);
        }
        // Waits up to 150 × 20 ms = 3 s for the expected finals and, when translating, as many
        // translations. With expectFinals 0 the loop exits at once.
        for (int i = 0; i < 150 && (finals.size() < expectFinals || translate && translations.size() < expectFinals); i++) {
            Thread.sleep(20);
        }
        // The closing packet is 20 zero samples numbered after the last data packet and flagged as
        // the end.
        fetch.onAudioDataFetched(new short[20], index + 1, true);
        fetch.onAudioFetchEnd();
        // Waits up to 3 s for any of the three ways a session can finish, then pauses briefly so
        // late callbacks land before stop and release.
        for (int i = 0; i < 150 && !events.contains("end") && !events.contains("silent") && !events.contains("error9000"); i++) Thread.sleep(20);
        Thread.sleep(200);
        engine.stopAsrTranslate();
        engine.releaseAsrTranslate();
    }

    @Test
    public void eachVoicedStretchGetsOneFinalResultAndEachResultATranslation() throws Exception {
        // The audio is two voiced stretches of 800 ms and 1600 ms, each followed by 1200 ms of
        // silence, so the VAD should cut two sentences.
        recognize(DefaultVoiceDetectorFactoryTest.pcm(800, 1200, 1600, 1200), true, 2);
        assertEquals(2, finals.size());
        assertTrue(finals.get(0).matches("voice\\d+") && finals.get(1).matches("voice\\d+"));
        // the 1600 ms stretch uploads about twice the audio of the 800 ms one
        int a = Integer.parseInt(finals.get(0).substring(5)), b = Integer.parseInt(finals.get(1).substring(5));
        // For example, a = 500 and b = 1000 passes, because 1000 > 750.
        assertTrue(Math.max(a, b) > Math.min(a, b) * 3 / 2);
        assertTrue(events.contains("end"));
        // Compared as sets because the two translations may arrive in either order. Each is the
        // final text prefixed with "[1]".
        assertEquals(new java.util.HashSet<>(Arrays.asList("[1]voice" + a, "[1]voice" + b)), new java.util.HashSet<>(translations));
    }

    @Test
    public void silenceGivesNoResultAndNoRequest() throws Exception {
        // 32000 zero samples make two seconds of silence, with no finals expected.
        recognize(new short[32000], false, 0);
        assertTrue(finals.isEmpty());
        assertEquals(Arrays.asList("silent"), events);
        // The server counted no requests, so silence was filtered out before any upload.
        assertEquals(0, SpeechApi.of(server).requests);
    }

    @Test
    public void serverErrorReachesTheErrorListener() throws Exception {
        // Every request then gets HTTP 500, which the engine should report as error 9000.
        SpeechApi.of(server).failWith = 500;
        recognize(DefaultVoiceDetectorFactoryTest.pcm(800, 1200), false, 0);
        assertTrue(finals.isEmpty());
        // The event list is the failure message, so a failing run shows what arrived instead.
        assertTrue(events.toString(), events.contains("error9000"));
    }

    @Test
    public void withoutAVadConfigTheDefaultDetectorStillRecognizes() throws Exception {
        // With null the engine falls back to its default detector, which still has to find the
        // single 800 ms stretch.
        vadConfig = null;
        recognize(DefaultVoiceDetectorFactoryTest.pcm(800, 1200), false, 1);
        assertEquals(1, finals.size());
        assertTrue(events.contains("end"));
    }

    @Test
    public void inStreamingOpusModeTheSecondSentenceStartsAfreshLikeTheFirst() throws Exception {
        // Keyed by sentence timestamp in a TreeMap so values() come out in time order. Each
        // TreeSet sorts the "partSeq:flag" strings of one sentence.
        final Map<Long, TreeSet<String>> parts = new TreeMap<>();
        SentencesAsrExecutor executor = new SentencesAsrExecutor(new IAsrRequestExecutor() {
            public synchronized void asr(VoiceSentence s, AsrRequestListener l) {
                if (!parts.containsKey(s.getTimeStamp())) parts.put(s.getTimeStamp(), new TreeSet<String>());
                parts.get(s.getTimeStamp()).add(s.getPartSeq() + ":" + s.mFlag);
            }
            // One part per request and 100-byte parts, so each 10-byte Opus buffer fits into a
            // single part.
            public int maxPartCount(long time) { return 1; }
            public int voicePartSizeInBytes() { return 100; }
            public void resetSeqNo() { }
        }, SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE, SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS);
        for (int sentence = 0; sentence < 2; sentence++) {
            // Each sentence is two calls: the first with the first flag set, then one with the
            // second flag set. The expected parts show these as part 0 with flag 1 and part 1 with
            // flag 2.
            executor.opusAsr(SogouAsrTranslateEngine.ASR_MODE_SHORT, null, new byte[10], true, false, false);
            executor.opusAsr(SogouAsrTranslateEngine.ASR_MODE_SHORT, null, new byte[10], false, true, false);
        }
        // The requests run on the executor's service, so it is shut down and awaited (up to 5 s)
        // before parts is read.
        executor.mExecutorService.shutdown();
        executor.mExecutorService.awaitTermination(5, TimeUnit.SECONDS);
        // each sentence: its own timestamp, the start request (part 0, flag 1), then part 1 ending it
        assertEquals("[[0:1, 1:2], [0:1, 1:2]]", parts.values().toString());
    }
}
