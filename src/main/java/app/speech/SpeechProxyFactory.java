/*
 * Lets the dictation side drive any RecorderFactory. create() wraps the stored factory in a new
 * ProxySession for each call. The session builds one AudioRecorder, and start, stop and feedAudio
 * pass straight through to it. Events come back from the recorder through the session's
 * EventListener and go on to the DictationProcessListener given to create(). Results are renamed
 * to onResult, and completion to onEngineFinished. The stored factory is shared by every session
 * this instance creates.
 */
package app.speech;

import android.content.Context;

import app.phone.longrecord.DictationEngine;
import app.phone.longrecord.DictationProcessListener;
import app.phone.longrecord.RecordFactory;

import app.recorder.AudioRecorder;
import app.recorder.EventListener;
import app.recorder.RecorderFactory;

import org.json.JSONArray;

/**
 * Bridges RecordFactory and DictationEngine onto a RecorderFactory. create() ignores punctuation,
 * silence timeout, voice activity and model path.
 */
public class SpeechProxyFactory implements RecordFactory {
    public static class ProxySession implements DictationEngine {
        public AudioRecorder engine;
        /**
         * This field initializer runs before the constructor body, so the listener already exists
         * when it is handed to createRecorder. Each handler reads sourceSession at the moment an
         * event arrives.
         */
        public EventListener callback = new EventListener() {
            @Override
            public void onResultReady(String text, long start, long end, boolean isFinal, boolean addPunc, JSONArray words) {
                // All six values are passed on unchanged, including isFinal and addPunc.
                sourceSession.onResult(text, start, end, isFinal, addPunc, words);
            }

            @Override
            public void onPartialResult(String text, long start, int partialCount) {
                sourceSession.onPartialResult(text, start, partialCount);
            }

            @Override
            public void onComplete() {
                // Completion from the recorder becomes onEngineFinished on the dictation listener.
                sourceSession.onEngineFinished();
            }
        };
        public DictationProcessListener sourceSession;

        public ProxySession(RecorderFactory engineFactory, Context context, String langTag, DictationProcessListener sourceSession) {
            engine = engineFactory.createRecorder(context, callback, langTag);
            this.sourceSession = sourceSession;
        }

        @Override
        public void start() {
            engine.start();
        }

        @Override
        public void stop() {
            engine.stop();
        }

        @Override
        public void feedAudio(int index, short[] pcm) {
            // The index and samples pass through unchanged. With EngineSession, this index is what
            // stop() later counts past.
            engine.pushPcm(index, pcm);
        }
    }

    public RecorderFactory factory;

    public SpeechProxyFactory(RecorderFactory factory) {
        this.factory = factory;
    }

    @Override
    public DictationEngine create(Context appContext, DictationProcessListener sourceSession, String languageTag, boolean enablePunctuation, int silenceTimeout, boolean enableVoiceActivity, String modelPath) {
        // The punctuation, timeout, activity and model path arguments are not passed on, and each
        // call yields a separate session and recorder.
        return new ProxySession(factory, appContext, languageTag, sourceSession);
    }
}
