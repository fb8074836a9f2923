/*
 * Drives ButterflyEngine's offline recognition through its listener callbacks and collects what
 * they report into two lists guarded by the test instance's monitor. The first test loads the
 * native library, initialises a model from a temporary file, polls isInited, then streams
 * synthetic PCM in 1600-sample packets and checks the partial results, the final result, the
 * speech end and the no-match error on pure silence. The other two tests check that starting, or
 * initialising an engine built from a resource id, reports error 4000 rather than throwing. Each
 * test registers the listener before calling init or start, so every callback has somewhere to go.
 */
package com.evrovan.speech.butterfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrovan.speech.entity.AsrEffectInfo;
import com.evrovan.speech.listener.ButterflyListener;
import com.evrovan.speech.vad.DefaultVoiceDetectorFactoryTest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Offline recognition (native engine stand-in): one word per voiced segment, final on the last packet. */
@RunWith(RobolectricTestRunner.class)
public class ButterflyEngineTest {
    /**
     * Entries are "isEnd:text" for each result and "end" for each speech end, in arrival order.
     */
    final List<String> results = new ArrayList<>();
    /**
     * Error codes from onButterflyError, counted together with results by await.
     */
    final List<Integer> errors = new ArrayList<>();

    /**
     * Waits until results plus errors reach n, for at most 100 waits of 20 ms (about 2 s). Being
     * synchronized, wait releases the monitor so the callbacks can add and notifyAll. On timeout
     * it returns quietly and the following assertion reports the shortfall.
     */
    synchronized void await(int n) throws InterruptedException {
        for (int i = 0; i < 100 && results.size() + errors.size() < n; i++) wait(20);
    }

    @Test
    public void voicedStretchesBecomeWordsAndSilenceNoMatch() throws Exception {
        // LoadSoHelper loads the downloaded engine with System.load; the stand-in is on the library path
        System.loadLibrary("butterfly");
        File model = File.createTempFile("model", ".bin");
        ButterflyEngine engine = ButterflyEngine.getButterflyInstance(model.getPath());
        engine.setButterflyListener(new ButterflyListener() {
            public void onButterflyInitFinished(int id) { }
            // The method locks the anonymous listener, but the list itself is guarded by the outer
            // test object, which is the monitor await waits on.
            public synchronized void onButterflyResult(int id, String s, int isEnd) {
                synchronized (ButterflyEngineTest.this) { results.add(isEnd + ":" + s); ButterflyEngineTest.this.notifyAll(); }
            }
            public void onButterflySpeechEnd(int id, int frames) {
                synchronized (ButterflyEngineTest.this) { results.add("end"); ButterflyEngineTest.this.notifyAll(); }
            }
            public void onButterflyBatchEnd(int id) { }
            public void onButterflyComplete(int id, AsrEffectInfo info) { }
            public void onButterflyError(int id, int code, String msg, String hint) {
                synchronized (ButterflyEngineTest.this) { errors.add(code); ButterflyEngineTest.this.notifyAll(); }
            }
        });
        engine.initOfflineModel(1);
        for (int i = 0; i < 100 && !engine.isInited(); i++) Thread.sleep(20);
        engine.start();
        // Audio is 500 ms voice, 600 ms silence, 1000 ms voice and 600 ms silence: 2700 ms, or
        // 43200 samples, which is exactly 27 packets of 1600.
        short[] pcm = DefaultVoiceDetectorFactoryTest.pcm(500, 600, 1000, 600);
        for (int pos = 0; pos < pcm.length; pos += 1600) {
            // The flag turns true only for the packet starting at 41600, since 41600 + 1600 =
            // 43200 reaches the length. copyOfRange would pad with zeros past the end, but the
            // length here divides evenly.
            engine.receiveData(java.util.Arrays.copyOfRange(pcm, pos, pos + 1600), 1600, pos + 1600 >= pcm.length);
        }
        await(4);
        // One partial result per voiced stretch, then the same text as the final (isEnd 1), then
        // the speech end.
        assertEquals(java.util.Arrays.asList("0:voice500", "0:voice500 voice1000", "1:voice500 voice1000", "end"), results);

        engine.start();
        // A second session of one second of zeros, sent as a single packet that is also the last.
        engine.receiveData(new short[16000], 16000, true);
        // The target counts results and errors together, so it waits for the speech end plus one
        // error.
        await(results.size() + 2); // speech end and the error
        assertTrue(errors.contains(4006));
        ButterflyEngine.destroyButterfly();
    }

    @Test
    public void startBeforeInitReportsInitError() {
        ButterflyEngine engine = new ButterflyEngine("model.bin");
        engine.setButterflyListener(new ButterflyListener() {
            public void onButterflyInitFinished(int id) { }
            public void onButterflyResult(int id, String s, int isEnd) { }
            public void onButterflySpeechEnd(int id, int frames) { }
            public void onButterflyBatchEnd(int id) { }
            public void onButterflyComplete(int id, AsrEffectInfo info) { }
            public void onButterflyError(int id, int code, String msg, String hint) { errors.add(code); }
        });
        engine.start();
        // Asserted right after start with no wait, so error 4000 must be delivered synchronously
        // inside start.
        assertEquals(java.util.Arrays.asList(4000), errors);
    }

    @Test
    public void engineFromResourceIdReportsInitErrorInsteadOfCrashing() throws Exception {
        // what getButterflyInstance(int) builds: a resource id and no model file path
        ButterflyEngine engine = new ButterflyEngine(1);
        engine.setButterflyListener(new ButterflyListener() {
            public void onButterflyInitFinished(int id) { }
            public void onButterflyResult(int id, String s, int isEnd) { }
            public void onButterflySpeechEnd(int id, int frames) { }
            public void onButterflyBatchEnd(int id) { }
            public void onButterflyComplete(int id, AsrEffectInfo info) { }
            public void onButterflyError(int id, int code, String msg, String hint) {
                synchronized (ButterflyEngineTest.this) { errors.add(code); ButterflyEngineTest.this.notifyAll(); }
            }
        });
        engine.initOfflineModel(1);
        // Init reports its error through the listener, possibly from another thread, hence the
        // wait for one entry.
        await(1);
        assertEquals(java.util.Arrays.asList(4000), errors);
    }
}
