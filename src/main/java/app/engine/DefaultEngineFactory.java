/*
 * Supplies dictation engines through a RecordFactory that hands every create call on to a
 * replaceable static factory. By default that factory ignores its arguments and returns one shared
 * engine whose start, stop and feedAudio do nothing.
 */
package app.engine;

import android.content.Context;

import app.phone.longrecord.DictationEngine;
import app.phone.longrecord.DictationProcessListener;
import app.phone.longrecord.RecordFactory;

/**
 * default engine factory
 */
public class DefaultEngineFactory implements RecordFactory {
    public static final DefaultEngineFactory INSTANCE = new DefaultEngineFactory();

    /**
     * simple engine, no operation
     */
    public static final DictationEngine NO_OP_ENGINE = new DictationEngine() {
        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }

        @Override
        public void feedAudio(int packet, short[] data) {
        }
    };

    public static DictationEngine getNoOpEngine() {
        return NO_OP_ENGINE;
    }

    /**
     * Public and mutable, so other code can swap in a factory that builds real engines; the
     * replacement then serves every instance, INSTANCE included.
     */
    public static RecordFactory factory = new RecordFactory() {
        @Override
        public DictationEngine create(Context context, DictationProcessListener listener, String sourceLanguage, boolean enablePunctuation, int silenceTimeout, boolean enableVoiceActivity, String modelPath) {
            return getNoOpEngine();
        }
    };

    @Override
    public DictationEngine create(Context context, DictationProcessListener listener, String sourceLanguage, boolean enablePunctuation, int silenceTimeout, boolean enableVoiceActivity, String modelPath) {
        // The static field is read at call time, so a factory assigned after INSTANCE was built
        // still takes effect here.
        return factory.create(context, listener, sourceLanguage, enablePunctuation, silenceTimeout, enableVoiceActivity, modelPath);
    }
}
