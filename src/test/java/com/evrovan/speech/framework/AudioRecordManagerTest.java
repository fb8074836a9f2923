/*
 * Records through AudioRecordManager with Robolectric's ShadowAudioRecord supplying the samples,
 * and measures how many Speex bytes come out, to show that only voiced audio is encoded. record()
 * installs a source that returns the given samples and then zeros, starts the manager, polls until
 * the source has gone half a second past the audio, then stops and releases it. The test compares
 * silence, one voiced second and two voiced seconds.
 */
package com.evrovan.speech.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrovan.speech.entity.AudioRecordConfig;
import com.evrovan.speech.listener.AudioRecordListener;
import com.evrovan.speech.listener.SpeexDataListener;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

/** Microphone PCM through the SDK's recorder, energy VAD and Speex encoder. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordManagerTest {
    @After
    public void tearDown() {
        // The source is static shadow state, so it is cleared so that a later test does not read
        // this one's audio.
        ShadowAudioRecord.clearSource();
    }

    /** Feeds the given samples, then silence; returns the Speex bytes produced. */
    static int record(short[] audio) throws Exception {
        // A one-element array so the anonymous source can advance the read position that the
        // polling loop below also reads.
        int[] pos = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    // One millisecond per 160 samples: a 1600-sample read (100 ms at 16 kHz) takes
                    // 10 ms.
                    Thread.sleep(size / 160); // ten times real time
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < size; i++) {
                    // The position keeps counting past the end while zeros are returned, which
                    // lets the loop below tell when 8000 samples (0.5 s) of trailing silence have
                    // been read.
                    data[offset + i] = pos[0] < audio.length ? audio[pos[0]] : 0;
                    pos[0]++;
                }
                return size;
            }
        });
        AtomicInteger speexBytes = new AtomicInteger();
        AtomicInteger pcmPackets = new AtomicInteger();
        AudioRecordListener recordListener = new AudioRecordListener() {
            public void onAudioRecordStart(int id) { }
            public void onAudioRecordStop(int id) { }
            public void onAudioRecordRelease(int id) { }
            public void onAudioDataReceived(int id, short[] data) { pcmPackets.incrementAndGet(); }
            public void onVoiceDecibelChanged(int id, double db) { }
            public void onAudioRecordError(int id, int code, String msg, String hint) { }
        };
        SpeexDataListener speex = (id, data) -> speexBytes.addAndGet(data.length);
        AudioRecordManager manager = new AudioRecordManager(recordListener, speex, AudioRecordManager.AUDIO_TYPE_SPEEX, 1,
                new AudioRecordConfig());
        manager.start();
        // Gives up after 200 polls of 20 ms, about 4 s.
        for (int i = 0; i < 200 && pos[0] < audio.length + 8000; i++) {
            Thread.sleep(20);
        }
        manager.stop();
        // Leaves the recording thread time to finish its last reads and encodes before release.
        Thread.sleep(300);
        manager.release();
        assertTrue(pcmPackets.get() > 0);
        return speexBytes.get();
    }

    @Test
    public void onlyVoicedAudioIsEncoded() throws Exception {
        // Two seconds of zeros must produce no encoded bytes at all.
        assertEquals(0, record(new short[32000]));
        int oneSecond = record(com.evrovan.speech.vad.DefaultVoiceDetectorFactoryTest.pcm(1000, 1000));
        int twoSeconds = record(com.evrovan.speech.vad.DefaultVoiceDetectorFactoryTest.pcm(1000, 1000, 1000, 1000));
        assertTrue(oneSecond > 0);
        // Two voiced seconds must give more than 1.5 times the bytes of one. With one second
        // giving 1000 bytes, two must give over 1500, which leaves slack for framing overhead.
        assertTrue(twoSeconds > oneSecond * 3 / 2);
    }
}
