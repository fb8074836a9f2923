/*
 * Turns a language tag into a numeric id through a static table and builds one engine session per
 * recorder request. createRecorder makes an EngineSession. Its constructor fills an EngineConfig
 * from fixed values plus the mapped id, feeds that config to the engine builder, and registers
 * asrListener. Audio flows in through pushPcm to the engine's fetch listener, and text flows back
 * out through the EventListener. Shutdown can start from two sides, a final manual-end result or
 * the timer armed by stop(). Both call release(), which acts only once under the session's lock.
 */
package app.speech;

import android.content.Context;
import android.text.TextUtils;

import com.evrovan.speech.entity.AsrEffectInfo;
import com.evrovan.speech.entity.DeviceInfo;
import com.evrovan.speech.entity.ImeInfo;
import com.evrovan.speech.entity.VadConfig;
import com.evrovan.speech.framework.SogouAsrTranslateEngine;
import com.evrovan.speech.listener.AudioFetchListener;
import com.evrovan.speech.listener.LongAsrListener;
import com.evrovan.speech.utils.GeneralSetting;

import app.util.PeriodicTimer;

import app.recorder.AudioRecorder;
import app.recorder.EventListener;
import app.recorder.RecorderFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

public class SpeechEngineFactory implements RecorderFactory {

    /**
     * 语言映射表
     */
    public final static Map<String, Integer> languageIds;

    static {
        languageIds = new HashMap<>();
        languageIds.put("zh-cmn-Hans-CN", 300);
        languageIds.put("zh-yue-Hans-CN", 1);
        languageIds.put("en-US", 2);
        languageIds.put("ko-KR", 3);
        languageIds.put("ja-JP", 4);
        languageIds.put("fr-FR", 5);
        languageIds.put("es-ES", 6);
        languageIds.put("ru-RU", 7);
        languageIds.put("de-DE", 8);
        languageIds.put("it-IT", 9);
        languageIds.put("th-TH", 13);
        languageIds.put("zh-sch-Hans-CN", 113);
        languageIds.put("zh-hbh-Hans-CN", 115);
        languageIds.put("zh-tjh-Hans-CN", 123);
        languageIds.put("zh-dbh-Hans-CN", 114);
        languageIds.put("zh-njh-Hans-CN", 124);
        languageIds.put("zh-whh-Hans-CN", 119);
        languageIds.put("zh-sxh-Hans-CN", 116);
        languageIds.put("zh-gzh-Hans-CN", 118);
        languageIds.put("zh-jnh-Hans-CN", 125);
    }

    /**
     * Adapts the engine to AudioRecorder. start() begins fetching and pushPcm feeds frames. stop()
     * sends a closing frame and arms a timer, so release() still runs if no final result with
     * isManualEnd set arrives.
     */
    public static class EngineSession implements AudioRecorder {
        public final AudioFetchListener audioListener;
        public final SogouAsrTranslateEngine engine;
        public final EventListener callback;
        /**
         * Static and shared by every session, starting at 1. Each createEngine call takes the next
         * value for the builder, and the atomic increment keeps values distinct when sessions are
         * created concurrently.
         */
        public static final AtomicInteger sessionCounter = new AtomicInteger(1);
        /**
         * Holds the index of the latest frame passed to pushPcm, or 0 if none was pushed. stop()
         * numbers its closing frame one past it.
         */
        public int lastFrameIndex;

        public EngineSession(Context context, String langTag, EventListener callback) {
            // Instance field initializers, asrListener among them, run before this constructor
            // body, so the builder receives a non-null listener.
            engine = createEngine(context, langTag);
            audioListener = engine.getAudioFetchListener();
            this.callback = callback;
        }

        public final LongAsrListener asrListener = new LongAsrListener() {

            @Override
            public void onLongAsrStart(int sequenceId, long startTime, long currentTime) {

            }

            @Override
            public void onLongAsrPartialResult(int sequenceId, String text, long token, long beginTime, int partSeq, List<String> boostedWords) {
                // Partial text goes out through onPartialResult with zero start and count.
                // Empty partials are dropped.
                if (!TextUtils.isEmpty(text)) {
                    callback.onPartialResult(text, 0, 0);
                }
            }

            @Override
            public void onLongAsrResult(int sequenceId, String text, JSONArray wbest, long token, long beginTime, long endTime, boolean isManualEnd, List<String> boostedWords) {
                // An empty final result is not passed on and does not release the session, even
                // when isManualEnd is true. The sentence's begin and end go on as the engine gives them, in
                // samples.
                if (!TextUtils.isEmpty(text)) {
                    callback.onResultReady(text, beginTime, endTime, false, false, null);
                    if (isManualEnd) {
                        // This can run on the engine's callback thread while the timer thread also
                        // calls release(). The synchronized finished check keeps onComplete to a
                        // single call.
                        EngineSession.this.release();
                    }
                }
            }

            @Override
            public void onLongAsrComplete(int sequenceId, String methodInvokeLog, AsrEffectInfo asrEffectInfo) {

            }

            @Override
            public void onLongAsrSilent(int sequenceId) {

            }

            @Override
            public void onLongAsrError(int sequenceId, int errorCode, String errorMsg, String hint) {

            }
        };
        /**
         * Stays null until stop() creates it under the session lock, which is why release() checks
         * it for null.
         */
        public PeriodicTimer finishTimer;
        /**
         * Read and written only while holding this session's lock, in release() and stop().
         */
        public boolean finished = false;

        /**
         * Stops recognition before releasing the engine. It is called only from release(), so it
         * runs at most once per session.
         */
        public final void stopEngine() {
            engine.stopAsrTranslate();
            engine.releaseAsrTranslate();
        }

        /**
         * finished is set first, so a later call from the timer or the listener returns at once.
         * The timer is stopped last, so when the timer's own callback runs this, it stops itself.
         */
        public final synchronized void release() {
            if (!finished) {
                finished = true;
                stopEngine();
                callback.onComplete();
                if (finishTimer != null) {
                    finishTimer.stop();
                }
            }
        }

        @Override
        public void start() {
            // The engine is started before fetching begins, so it is running when the first
            // pushPcm frames arrive.
            engine.startAsrTranslate();
            audioListener.onAudioFetchBegin();
        }

        @Override
        public void stop() {
            // The closing frame is 20 zero samples flagged as last. For example, if the last
            // pushed index was 41, this frame carries 42.
            audioListener.onAudioDataFetched(new short[20], lastFrameIndex + 1, true);
            audioListener.onAudioFetchEnd();
            //防止发生意外，强制停止
            synchronized (this) {
                // If a final result already released the session, no timer is armed.
                if (finished) {
                    return;
                }
                finishTimer = new PeriodicTimer();
                finishTimer.start(1000, 1000, new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // Repeat calls after the first do nothing, because release() sees finished
                        // set.
                        release();
                        return null;
                    }
                });
            }

        }

        @Override
        public void pushPcm(int index, short[] pcm) {
            // Recorded before forwarding so that stop() can number its closing frame.
            lastFrameIndex = index;
            audioListener.onAudioDataFetched(pcm, index, false);
        }

        /**
         * Gives every session the same settings apart from accent. The two-minute timeout converts
         * to 120000 ms, but EngineConfig drops it, as it also drops the context and format. The
         * accent comes from the tag table: "en-US" gives 2, and an unmapped tag such as "pt-BR"
         * gives 0.
         */
        public EngineConfig createConfig(Context context, String langTag) {
            EngineConfig cfg = new EngineConfig();
            cfg.setAppContext(context.getApplicationContext());
            cfg.setAsrMode(2);
            cfg.setNeededCandidateWords(false);
            cfg.setStartAddressBookAsr(false);
            cfg.setNeedTraditionalChinese(false);
            cfg.setPartnerType(GeneralSetting.PartnerType.Mainline_long_asr);
            cfg.setAudioFormat(2);
            cfg.setTimeout((int) TimeUnit.MINUTES.toMillis(2));
            cfg.setAccent(SpeechEngineFactory.getLanguageId(langTag));
            return cfg;
        }

        public DeviceInfo buildDeviceInfo() {
            return new DeviceInfo("uuid", "manufacturer", "model");
        }

        public ImeInfo buildImeInfo() {
            return new ImeInfo("imeVersion", "hostAppName", 10, 0, "fr", "passportid", "userKey");
        }

        /**
         * Each call uses one counter value. The builder gets every setting read back from
         * createConfig's result, and audioEncodeType comes through as 0 because nothing sets it.
         */
        public final SogouAsrTranslateEngine createEngine(Context context, String langTag) {
            EngineConfig engineConfig = createConfig(context, langTag);
            SogouAsrTranslateEngine.Builder builder = new SogouAsrTranslateEngine.Builder(
                    context, 1,
                    2,
                    sessionCounter.getAndIncrement());
            builder.asrMode(engineConfig.getAsrMode())
                    .onlineAsrAccent(engineConfig.getAccent())
                    .isStartAddressBookAsr(engineConfig.isStartAddressBookAsr())
                    .isNeededCandidateWords(engineConfig.isNeededCandidateWords())
                    .audioEncodeType(engineConfig.getAudioEncodeType())
                    .isNeededTraditionalChinese(engineConfig.isNeedTraditionalChinese())
                    .isEnableAgc(true) // 开启自动增益控制
                    .imeInfo(buildImeInfo())
                    .vadConfig(new VadConfig(2))
                    .deviceInfo(buildDeviceInfo())
                    .partnerType(engineConfig.getPartnerType())
                    .longAsrListener(asrListener);
            return builder.build();
        }
    }

    @Override
    public AudioRecorder createRecorder(Context context, EventListener callback, String langTag) {
        // Each call builds a new session with its own engine, and the caller's argument order is
        // rearranged for the constructor.
        return new EngineSession(context, langTag, callback);
    }

    public static int lookupLanguageId(String langTag) {
        Integer id = languageIds.get(langTag);
        // A missing key yields null, and it is turned into 0 here rather than unboxed, which would
        // throw.
        return id == null ? 0 : id;
    }

    public static int getLanguageId(String langTag) {
        // Same result as lookupLanguageId, for example "ja-JP" gives 4.
        return lookupLanguageId(langTag);
    }

}
