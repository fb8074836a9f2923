/*
 * Runs one speech-recognition session, from raw PCM audio to text and optional translation. Audio
 * comes either from a mic or file source (the IAudioSource callbacks) or from an external feeder
 * (onAudioDataFetched). It is optionally gain-adjusted and posted as messages to a single
 * PreProcess HandlerThread. On that thread either an LstmVad or the energy IVoiceDetector splits
 * it into sentences. Voiced audio is then packed into Speex or Opus packets for a
 * SentencesAsrExecutor (online), or passed as raw PCM to the ButterflyEngine (offline, or
 * alongside online in mixed). Server replies return through onAsrSuccess and are parsed per short
 * or long mode, optionally punctuated and translated, and delivered to the listeners. release()
 * ends the session, fills AsrEffectInfo with timing figures and fires the one-time completion
 * callbacks. mStatus is changed by the audio-source callbacks rather than by start(), and several
 * listener fields are guarded by their own lock objects.
 */
package com.evrovan.speech.framework;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.evrovan.speech.audiosource.AudioSourceManager;
import com.evrovan.speech.audiosource.IAudioSource;
import com.evrovan.speech.audiosource.IAudioSourceListener;
import com.evrovan.speech.butterfly.ButterflyEngine;
import com.evrovan.speech.entity.AsrEffectInfo;
import com.evrovan.speech.entity.AudioRecordConfig;
import com.evrovan.speech.entity.DeviceInfo;
import com.evrovan.speech.entity.ImeInfo;
import com.evrovan.speech.entity.MethodInvokeInfo;
import com.evrovan.speech.entity.OfflineAsrConfig;
import com.evrovan.speech.entity.ProcessPuncConfig;
import com.evrovan.speech.entity.ShortAsrCandidates;
import com.evrovan.speech.entity.ShortAsrResponse;
import com.evrovan.speech.entity.VadConfig;
import com.evrovan.speech.entity.VoiceSentence;
import com.evrovan.speech.http.AsrRequestExecutor;
import com.evrovan.speech.http.AsrRequestProtocol;
import com.evrovan.speech.http.IAsrRequestExecutor;
import com.evrovan.speech.http.ITranslateRequestExecutor;
import com.evrovan.speech.http.ITranslateRequestProtocol;
import com.evrovan.speech.http.SentencesAsrExecutor;
import com.evrovan.speech.http.TranslateRequestExecutor;
import com.evrovan.speech.http.TranslateRequestProtocol;
import com.evrovan.speech.listener.AsrRequestListener;
import com.evrovan.speech.listener.AudioFetchListener;
import com.evrovan.speech.listener.AudioRecordListener;
import com.evrovan.speech.listener.ButterflyListener;
import com.evrovan.speech.listener.LongAsrListener;
import com.evrovan.speech.listener.PreprocessListener;
import com.evrovan.speech.listener.ShortAsrListener;
import com.evrovan.speech.listener.TranslateListener;
import com.evrovan.speech.listener.TranslateRequestListener;
import com.evrovan.speech.lstmvad.LstmVad;
import com.evrovan.speech.lstmvad.VadFrame;
import com.evrovan.speech.opus.OpusUtil;
import com.evrovan.speech.punctuator.ProcessPuncBean;
import com.evrovan.speech.punctuator.Punctuator;
import com.evrovan.speech.utils.ErrorHint;
import com.evrovan.speech.utils.GeneralSetting;
import com.evrovan.speech.utils.JsonUtil;
import com.evrovan.speech.utils.LogUtil;
import com.evrovan.speech.utils.MathUtil;
import com.evrovan.speech.utils.NetworkUtil;
import com.evrovan.speech.utils.PunctuationUtil;
import com.evrovan.speech.utils.ShortByteUtil;
import com.evrovan.speech.utils.SpeexEncoder;
import com.evrovan.speech.utils.TimeUtil;
import com.evrovan.speech.utils.WavUtil;
import com.evrovan.speech.vad.DefaultVoiceDetectorFactory;
import com.evrovan.speech.vad.IVoiceDetector;
import com.evrovan.speech.vad.VadListener;
import com.sohu.inputmethod.voice.AgcUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself as the callback target to the audio source manager, the voice detector, the
 * sentence executor and the translate executor. Results from all of these arrive on the override
 * methods below, on whatever threads those components call from. That is why shared flags are
 * volatile and listeners are read under locks.
 */
public class AsrTranslateManager implements IAudioSourceListener, VadListener, IAsrTranslateManager,
        AsrRequestListener,
        TranslateRequestListener, AudioFetchListener {
    /**
     * Used both as the log tag and as the class name stored in every MethodInvokeInfo record that
     * setMethodInvoke appends.
     */
    public static final String TAG = "AsrTranslateManager";

    /** 长时识别lstm vad判定尾点的静音帧数 */
    public static final int LSTM_VAD_SILENCE_NUM_EOS_LONG_ASR = 88;
    /** 短时识别lstm vad判定尾点的静音帧数 */
    public static final int LSTM_VAD_SILENCE_NUM_EOS_SHORT_ASR = 117;

    /**
     * Held while pause, stop, release and the audio-source callbacks move mStatus between states.
     * The read in onSpeechNewData and opusEncode takes no lock and relies on the field being
     * volatile.
     */
    public Object mStatusLock = new Object();
    /**
     * start() never assigns this field. It goes to STARTED through onAudioFetchBegin or
     * onSpeechBegin, to PAUSED through pause, to DEAD through onSpeechEnd or onAudioFetchEnd, and
     * to RELEASED through release. start() treats UNINITED as "first start" and every other
     * non-STARTED value as a resume.
     */
    public volatile int mStatus = STATUS_UNINITED;
    /** 录音未初始化 */
    public static final int STATUS_UNINITED = 0;
    /** 开始录音，但暂停录音 */
    public static final int STATUS_PAUSED = 2;
    /** 正在录音 */
    public static final int STATUS_STARTED = 1;
    /** 已经停止录音 */
    public static final int STATUS_DEAD = 3;
    /** 释放*/
    public static final int STATUS_RELEASED = 4;

    /** 发往vad线程的原始pcm数据消息 */
    public static final int MSG_RAW_DATA = 1;

    /**
     * Has eight fixed threads and runs only the long-mode translation requests queued in
     * onAsrSuccess. release() shuts it down, after which execute would be rejected.
     */
    public ExecutorService mThreadPool = null;

    // 音频处理相关
    public int mAudioSourceType;
    /**
     * Read and called without a lock from the audio callbacks. release() clears it so that later
     * audio callbacks skip their notifications.
     */
    public volatile AudioRecordListener mAudioRecordListener;
    /**
     * Every access outside the constructor goes through mPreprocessListenerLock, because the VAD
     * thread and the audio threads both call into it.
     */
    public volatile PreprocessListener mPreprocessListener;

    /**
     * Non-null only for the mic and file source types. Each use in start, pause and stop sits
     * behind the same source-type check, and releaseAudioRecord checks for null instead.
     */
    public final AudioSourceManager mAudioSourceManager;

    // 声音转写
    public AsrRequestProtocol mAsrRequestProtocol;
    /** 声音转写相关  */
    public IAsrRequestExecutor mVoiceTranslator;
    /** 翻译相关 */
    public ITranslateRequestExecutor mTranslateRequestExecutor;
    /**
     * Replaced, together with mTranslateRequestExecutor, each time initTranslation runs. That
     * happens once per ASR reply that needs translating.
     */
    public ITranslateRequestProtocol mTranslateRequestProtocol;
    public volatile ShortAsrListener mShortAsrListener;
    public volatile LongAsrListener mLongAsrListener;
    /**
     * Set to null after a short-mode translation result, after a long-mode final result when
     * recording was stopped manually, or after any translation failure. Later translate callbacks
     * then do nothing.
     */
    public volatile TranslateListener mTranslateListener;

    /**
     * Created lazily on the first start(): online and mixed wrap mVoiceTranslator and the encode
     * type, offline wraps mButterflyEngine. It is shut down in release.
     */
    public volatile SentencesAsrExecutor mSentencesAsrExecutor;

    /**
     * Sequence number for long-mode partial translation requests. It restarts at 0 each time a
     * final request takes a number from mFullPackageNum.
     */
    public int mPartPackageNum = 0;
    public int mFullPackageNum = 0;
    /**
     * Guards both package counters, because the translation runnables read and bump them on pool
     * threads in whatever order they are scheduled.
     */
    private final Object mPackageNumLock = new Object();

    // 离线声音转写
    public ButterflyEngine mButterflyEngine;
    /**
     * Only assigned when a Butterfly engine was obtained. release() uses it for the offline
     * completion callback.
     */
    public volatile ButterflyListener mButterflyListener;

    /**
     * Collects raw input at the start of an AGC session until MIN_FIRST_AGC_RAW_AUDIO_SHORT_LENGTH
     * shorts are buffered. After the one-time AGC decision, it becomes the first packet handed to
     * AgcUtil if AGC is chosen.
     */
    public short[] mFirstAgcPackBuffer;
    /**
     * Equals 8192 shorts. With 1024-sample packets, agcProcess returns null for the first seven
     * packets and decides on the eighth, when the buffer reaches exactly 8192.
     */
    public int MIN_FIRST_AGC_RAW_AUDIO_SHORT_LENGTH = 4096 * 2;

    /**
     * False until agcProcess has run AgcUtil.checkPacketInfo once. mUseAGC then records whether
     * later packets go through performAgcProcess or pass through unchanged.
     */
    public boolean mCheckUseAgc;
    public boolean mUseAGC;
    /**
     * Created only for AUDIO_ENCODE_OPUS. opusEncode returns null when it is absent.
     */
    public OpusUtil mOpusUtil;

    // vad相关
    public final IVoiceDetector mVoiceDetector;
    //是否手动停止录音
    public volatile boolean isManuallyStopRecording;
    /**
     * Both flags are overwritten on every onNewVoiceDetected call from the energy detector.
     * Offline long mode reads them to decide whether the last sentence still needs a closing call.
     */
    public volatile boolean hasVadDetectedManualEnd = false;
    public volatile boolean hasVadDetectedSentenceEnd = false;

    /**
     * Stays null unless the VAD type is AUDIO_VAD_TYPE_LSTM and both the config and data
     * directories are non-empty. Its release() runs either on the PreProcess thread exit or after
     * a final packet during long-mode silence.
     */
    public LstmVad mLstmVad;
    /**
     * Running total of frames the LstmVad produced in this session. It is only logged; start()
     * resets it.
     */
    public volatile int mVadFrameNum = 0;
    /**
     * Created only in setLstmVad, so it exists only when LstmVad init succeeded. It holds the
     * usable 160-sample frames that have not yet been packed into a full encoder packet, and is
     * touched only on the PreProcess thread.
     */
    public ArrayList<VadFrame> mVadFrameCacheList;

    public VadConfig mVadConfig;
    /**
     * Type string of the most recent frame returned by the LstmVad. onSpeechEnd uses it to tell
     * whether the session ended with speech still in progress.
     */
    public volatile String mCurrentVadType;

    /**
     * Zero after start() until the audio source reports onSpeechBegin. checkAllAudioZero,
     * checkMaxBeginWaitTime and startCostTime all measure from it.
     */
    public volatile long onSpeechBeginTime = 0;
    // start()调用时间
    public volatile long startTime;

    /**
     * Set by onSentenceBegin the first time any begin frame is seen and never cleared except by
     * start(). It stops the 3-second begin-wait error and enables the long-mode silence check in
     * onSpeechEnd.
     */
    public volatile boolean vadHasFirstDetected = false;

    // 翻译相关
    public boolean isNeededTranslate;
    public boolean isNeededTraditionalChinese;
    /**
     * Passed unchanged to the translation protocol builder and to each translate call.
     */
    public int mTranslationMode;

    /**
     * Used for the network checks and for building translation protocols. Only its application
     * context goes to AsrRequestProtocol.
     */
    public Context mContext;

    /**
     * Forced to false when LSTM VAD is configured. The AGC path in the audio callbacks then never
     * runs alongside LstmVad.
     */
    public boolean isEnableAgc;

    /**
     * Tags every listener callback and log record so a client can tell sessions apart.
     */
    public int mSequenceId;
    /**
     * Shared invocation log, also used as the monitor for setMethodInvoke and getMethodInvokeLog.
     * Its JSON is handed to the completion callbacks in release.
     */
    public JSONArray mMethodInvokeArray;

    // 声音编码
    public SpeexEncoder mSpeexEncoder;
    /**
     * Selects Speex or Opus. Any other value leaves both encoders null and every packing branch
     * produces a null payload.
     */
    public int mAudioEncodeType;

    /**
     * Kept only so initTranslation can pass it to each new TranslateRequestProtocol.
     */
    public DeviceInfo mDeviceInfo;

    public int mAsrStrategy;

    /**
     * May differ from the constructor argument: the mixed strategy forces ASR_MODE_SHORT.
     */
    public int mAsrMode;
    public int mOnlineAsrAccent;
    /**
     * Makes short replies parse as ShortAsrCandidates. In long mode it allows the "wbest" array to
     * be captured from final results.
     */
    public boolean isNeededCandidateWords;

    /**
     * Can be switched off in the constructor when Punctuator init fails. It is then left false for
     * the rest of the session.
     */
    public boolean isNeedPunctuatorProcess;

    /**
     * Bound to the PreProcess thread's looper on first start. sendRawDataToVadThread does nothing
     * while it is still null.
     */
    public volatile Handler mVadHandler;
    public volatile PreProcessThread mPreProcessThread;
    /**
     * Four separate monitors, so that callbacks on one listener never wait for another listener or
     * for the VAD-thread shutdown.
     */
    public Object mShortAsrListenerLock = new Object();
    public Object mLongAsrListenerLock = new Object();
    public Object mPreprocessListenerLock = new Object();
    public Object mVadThreadQuitLock = new Object();

    /**
     * One instance per manager, shared with the Butterfly engine and the request protocol so they
     * can record request times. release() computes the derived cost figures from it.
     */
    public AsrEffectInfo mAsrEffectInfo;
    /**
     * Set once by quitVadThread and reset by start(). While true, sendRawDataToVadThread drops all
     * audio.
     */
    public volatile boolean isVadHandlerQuit;
    //是否已经发送最后一包数据
    public volatile boolean hasSentLastPacket = false;
    /**
     * Set when a short-mode status 2 reply arrives. After that, status 1 partial replies are no
     * longer delivered, so a late partial cannot overwrite the final text.
     */
    public volatile boolean hasReceivedFinalResult;
    //是否处于长时Asr静默期
    public volatile boolean isOnLongAsrSilent = false;
    //音频数据是否全为0
    public volatile boolean isAudioAllZero = true;

    //agc处理后送往vad线程的包序号
    public volatile int agcProcessPacketIndex = 0;

    /**
     * @param deviceInfo 设备信息
     * @param isZhuYinIME 是否是注音输入法
     * @param isDoutuMode 是否是表情语音识别
     * @param isEnableAgc 是否开启agc增益
     * @param type 合作商类型
     * @param voiceEndWaitMs 静音等待时长设置
     * @param isNeedPunctuatorProcess 是否需要标点符号处理
     * @param punctuatorConfig 标点符号处理配置信息
     */
    public AsrTranslateManager(int sequenceId, JSONArray array, DeviceInfo deviceInfo, ImeInfo imeInfo, int strategy, OfflineAsrConfig offlineAsrConfig, ButterflyListener butterflyListener, int asrMode, int asrAccent, boolean isZhuYinIME, boolean isDoutuMode, boolean isStartAddressBookAsr, boolean isNeededCandidateWords, AudioRecordListener audioRecordListener, PreprocessListener preprocessListener, ShortAsrListener shortAsrListener, LongAsrListener longAsrListener, TranslateListener translateListener, Context context, long voiceEndWaitMs, int audioSourceType, String audioSourceName, int audioEncodeType, VadConfig vadConfig, boolean isNeededTranslate, int translationMode, GeneralSetting.PartnerType type, boolean isNeededTraditionalChinese, boolean isEnableAgc, boolean isNeedPunctuatorProcess, ProcessPuncConfig punctuatorConfig, AudioRecordConfig audioRecordConfig) {
        // The constructor only wires components and loads models; no audio flows until start().
        // Its order matters: mAsrMode is settled before any component that takes a mode is built.
        this.mSequenceId = sequenceId;
        this.mMethodInvokeArray = array;

        this.mDeviceInfo = deviceInfo;

        this.mAudioEncodeType = audioEncodeType;

        this.mAsrStrategy = strategy;
        this.mAsrMode = asrMode;
        // 混合策略只支持短时识别
        if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_MIXED) {
            // Overridden before the audio source, detector policy, protocol, Butterfly model and
            // LSTM silence count read mAsrMode, so all of them are configured for short mode.
            mAsrMode = SogouAsrTranslateEngine.ASR_MODE_SHORT;
        }

        this.mOnlineAsrAccent = asrAccent;
        this.isNeededTraditionalChinese = isNeededTraditionalChinese;
        this.isNeededCandidateWords = isNeededCandidateWords;

        this.mAudioRecordListener = audioRecordListener;
        this.mPreprocessListener = preprocessListener;

        this.mShortAsrListener = shortAsrListener;
        this.mLongAsrListener = longAsrListener;
        this.mTranslateListener = translateListener;

        this.mAudioSourceType = audioSourceType;

        this.mVadConfig = vadConfig;

        // External audio gets no manager; it enters through onAudioDataFetched instead.
        if (audioSourceType == SogouAsrTranslateEngine.AUDIO_SOURCE_MIC || audioSourceType == SogouAsrTranslateEngine.AUDIO_SOURCE_FILE) {
            mAudioSourceManager = new AudioSourceManager(audioSourceType, audioSourceName, audioRecordListener, sequenceId, audioRecordConfig, mAsrMode);
        } else {
            mAudioSourceManager = null;
        }

        // The pool is created for every strategy, though only the long-mode translation path
        // submits work to it.
        mThreadPool = Executors.newFixedThreadPool(8);

        mContext = context;

        // Only one encoder is created, matching the encode type. All later encode calls branch on
        // the same field, so the other encoder is never touched.
        if (audioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
            mSpeexEncoder = new SpeexEncoder();
        } else if (audioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
            mOpusUtil = new OpusUtil();
            // The encoder is created once per manager. opusEncode later feeds it 320-sample
            // frames.
            mOpusUtil.createOpusEncoder(16000, 1, 6);
        }

        // The energy detector is always built, even when LstmVad will be used. handleMessage only
        // calls it when the configured VAD type is not LSTM. Its wait policy depends on mAsrMode,
        // so it must follow the mixed-mode override.
        mVoiceDetector = DefaultVoiceDetectorFactory.create(
                preprocessListener,
                16000,
                320,
                0L,
                3000L,
                DefaultVoiceDetectorFactory.DynamicVoiceEndWaitPolicy.create(mAsrMode),
                voiceEndWaitMs,
                0,
                true
        );

        this.isNeededTranslate = isNeededTranslate;
        mTranslationMode = translationMode;

        if (isNeededTranslate) {
            // PunctuationUtil is set up here and again after each long-mode final result in
            // onAsrSuccess, so every translated sentence starts from a fresh state.
            PunctuationUtil.initJiangLiyangStrategy();
        }

        this.isEnableAgc = isEnableAgc;

        mAsrEffectInfo = new AsrEffectInfo();

        // mButterflyEngine is still null in a new object, so the model path is always consulted
        // here. getButterflyInstance is a static accessor, and isInited lets an already-loaded
        // model be reused.
        if (strategy == SogouAsrTranslateEngine.ASR_STRATEGY_OFFLINE) {
            if (mButterflyEngine == null) {
                String modelPath = offlineAsrConfig.getModelPath();
                if (!TextUtils.isEmpty(modelPath)) {
                    // An empty model path leaves the engine null. Every later Butterfly call is
                    // skipped by its null check.
                    mButterflyEngine = ButterflyEngine.getButterflyInstance(modelPath);
                }
            }
            // The listener, sequence id and effect info are pointed at this session on every
            // construction, even when the model was already initialised.
            if (mButterflyEngine != null) {
                mButterflyListener = butterflyListener;
                mButterflyEngine.setButterflyListener(butterflyListener);
                mButterflyEngine.setSequenceId(sequenceId);
                mButterflyEngine.setAsrEffectInfo(mAsrEffectInfo);
                if (!mButterflyEngine.isInited()) {
                    mButterflyEngine.initOfflineModel(mAsrMode);
                }
            }
        } else if (strategy == SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE) {
            // The online path has no Butterfly engine. All recognition goes through the HTTP
            // executor built on this protocol.
            mAsrRequestProtocol = new AsrRequestProtocol(
                    audioSourceType,
                    audioEncodeType,
                    deviceInfo,
                    imeInfo,
                    mAsrMode,
                    asrAccent,
                    isZhuYinIME,
                    isDoutuMode,
                    isNeededCandidateWords,
                    type,
                    context.getApplicationContext(),
                    1500,
                    isNeededTranslate,
                    isNeededTraditionalChinese,
                    mAsrEffectInfo
            );
            mVoiceTranslator = new AsrRequestExecutor(mAsrRequestProtocol, 2, mSequenceId);
        } else if (strategy == SogouAsrTranslateEngine.ASR_STRATEGY_MIXED) {
            // Mixed builds both the online protocol and executor and the Butterfly engine.
            // onNewVoiceDetected and accumulateAndEncodeForMixed then feed both in parallel.
            mAsrRequestProtocol = new AsrRequestProtocol(
                    audioSourceType,
                    audioEncodeType,
                    deviceInfo,
                    imeInfo,
                    mAsrMode,
                    asrAccent,
                    isZhuYinIME,
                    isDoutuMode,
                    isNeededCandidateWords,
                    type,
                    context.getApplicationContext(),
                    1500,
                    isNeededTranslate,
                    isNeededTraditionalChinese,
                    mAsrEffectInfo
            );
            mVoiceTranslator = new AsrRequestExecutor(mAsrRequestProtocol, 2, mSequenceId);
            if (mButterflyEngine == null) {
                String modelPath = offlineAsrConfig.getModelPath();
                if (!TextUtils.isEmpty(modelPath)) {
                    mButterflyEngine = ButterflyEngine.getButterflyInstance(modelPath);
                }
            }
            if (mButterflyEngine != null) {
                mButterflyListener = butterflyListener;
                mButterflyEngine.setButterflyListener(butterflyListener);
                mButterflyEngine.setSequenceId(sequenceId);
                mButterflyEngine.setAsrEffectInfo(mAsrEffectInfo);
                if (!mButterflyEngine.isInited()) {
                    mButterflyEngine.initOfflineModel(mAsrMode);
                }
            }

        }

        // With no VadConfig the energy detector is used, and mLstmVad and mVadFrameCacheList stay
        // null.
        int vadType = SogouAsrTranslateEngine.AUDIO_VAD_TYPE_ENERGY;
        if (mVadConfig != null) {
            vadType = mVadConfig.getVadType();
        }

        if (vadType == SogouAsrTranslateEngine.AUDIO_VAD_TYPE_LSTM) {
            String vadConfigPath = mVadConfig.getLstmVadConfig().getConfigDir();
            String vadModelPath = mVadConfig.getLstmVadConfig().getDataDir();

            //使用lstm vad时不开启agc
            this.isEnableAgc = false;
            // If either directory is empty, no LstmVad is created even though LSTM was requested.
            if (!TextUtils.isEmpty(vadConfigPath) && !TextUtils.isEmpty(vadModelPath)) {
                mLstmVad = new LstmVad();
                long initResult = mLstmVad.init(vadConfigPath, vadModelPath);
                LogUtil.log(TAG, "lstmvad init result:" + initResult);
                // An init result of 0 or below counts as failure. It is reported as 3206 to the
                // preprocess listener and the constructor returns at once. The punctuator block
                // below therefore never runs, and isNeedPunctuatorProcess keeps its default of
                // false.
                if (initResult <= 0) {
                    LogUtil.loge(TAG, "vad init failed,init result:"+initResult);

                    synchronized (mPreprocessListenerLock) {
                        if (mPreprocessListener != null) {
                            mPreprocessListener.onVadError(mSequenceId, 3206, "vad init failed", ErrorHint.getHint(3206));
                        }
                    }

                    return;
                } else {
                    // Creates the frame cache and sets the end-of-sentence silence count that
                    // matches strategy and mode.
                    setLstmVad();
                }
            }
        }

        this.isNeedPunctuatorProcess = isNeedPunctuatorProcess;
        if (isNeedPunctuatorProcess) {
            // Punctuator.isPunctuatorInited is a static flag. The first manager that succeeds
            // loads the model, and later managers only reset its state.
            if (!Punctuator.isPunctuatorInited) {
                if (punctuatorConfig != null) {
                    String punctuationModelPath = punctuatorConfig.getPunctuationModelPath();
                    String languageCode = punctuatorConfig.getLanguageCode();
                    if (!TextUtils.isEmpty(punctuationModelPath) && !TextUtils.isEmpty(languageCode)) {
                        long initResult = Punctuator.getInstance().init(punctuationModelPath, languageCode);
                        if (initResult <= 0) {
                            LogUtil.loge(TAG, "punctuator init failed,init result:"+initResult);
                            // On failure the static flag stays false, so the next manager will try
                            // to load the model again.
                            this.isNeedPunctuatorProcess = false;
                        } else {
                            Punctuator.isPunctuatorInited = true;
                            Punctuator.getInstance().reset();
                        }
                    }
                }
            } else {
                // The model is already loaded; reset clears state left by a previous session
                // before this one punctuates.
                Punctuator.getInstance().reset();
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // stop() is a no-op once the status is DEAD, so finalization after a normal session does
        // not touch the audio source again.
        stop();
        super.finalize();
    }

    /**
     * 开始识别语音
     */
    @Override
    public synchronized void start() {
        // Synchronized with pause, stop and release, so these lifecycle calls never interleave on
        // one manager.
        LogUtil.log(TAG, "AsrTranslateManager#start(), mStatus:" + mStatus);
        //初始化类变量
        isManuallyStopRecording = false;
        // The per-session flags are reset before any early return. The network-failure and
        // already-started exits therefore still leave them cleared.
        isVadHandlerQuit = false;
        hasReceivedFinalResult = false;
        hasVadDetectedManualEnd = false;
        hasVadDetectedSentenceEnd = false;
        agcProcessPacketIndex = 0;
        hasSentLastPacket = false;
        mVadFrameNum=0;
        onSpeechBeginTime = 0;
        vadHasFirstDetected = false;
        isOnLongAsrSilent = false;

        // Recorded before the source starts. startCostTime later measures from here to
        // onSpeechBegin.
        startTime = TimeUtil.getCurrentTimeMillis();

        boolean isExternalAudio = (mAudioSourceType == SogouAsrTranslateEngine.AUDIO_SOURCE_EXTERNAL);
        // Only online recognition of device audio needs the network up front. Mixed falls back to
        // Butterfly, and external audio skips the check.
        if (!isExternalAudio && mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE) {
            if (!NetworkUtil.isNetworkAvailable(mContext)) {
                if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT) {
                    synchronized (mShortAsrListenerLock) {
                        if (mShortAsrListener != null) {
                            mShortAsrListener.onShortAsrError(mSequenceId, 1000, "网络不可用", ErrorHint.getHint(1000));
                        }
                    }
                } else {
                    synchronized (mLongAsrListenerLock) {
                        if (mLongAsrListener != null) {
                            mLongAsrListener.onLongAsrError(mSequenceId, 1000, "网络不可用", ErrorHint.getHint(1000));
                        }
                    }
                }
                // Returns before any executor, thread or source is started, so a later start()
                // still counts as a first start if the status is UNINITED.
                return;
            }

        }

        // A second start() while recording is running changes nothing except the flags reset
        // above.
        if (mStatus == STATUS_STARTED) {
            return;
        }

        // Any state other than UNINITED (PAUSED, DEAD or RELEASED) takes the resume path below,
        // which does not rebuild the thread or executor.
        boolean isFirstStart = mStatus == STATUS_UNINITED;
        LogUtil.log(TAG, "AsrTranslateManager # start(),firstStart:" + isFirstStart);

        //短时声音转写开始回调
        if ((mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE || mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_MIXED) && mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT) {
            // The protocol's start time, or 0 when no protocol exists, is sent to the short-mode
            // start callback on every start that gets this far.
            long asrRequestStartTime = 0;
            if (mAsrRequestProtocol != null) {
                asrRequestStartTime = mAsrRequestProtocol.getStartTime();
            }

            synchronized (mShortAsrListenerLock) {
                if (mShortAsrListener != null) {
                    mShortAsrListener.onShortAsrStart(mSequenceId, asrRequestStartTime);
                }
            }
        }
        if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE && mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT && isEnableAgc) {
            // Resets the AGC buffer and decision on each start, so every session decides afresh
            // whether to apply gain.
            initAgc();
        }
        if (isFirstStart) {
            if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE || mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_MIXED) {
                // The executor survives resumes. Only a first start on a fresh manager creates it.
                if (mSentencesAsrExecutor == null) {
                    mSentencesAsrExecutor = new SentencesAsrExecutor(mVoiceTranslator, mAsrStrategy, mAudioEncodeType);
                }
            } else if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_OFFLINE) {
                if (mSentencesAsrExecutor == null) {
                    mSentencesAsrExecutor = new SentencesAsrExecutor(mButterflyEngine, mAsrStrategy);
                }
            }

            if (mAudioSourceType == SogouAsrTranslateEngine.AUDIO_SOURCE_MIC || mAudioSourceType == SogouAsrTranslateEngine.AUDIO_SOURCE_FILE) {
                // Registers before starting, so the source's first callbacks already reach this
                // object.
                mAudioSourceManager.addAudioSourceListener(this);
                mAudioSourceManager.start(true);
            }
            // The PreProcess thread is started before the Handler is created. getLooper waits
            // until the thread's looper exists, so the Handler is never bound to a missing looper.
            mPreProcessThread = new PreProcessThread();
            mPreProcessThread.start();
            // The source was started above, so packets that arrive before this assignment find
            // mVadHandler null and are not queued.
            mVadHandler = new Handler(mPreProcessThread.getLooper(), mPreProcessThread);
        } else {
            // 当前不是第一次start,直接开始录音
            if (mAudioSourceType == SogouAsrTranslateEngine.AUDIO_SOURCE_MIC || mAudioSourceType == SogouAsrTranslateEngine.AUDIO_SOURCE_FILE) {
                // Resumes the existing source without re-registering this listener.
                mAudioSourceManager.start(false);
            }
        }

        if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_OFFLINE || mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_MIXED) {
            if (mButterflyEngine != null) {
                // Butterfly is started on every start, first or resumed, for offline and mixed
                // strategies.
                mButterflyEngine.start();
            }
        }

        // Records the strategy, mode, accent and translate settings so the invocation log shows
        // how the session was configured.
        setMethodInvoke("start", "AsrStrategy=" + mAsrStrategy + "&AsrMode=" + mAsrMode + "&AsrAccent=" + mOnlineAsrAccent + "&isTranslate=" + isNeededTranslate);

    }

    @Override
    public synchronized void pause() {
        boolean isTransitionSuccess = false;
        // Only a STARTED session can pause. PAUSED, DEAD and UNINITED leave the status and the
        // audio source untouched.
        synchronized (mStatusLock) {
            if (mStatus == STATUS_STARTED) {
                mStatus = STATUS_PAUSED;
                isTransitionSuccess = true;
            }
        }
        if (isTransitionSuccess && (mAudioSourceType == SogouAsrTranslateEngine.AUDIO_SOURCE_MIC || mAudioSourceType == SogouAsrTranslateEngine.AUDIO_SOURCE_FILE)) {
            mAudioSourceManager.pause();
        }
        // The pause call is logged whether or not the transition happened.
        setMethodInvoke("pause");
    }

    /**
     * 停止录音
     */
    @Override
    public synchronized void stop() {
        // stop() does not set DEAD itself. It asks the source to stop, and the source's
        // onSpeechEnd or onAudioFetchEnd then moves the status.
        synchronized (mStatusLock) {
            if (mStatus == STATUS_DEAD) {
                return;
            }
            if (mAudioSourceType == SogouAsrTranslateEngine.AUDIO_SOURCE_MIC || mAudioSourceType == SogouAsrTranslateEngine.AUDIO_SOURCE_FILE) {
                mAudioSourceManager.stop();
            }
            // Dropping the AGC buffer stops an unfinished first-packet accumulation from carrying
            // into a later start. initAgc recreates it.
            if (mFirstAgcPackBuffer != null) {
                mFirstAgcPackBuffer = null;
            }
            setMethodInvoke("stop");
        }
    }

    /**
     * 释放所有录音资源及回调，之后将不再接收任何录音、回调。
     * 调用本方法后，该AsrManager对象失效，将无法再次通过start()启动录音。
     */
    @Override
    public synchronized void release() {
        // The sequence below is ordered: stop audio, detach from the source, stop the VAD thread,
        // shut down executors, drop listeners, mark RELEASED, compute statistics, then fire
        // completion callbacks. Callbacks therefore see final figures and no new audio can arrive.
        stop();

        if (mAudioSourceType == SogouAsrTranslateEngine.AUDIO_SOURCE_MIC || mAudioSourceType == SogouAsrTranslateEngine.AUDIO_SOURCE_FILE) {
            if (mAudioSourceManager != null) {
                mAudioSourceManager.removeAudioSourceListener(this);
            }
        }

        // Removes queued raw-data messages and quits the PreProcess looper. The thread's run()
        // then releases the LstmVad.
        quitVadThread();

        if (mSentencesAsrExecutor != null) {
            mSentencesAsrExecutor.shutDown();
        }

        mThreadPool.shutdown();

        if (mAudioRecordListener != null) {
            mAudioRecordListener = null;
        }

        // The preprocess listener is cleared under its lock, so a VAD-thread callback in progress
        // finishes before the reference goes away.
        synchronized (mPreprocessListenerLock) {
            if (mPreprocessListener != null) {
                mPreprocessListener = null;
            }
        }

        //保存log
        if (LogUtil.isDebug()) {
            LogUtil.saveLogToDb();
        }

        // After RELEASED, opusEncode returns null and onSpeechNewData drops incoming data.
        synchronized (mStatusLock) {
            mStatus = STATUS_RELEASED;
        }

        if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE || mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_MIXED) {

            // When translation is on, online statistics are skipped entirely, and the completion
            // callbacks get whatever AsrEffectInfo already holds.
            if (!isNeededTranslate) {
                //最终录音时长与最终识别时长计算及赋值
                startCostTime();

                asrFirstAvailableResponseCostTime();

                asrLastResponseCostTime();

                asrRequestSuccessRate();
            }

        } else if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_OFFLINE) {
            // Offline has no request protocol, so the success rate is not computed.
            startCostTime();

            asrFirstAvailableResponseCostTime();

            asrLastResponseCostTime();
        }

        synchronized (mShortAsrListenerLock) {
            if (mShortAsrListener != null) {
                // Each completion callback runs once: the listener is nulled right after, so a
                // second release() reaches none of them.
                mShortAsrListener.onShortAsrComplete(mSequenceId, getMethodInvokeLog(), mAsrEffectInfo);
                mShortAsrListener = null;
            }
        }

        synchronized (mLongAsrListenerLock) {
            if (mLongAsrListener != null) {
                mLongAsrListener.onLongAsrComplete(mSequenceId, getMethodInvokeLog(), mAsrEffectInfo);
                mLongAsrListener = null;
            }
        }

        //本地识别完成后将AsrEffectInfo通过ButterflyListener回传
        if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_OFFLINE) {
            // Offline sessions also get the effect info through the Butterfly listener, in
            // addition to the short or long completion callback.
            if (mButterflyListener != null) {
                mButterflyListener.onButterflyComplete(mSequenceId, mAsrEffectInfo);
            }
        }

        if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_OFFLINE || mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_MIXED) {
            if (mButterflyEngine != null) {
                // Detaches this session's listener from the Butterfly engine, which may outlive
                // the manager.
                mButterflyEngine.removeButterflyListener();
            }
        }

        long currentTimeMillis = TimeUtil.getCurrentTimeMillis();

        LogUtil.log(TAG, "release(), 时间：" + currentTimeMillis);

        setMethodInvoke("release");

    }

    /**
     * 释放录音资源
     */
    public synchronized void releaseAudioRecord() {
        // Only the audio source is released here; threads, listeners and status are left for
        // release().
        if (mAudioSourceManager != null) {
            mAudioSourceManager.release();
            setMethodInvoke("releaseAudioRecord");
        }
    }

    @Override
    public void onAudioDataFetched(short[] audioData, long packetIndex, boolean isLastPacket) {
        // Entry point for AUDIO_SOURCE_EXTERNAL audio. Packets skip the status check and the
        // all-zero check used by onSpeechNewData, and are routed by strategy and mode into the VAD
        // thread.
        LogUtil.log(TAG, "onAudioDataFetched,audioData.length:" + (audioData != null ? audioData.length : 0) + " packetIndex:" + packetIndex + " isLastPacket:" + isLastPacket);

        // The boolean is turned into the 0/1 flag carried in the Message's arg1. handleMessage
        // compares it with 1.
        int currentPacketIsLastPacket = 0;

        if (isLastPacket) {
            // The last packet marks the session as manually stopped. Offline long mode and
            // long-mode translation both read this.
            isManuallyStopRecording = true;
            LogUtil.log(TAG, "isManuallyStopRecording:" + isManuallyStopRecording);
            currentPacketIsLastPacket = 1;
        }

        // The record listener gets the raw packet and its decibel level before any AGC or VAD
        // processing.
        if (mAudioRecordListener != null) {
            mAudioRecordListener.onAudioDataReceived(mSequenceId, audioData);
            mAudioRecordListener.onVoiceDecibelChanged(mSequenceId, WavUtil.getVoiceDecibel(audioData));
        }

        if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE) {
            if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT) {
                if (isEnableAgc) {
                    // agcProcess returns null while it is still filling its first buffer or when
                    // AGC fails. Those packets are not queued at all.
                    short[] agcAudioData = agcProcess((int) packetIndex, audioData);
                    if (agcAudioData != null) {
                        //送agc数据进行vad处理
                        sendRawDataToVadThread(agcAudioData, currentPacketIsLastPacket, (int) packetIndex);
                    }
                } else {
                    sendRawDataToVadThread(audioData, currentPacketIsLastPacket, (int) packetIndex);
                }
            } else {
                sendRawDataToVadThread(audioData, currentPacketIsLastPacket, (int) packetIndex);
            }

        } else if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_OFFLINE) {
            if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_LONG) {
                // The VAD already reported the end of a sentence but no manual end. A one-sample
                // zero buffer flagged end and manual is sent to close the offline session before
                // the packet itself is queued.
                if (isManuallyStopRecording && hasVadDetectedSentenceEnd && !hasVadDetectedManualEnd) {
                    short[] tempData = new short[]{0};
                    accumulatePcmData(tempData, 1, true, true);
                }
                sendRawDataToVadThread(audioData, currentPacketIsLastPacket, (int) packetIndex);
            } else {

                sendRawDataToVadThread(audioData, currentPacketIsLastPacket, (int) packetIndex);
            }

        } else if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_MIXED) {
            // Mixed strategy applies no AGC; raw audio always goes to the VAD thread.
            sendRawDataToVadThread(audioData, currentPacketIsLastPacket, (int) packetIndex);
        }

    }

    @Override
    public void onAudioError(int errorCode, String errorMessage) {
        // Both the error callback and its log entry depend on the listener being present.
        if (mAudioRecordListener != null) {
            mAudioRecordListener.onAudioRecordError(mSequenceId, errorCode, errorMessage, ErrorHint.getHint(errorCode));
            setMethodInvoke("onAudioRecordError", "errorCode=" + errorCode + "&errorMessage=" + errorMessage);
        }
    }

    @Override
    public void onAudioFetchBegin() {
        // The fetcher's begin event is what marks the session STARTED for external audio.
        synchronized (mStatusLock) {
            mStatus = STATUS_STARTED;
        }
        LogUtil.log(TAG, "onAudioFetchBegin");

        if (mAudioRecordListener != null) {
            mAudioRecordListener.onAudioRecordStart(mSequenceId);
        }
    }

    @Override
    public void onAudioFetchEnd() {
        // The end event sets DEAD, so a later stop() returns immediately.
        synchronized (mStatusLock) {
            mStatus = STATUS_DEAD;
        }
        LogUtil.log(TAG, "onAudioFetchEnd");

        // For external audio, stop and release are reported together, since there is no separate
        // device to free.
        if (mAudioRecordListener != null) {
            mAudioRecordListener.onAudioRecordStop(mSequenceId);
            mAudioRecordListener.onAudioRecordRelease(mSequenceId);
        }
    }

    @Override
    public void onAudioFetchError(int errorCode, String errorMessage) {
        LogUtil.log(TAG, "onAudioFetchError,errorCode:" + errorCode + " errorMessage:" + errorMessage);

        // Fetch errors are always reported as code 2011 with the fetcher's message; its own error
        // code only appears in the log.
        if (mAudioRecordListener != null) {
            // 录音错误
            mAudioRecordListener.onAudioRecordError(mSequenceId, 2011, errorMessage, ErrorHint.getHint(2011));
        }
    }

    @Override
    public void onSpeechBegin(IAudioSource source) {
        LogUtil.log(TAG, "onSpeechBegin，mStatus = STATUS_STARTED");
        // The status and the speech-begin timestamp change together under the lock, so a
        // concurrent stop sees a consistent state.
        synchronized (mStatusLock) {
            mStatus = STATUS_STARTED;
            onSpeechBeginTime = TimeUtil.getCurrentTimeMillis();
            setMethodInvoke("onSpeechBegin");
        }
    }

    @Override
    public void onSpeechNewData(IAudioSource source, Object obj, long packetIndex, long sampleIndex, int flag) {

        // Data arriving after the session ended or was released is dropped before any listener or
        // VAD sees it.
        if (mStatus == STATUS_DEAD || mStatus == STATUS_RELEASED) {
            return;
        }

        // The source delivers 16-bit samples as an Object; the cast assumes a short[] payload.
        short[] audioData = (short[]) obj;

        // Flag 1 marks the source's final packet, which counts as a manual stop.
        if (flag == 1) {
            isManuallyStopRecording = true;
            LogUtil.log(TAG, "isManuallyStopRecording:" + isManuallyStopRecording);
        }
        // A null buffer counts as length 0, so the zero check and the logging do not index it.
        int audioDataLength = audioData != null ? audioData.length : 0;
        LogUtil.log(TAG, "onSpeechNewData,audioDataLength:" + audioDataLength + " packIndex:" + packetIndex + " sampleIndex:" + sampleIndex + " flag:" + flag);
        // 检测音频数据是否全为0
        checkAllAudioZero(audioData, audioDataLength);

        // Listeners see each raw packet and its level before AGC or VAD changes it.
        if (mAudioRecordListener != null) {
            mAudioRecordListener.onAudioDataReceived(mSequenceId, audioData);
            mAudioRecordListener.onVoiceDecibelChanged(mSequenceId, WavUtil.getVoiceDecibel(audioData));
        }

        if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE) {
            if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT) {
                if (isEnableAgc) {
                    // With AGC, the session's own counter agcProcessPacketIndex numbers packets,
                    // not the source's index. It only advances when agcProcess returns audio, so
                    // the first forwarded AGC packet (the whole buffered start) is index 1.
                    short[] agcAudioData = agcProcess((int) packetIndex, audioData);
                    if (agcAudioData != null) {
                        agcProcessPacketIndex++;
                        //送agc数据进行vad处理
                        sendRawDataToVadThread(agcAudioData, flag, agcProcessPacketIndex);
                    }
                } else {
                    // LstmVad sessions without AGC check here whether speech has begun within the
                    // allowed wait.
                    if (mVadConfig != null && mVadConfig.getVadType() == SogouAsrTranslateEngine.AUDIO_VAD_TYPE_LSTM) {
                        checkMaxBeginWaitTime();
                    }
                    sendRawDataToVadThread(audioData, flag, (int) packetIndex);
                }
            } else {
                sendRawDataToVadThread(audioData, flag, (int) packetIndex);
            }
        } else if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_OFFLINE) {
            if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_LONG) {
                // Same closing step as in onAudioDataFetched, but it calls the executor's
                // offLineAsr directly.
                if (isManuallyStopRecording && hasVadDetectedSentenceEnd && !hasVadDetectedManualEnd) {
                    short[] tempData = new short[]{0};
                    if (mSentencesAsrExecutor != null) {
                        mSentencesAsrExecutor.offLineAsr(tempData, 1, true, true);
                    }
                }
                sendRawDataToVadThread(audioData, flag, (int) packetIndex);
            } else {

                sendRawDataToVadThread(audioData, flag, (int) packetIndex);
            }

        } else if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_MIXED) {
            // In mixed mode the begin-wait check only applies to short mode with LSTM, which is
            // the only mode mixed allows.
            if (mVadConfig != null && mVadConfig.getVadType() == SogouAsrTranslateEngine.AUDIO_VAD_TYPE_LSTM && mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT) {
                checkMaxBeginWaitTime();
            }
            sendRawDataToVadThread(audioData, flag, (int) packetIndex);
        }

    }

    /**
     * 检测开始录音后500毫秒内的音频数据是否全部为0,超过500毫秒仍全为0则回调录音错误
     */
    private void checkAllAudioZero(short[] audioData, int audioDataLength) {
        // For example, if onSpeechBeginTime is 1000 and the current time is 1600, the 600 ms gap
        // exceeds 500. While the flag is still true, error 2012 is sent on this packet and on
        // every later one.
        if (TimeUtil.getCurrentTimeMillis() - onSpeechBeginTime > 500) {
            if (isAudioAllZero && mAudioRecordListener != null) {
                mAudioRecordListener.onAudioRecordError(mSequenceId, 2012, "read data all zero before 500 milli secs", "音频读取无效");
            }

            return;
        }

        // Within the first 500 ms, one non-zero sample anywhere clears the flag for the rest of
        // the session.
        if (isAudioAllZero && audioDataLength > 0) {
            for (int i = 0; i < audioDataLength; i++) {
                if (audioData[i] != 0) {
                    isAudioAllZero = false;
                    break;
                }
            }
        }
    }

    private void cacheVadFrame(int wavLength, int packetIndex) {
        // wavLength comes from the LstmVad call just made. Zero means the VAD produced no output
        // for this packet and nothing is cached.
        if (wavLength > 0) {
            // The VAD's output is a sequence of 160-sample frames: frame i starts at sample i*160.
            // With frameNum 3, the copies start at 0, 160 and 320.
            short[] wavData = mLstmVad.getWavData();
            int frameNum = mLstmVad.getVadFrameNum();

            // Adds to the running session total; the count for this packet is used for the split
            // below.
            mVadFrameNum += frameNum;

            LogUtil.log(TAG, "mVadFrameNum:" + mVadFrameNum + " CurrentFrameNum:" + frameNum);

            if (frameNum > 0) {
                for (int i = 0; i < frameNum; i++) {
                    short[] frameWavData = new short[160];
                    System.arraycopy(wavData, i * 160, frameWavData, 0, 160);
                    String frameType = mLstmVad.getFrameType(i);
                    // The last frame type is remembered even for frames that are not cached, so
                    // onSpeechEnd sees the true final VAD state.
                    mCurrentVadType = frameType;

                    LogUtil.log("packetIndex:" + packetIndex + " frameNum:" + frameNum + " index:" + i + " frameType:" + frameType + " frameWavData:" + frameWavData);
                    // Only frames VadFrame accepts as available are cached and shown to the
                    // preprocess listener. Other frames are dropped from the upload.
                    if (VadFrame.isFrameAvailable(frameType)) {
                        VadFrame frame = new VadFrame(frameWavData, frameType, 160);
                        mVadFrameCacheList.add(frame);

                        synchronized (mPreprocessListenerLock) {
                            if (mPreprocessListener != null) {
                                mPreprocessListener.onVadAudioGenerate(frameWavData);
                            }
                        }
                    }

                    // Begin detection runs for every frame, cached or not, so vadHasFirstDetected
                    // can be set by a begin frame.
                    onSentenceBegin(frameType);


                    // Online long mode reports a new sentence start to the long listener for each
                    // begin frame.
                    if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE && mAsrMode == SogouAsrTranslateEngine.ASR_MODE_LONG) {
                        if (!TextUtils.isEmpty(frameType) && VadFrame.isSentenceBegin(frameType)) {
                            onLongAsrStart();
                        }
                    }
                }
            }

            // A negative packet index means the final packet. During long-mode silence, the VAD is
            // released as soon as that packet is processed.
            if (isOnLongAsrSilent && packetIndex < 0) {
                LogUtil.log(TAG, "isOnLongAsrSilent&&packetIndex<0");
                //长时静默后收到最后一包时释放vad
                mLstmVad.release();
            }
        }
    }

    /**
     * Packs cached 160-sample frames into encoder packets of 6 frames (Speex) or 2 (Opus). Each
     * full packet is sent with begin, end and manual flags, and consumed frames are removed from
     * the cache. Runs only on the PreProcess thread and always returns true.
     */
    private boolean accumulateAndEncode(int size, int isLastPacket) {
        boolean sentenceBegin = false;
        boolean sentenceEnd;
        boolean manualEnd;

        int totalSize = 0;
        // The short branch sends at most one final packet, guarded by hasSentLastPacket. The long
        // branch (else) marks sentence ends without ending the session until the last packet.
        if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT) {
            // On the last packet every cached frame is flushed and padded with zeros to a whole
            // packet, whether or not an end frame was seen.
            if (isLastPacket == 1) {
                if (!hasSentLastPacket) {

                    int frameNumOfAudioPacket = 0;
                    byte[] encode = null;

                    if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                        frameNumOfAudioPacket = 6;
                    } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                        frameNumOfAudioPacket = 2;
                    }

                    // count is how many whole packets the cache holds. For example, Speex with 8
                    // cached frames gives count 1 with remainder 2; Opus with 1 frame gives count
                    // 0.
                    int count = size / frameNumOfAudioPacket;
                    LogUtil.log(TAG, "count:" + count);
                    if (count == 0) {
                        ArrayList<short[]> lastListShort = new ArrayList<>();
                        //不足以组成一包的vad帧补零后全部发出去
                        for (VadFrame vadFrame : mVadFrameCacheList) {
                            if (vadFrame != null) {
                                lastListShort.add(vadFrame.getAudioData());
                                if (!sentenceBegin) {
                                    sentenceBegin = VadFrame.isSentenceBegin(vadFrame.getFrameType());
                                }
                            }

                        }
                        // With fewer frames than one packet, zeros fill the gap. Opus with 1
                        // cached frame adds 160 zeros, giving 320 samples, exactly one Opus frame.
                        short[] fillShort = new short[160 * (frameNumOfAudioPacket - size)];
                        lastListShort.add(fillShort);

                        short[] audioData = ShortByteUtil.shortMergerAll(lastListShort);

                        if (audioData != null) {
                            if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                                encode = mSpeexEncoder.encode(audioData);
                            } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                                // 320 is both the Opus frame size and the merged length of a
                                // 2-frame packet.
                                encode = opusEncode(audioData, 320);
                            }
                        }

                        sentenceEnd = true;
                        manualEnd = true;

                        // The one padded packet carries both end flags, closing the short session.
                        accumulateEncodeData(encode, sentenceBegin, sentenceEnd, manualEnd);

                        mVadFrameCacheList.clear();
                        hasSentLastPacket = true;

                        // After the final packet, the VAD thread stops so no further audio is
                        // packed or sent.
                        quitVadThread();
                    } else {
                        // totalSize is the number of frames that form whole packets; the remainder
                        // is left for the padded final packet.
                        totalSize = frameNumOfAudioPacket * count;
                        int remainder = size - totalSize;
                        LogUtil.log(TAG, "remainder:" + remainder);
                        // An exact multiple sends count packets, and only the one ending at the
                        // last frame carries the end flags. Speex with 12 frames sends after j=5
                        // and j=11, and the second is final.
                        if (remainder == 0) {
                            ArrayList<short[]> tempList = new ArrayList<>();

                            for (int j = 0; j < size; j++) {
                                VadFrame vadFrame = mVadFrameCacheList.get(j);
                                String frameType = vadFrame.getFrameType();
                                short[] audioData = vadFrame.getAudioData();

                                if (!sentenceBegin) {
                                    sentenceBegin = VadFrame.isSentenceBegin(frameType);
                                }

                                tempList.add(audioData);

                                // A packet is emitted each time j+1 reaches a multiple of the
                                // packet size, and tempList is cleared after it.
                                if ((j + 1) % frameNumOfAudioPacket == 0) {
                                    sentenceEnd = false;
                                    manualEnd = false;

                                    encode = null;
                                    audioData = ShortByteUtil.shortMergerAll(tempList);
                                    if (audioData != null) {
                                        if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                                            encode = mSpeexEncoder.encode(audioData);
                                        } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                                            encode = opusEncode(audioData, 320);
                                        }
                                    }

                                    // Only the packet that uses the last cached frame gets the end
                                    // flags.
                                    if (j == size - 1) {
                                        sentenceEnd = true;
                                        manualEnd = true;
                                    }

                                    accumulateEncodeData(encode, sentenceBegin, sentenceEnd, manualEnd);
                                    LogUtil.log(TAG, "remainder==0,isBegin:" + sentenceBegin + "isManualEnd:" + manualEnd);
                                    tempList.clear();

                                    // The cache is emptied only after the final packet, which
                                    // keeps it from being re-sent by a later message.
                                    if (manualEnd) {
                                        mVadFrameCacheList.clear();
                                        hasSentLastPacket = true;

                                        quitVadThread();
                                    }
                                }
                            }
                        } else if (remainder > 0) {
                            // Speex with 8 frames: the first 6 form a packet at k=5. Frames 6 and
                            // 7 are collected, and at k=7 640 zeros ((6-2)*160) complete the final
                            // packet.
                            ArrayList<short[]> tempList = new ArrayList<>();

                            for (int k = 0; k <size; k++){
                                VadFrame vadFrame = mVadFrameCacheList.get(k);
                                String frameType = vadFrame.getFrameType();
                                short[] audioData = vadFrame.getAudioData();

                                if (!sentenceBegin) {
                                    sentenceBegin = VadFrame.isSentenceBegin(frameType);
                                }

                                tempList.add(audioData);

                                // Frames before totalSize form ordinary packets; frames after it
                                // wait for the padded last packet.
                                if (k < totalSize) {
                                    if ((k + 1) % frameNumOfAudioPacket == 0) {
                                        sentenceEnd = false;
                                        manualEnd = false;

                                        encode = null;
                                        audioData = ShortByteUtil.shortMergerAll(tempList);
                                        if (audioData != null) {
                                            if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                                                encode = mSpeexEncoder.encode(audioData);
                                            } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                                                encode = opusEncode(audioData, 320);
                                            }
                                        }
                                        LogUtil.log(TAG, "remainder>0,isBegin:" + sentenceBegin + "isManualEnd:" + manualEnd);
                                        accumulateEncodeData(encode, sentenceBegin, sentenceEnd, manualEnd);
                                        tempList.clear();
                                    }
                                } else {
                                    if (k == size - 1) {
                                        // The padding is the missing frame count times 160, sized
                                        // so the merged buffer is exactly one packet.
                                        tempList.add(new short[(frameNumOfAudioPacket - remainder) * 160]);
                                        sentenceEnd = true;
                                        manualEnd = true;

                                        encode = null;
                                        audioData = ShortByteUtil.shortMergerAll(tempList);

                                        if (audioData != null) {
                                            if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                                                encode = mSpeexEncoder.encode(audioData);
                                            } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                                                encode = opusEncode(audioData, 320);
                                            }
                                        }

                                        accumulateEncodeData(encode, sentenceBegin, sentenceEnd, manualEnd);
                                        LogUtil.log(TAG, "remainder>0,isBegin:" + sentenceBegin + "isManualEnd:" + manualEnd);

                                        // Here the cache is left as is, but hasSentLastPacket
                                        // stops the short branch from sending again.
                                        hasSentLastPacket = true;
                                        quitVadThread();

                                        tempList.clear();
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Streaming case for short mode: whole packets are sent as frames arrive, and an
                // end-of-sentence frame closes the session early.
                int frameNumOfAudioPacket = 0;
                byte[] encode = null;

                if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                    frameNumOfAudioPacket = 6;
                } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                    frameNumOfAudioPacket = 2;
                }
                ArrayList<short[]> tempListShort = new ArrayList<>();
                // removeIndex records the last frame already sent. -1 means nothing was sent and
                // the whole cache stays for the next message.
                int removeIndex = -1;
                for (int i = 0; i < size; i++) {
                    VadFrame vadFrame = mVadFrameCacheList.get(i);
                    String frameType = vadFrame.getFrameType();
                    short[] audioData = vadFrame.getAudioData();

                    // sentenceBegin stays true from the first begin frame until a packet carrying
                    // it has been sent, then resets.
                    if (!sentenceBegin) {
                        sentenceBegin = VadFrame.isSentenceBegin(frameType);
                    }

                    tempListShort.add(audioData);

                    LogUtil.log(TAG, "frameType:" + frameType + " isEos:" + VadFrame.isEosFrame(frameType));

                    // An end frame closes short-mode recognition right away, whether or not its
                    // packet is full.
                    if (VadFrame.isEosFrame(frameType)) {
                        // The end frame completed a packet, so it is sent as-is with both end
                        // flags.
                        if (tempListShort.size() == frameNumOfAudioPacket) {
                            encode = null;
                            audioData = ShortByteUtil.shortMergerAll(tempListShort);

                            if (audioData != null) {
                                if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                                    encode = mSpeexEncoder.encode(audioData);
                                } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                                    encode = opusEncode(audioData, 320);
                                }
                            }

                            sentenceEnd = true;
                            manualEnd = true;

                            accumulateEncodeData(encode, sentenceBegin, sentenceEnd, manualEnd);

                            tempListShort.clear();

                            hasSentLastPacket = true;

                            quitVadThread();

                            removeIndex = i;

                        } else {
                            //最后一包补足
                            tempListShort.add(new short[(frameNumOfAudioPacket - tempListShort.size()) * 160]);
                            // The end frame arrived mid-packet. For example, Speex with 4
                            // collected frames gets 2*160 = 320 zeros so the encoder still
                            // receives a whole packet.
                            encode = null;
                            audioData = ShortByteUtil.shortMergerAll(tempListShort);

                            if (audioData != null) {
                                if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                                    encode = mSpeexEncoder.encode(audioData);
                                } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                                    encode = opusEncode(audioData, 320);
                                }
                            }

                            sentenceEnd = true;
                            manualEnd = true;

                            accumulateEncodeData(encode, sentenceBegin, sentenceEnd, manualEnd);

                            tempListShort.clear();

                            // The cache is trimmed up to this frame below; the VAD thread has
                            // already been told to quit.
                            removeIndex = i;

                            hasSentLastPacket = true;
                            quitVadThread();
                        }
                    } else {
                        // Ordinary full packet with no end frame: sent with both end flags false.
                        if (tempListShort.size() == frameNumOfAudioPacket) {
                            encode = null;
                            audioData = ShortByteUtil.shortMergerAll(tempListShort);

                            if (audioData != null) {
                                if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                                    encode = mSpeexEncoder.encode(audioData);
                                } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                                    encode = opusEncode(audioData, 320);
                                }
                            }

                            sentenceEnd = false;
                            manualEnd = false;

                            accumulateEncodeData(encode, sentenceBegin, sentenceEnd, manualEnd);
                            tempListShort.clear();

                            // Advancing removeIndex after each full packet leaves only the
                            // incomplete tail cached. With Opus and frames f0 to f2, f0 and f1 are
                            // sent and f2 waits for the next message.
                            removeIndex = i;
                            // Only the packet that contained the begin frame reports a sentence
                            // begin.
                            sentenceBegin = false;
                        }
                    }
                }
                // Removes the first removeIndex+1 frames, the ones already packed. With
                // removeIndex -1, nothing is removed.
                Iterator<VadFrame> iterator = mVadFrameCacheList.iterator();
                int index = 0;
                while (iterator.hasNext() && index != removeIndex + 1) {
                    iterator.next();
                    iterator.remove();
                    index++;
                }
            }
        } else {
            // Long-mode last packet: same padding and splitting as the short case. It closes the
            // session with manual end but needs no hasSentLastPacket guard, since the thread is
            // quit after sending.
            if (isLastPacket == 1) {
                int frameNumOfAudioPacket = 0;
                byte[] encode = null;

                if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                    frameNumOfAudioPacket = 6;
                } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                    frameNumOfAudioPacket = 2;
                }

                int count = size / frameNumOfAudioPacket;
                LogUtil.log(TAG, "count:" + count);
                // Fewer cached frames than one packet: all of them plus zero padding go out as a
                // single final packet.
                if (count == 0) {
                    ArrayList<short[]> lastListShort = new ArrayList<>();
                    //不足以组成一包的vad帧补零后全部发出去
                    for (VadFrame vadFrame : mVadFrameCacheList) {
                        if (vadFrame != null) {
                            lastListShort.add(vadFrame.getAudioData());
                            if (!sentenceBegin) {
                                sentenceBegin = VadFrame.isSentenceBegin(vadFrame.getFrameType());
                            }
                        }
                    }
                    short[] fillShort = new short[160 * (frameNumOfAudioPacket - size)];
                    lastListShort.add(fillShort);

                    short[] audioData = ShortByteUtil.shortMergerAll(lastListShort);

                    if (audioData != null) {
                        if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                            encode = mSpeexEncoder.encode(audioData);
                        } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                            encode = opusEncode(audioData, 320);
                        }
                    }

                    sentenceEnd = true;
                    manualEnd = true;

                    accumulateEncodeData(encode, sentenceBegin, sentenceEnd, manualEnd);

                    // The cache is emptied before the thread quits, so no frame is carried into a
                    // later session.
                    mVadFrameCacheList.clear();

                    quitVadThread();
                } else {
                    // Example: Opus with 5 frames gives count 2 and remainder 1. Packets go out
                    // after i=1 and i=3, and frame 4 plus 160 zeros forms the final one.
                    totalSize = frameNumOfAudioPacket * count;
                    int remainder = size - totalSize;
                    LogUtil.log(TAG, "remainder:" + remainder);
                    // With no remainder, the final whole packet itself carries the manual end.
                    if (remainder == 0) {
                        ArrayList<short[]> tempList = new ArrayList<>();

                        for (int j = 0; j < size; j++) {
                            VadFrame vadFrame = mVadFrameCacheList.get(j);
                            String frameType = vadFrame.getFrameType();
                            short[] audioData = vadFrame.getAudioData();

                            if (!sentenceBegin) {
                                sentenceBegin = VadFrame.isSentenceBegin(frameType);
                            }

                            tempList.add(audioData);

                            if ((j + 1) % frameNumOfAudioPacket == 0) {
                                sentenceEnd = false;
                                manualEnd = false;

                                encode = null;
                                audioData = ShortByteUtil.shortMergerAll(tempList);
                                if (audioData != null) {
                                    if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                                        encode = mSpeexEncoder.encode(audioData);
                                    } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                                        encode = opusEncode(audioData, 320);
                                    }
                                }

                                if (j == size - 1) {
                                    sentenceEnd = true;
                                    manualEnd = true;
                                }

                                accumulateEncodeData(encode, sentenceBegin, sentenceEnd, manualEnd);
                                LogUtil.log(TAG, "remainder==0,isBegin:" + "false" + "isManualEnd:" + manualEnd);
                                tempList.clear();

                                // Each long-mode packet reports begin at most once, so a begin
                                // frame in one packet does not mark the next.
                                sentenceBegin = false;

                                if (manualEnd) {
                                    mVadFrameCacheList.clear();
                                    quitVadThread();
                                }
                            }
                        }
                    } else if (remainder > 0) {
                        ArrayList<short[]> tempList = new ArrayList<>();

                        // Leftover frames after the whole packets are padded into one final packet
                        // flagged as a manual end.
                        for (int i = 0; i < size; i++) {
                            VadFrame vadFrame = mVadFrameCacheList.get(i);
                            String frameType = vadFrame.getFrameType();
                            short[] audioData = vadFrame.getAudioData();

                            if (!sentenceBegin) {
                                sentenceBegin = VadFrame.isSentenceBegin(frameType);
                            }

                            tempList.add(audioData);

                            if (i < totalSize) {
                                if ((i + 1) % frameNumOfAudioPacket == 0) {
                                    sentenceEnd = false;
                                    manualEnd = false;

                                    encode = null;
                                    audioData = ShortByteUtil.shortMergerAll(tempList);
                                    if (audioData != null) {
                                        if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                                            encode = mSpeexEncoder.encode(audioData);
                                        } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                                            encode = opusEncode(audioData, 320);
                                        }
                                    }
                                    LogUtil.log(TAG, "remainder>0,isBegin:" + sentenceBegin + "isManualEnd:" + manualEnd);
                                    accumulateEncodeData(encode, sentenceBegin, sentenceEnd, manualEnd);
                                    tempList.clear();

                                    sentenceBegin = false;
                                }
                            } else {
                                if (i == size - 1) {
                                    // Padding equals (frames per packet - remainder) * 160. For
                                    // the Opus example above, that is 160 zeros.
                                    tempList.add(new short[(frameNumOfAudioPacket - remainder) * 160]);
                                    sentenceEnd = true;
                                    manualEnd = true;

                                    encode = null;
                                    audioData = ShortByteUtil.shortMergerAll(tempList);

                                    if (audioData != null) {
                                        if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                                            encode = mSpeexEncoder.encode(audioData);
                                        } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                                            encode = opusEncode(audioData, 320);
                                        }
                                    }

                                    accumulateEncodeData(encode, sentenceBegin, sentenceEnd, manualEnd);
                                    LogUtil.log(TAG, "remainder>0,isBegin:" + sentenceBegin + "isManualEnd:" + manualEnd);

                                    // Unlike the remainder-0 branch, the cache is not cleared
                                    // here; the thread quits, so the cache is not read again.
                                    quitVadThread();

                                    tempList.clear();

                                    sentenceBegin = false;
                                }
                            }
                        }
                    }
                }
            } else {
                // Long-mode streaming: an end frame closes the current sentence (end true, manual
                // false) while the session keeps running for the next sentence.
                int frameNumOfAudioPacket = 0;
                byte[] encode = null;

                if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                    frameNumOfAudioPacket = 6;
                } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                    frameNumOfAudioPacket = 2;
                }
                ArrayList<short[]> tempListShort = new ArrayList<>();
                int removeIndex = -1;
                for (int i = 0; i < size; i++) {
                    VadFrame vadFrame = mVadFrameCacheList.get(i);
                    String frameType = vadFrame.getFrameType();
                    short[] audioData = vadFrame.getAudioData();

                    if (!sentenceBegin) {
                        sentenceBegin = VadFrame.isSentenceBegin(frameType);
                    }

                    tempListShort.add(audioData);

                    LogUtil.log(TAG, "frameType:" + frameType + " isEos:" + VadFrame.isEosFrame(frameType));

                    // The end frame flushes the current partial packet, so the next sentence
                    // starts in a fresh packet.
                    if (VadFrame.isEosFrame(frameType)) {
                        if (tempListShort.size() == frameNumOfAudioPacket) {
                            encode = null;
                            audioData = ShortByteUtil.shortMergerAll(tempListShort);

                            if (audioData != null) {
                                if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                                    encode = mSpeexEncoder.encode(audioData);
                                } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                                    encode = opusEncode(audioData, 320);
                                }
                            }

                            // 长时句尾，不是手动结束
                            sentenceEnd = true;
                            // manualEnd false lets the executor treat this as the end of one
                            // sentence, not the end of the session.
                            manualEnd = false;

                            accumulateEncodeData(encode, sentenceBegin, sentenceEnd, manualEnd);

                            tempListShort.clear();

                            // Frames up to and including the end frame are dropped from the cache
                            // below.
                            removeIndex = i;

                            sentenceBegin = false;

                        } else {
                            //最后一包补足
                            tempListShort.add(new short[(frameNumOfAudioPacket - tempListShort.size()) * 160]);
                            // A partial packet at the end of a sentence is zero-padded to a whole
                            // packet before encoding.
                            encode = null;
                            audioData = ShortByteUtil.shortMergerAll(tempListShort);

                            if (audioData != null) {
                                if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                                    encode = mSpeexEncoder.encode(audioData);
                                } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                                    encode = opusEncode(audioData, 320);
                                }
                            }

                            sentenceEnd = true;
                            manualEnd = false;

                            accumulateEncodeData(encode, sentenceBegin, sentenceEnd, manualEnd);

                            tempListShort.clear();

                            removeIndex = i;

                            sentenceBegin = false;
                        }
                    } else {
                        // A full packet inside a sentence is streamed with both end flags false.
                        if (tempListShort.size() == frameNumOfAudioPacket) {
                            encode = null;
                            audioData = ShortByteUtil.shortMergerAll(tempListShort);

                            if (audioData != null) {
                                if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                                    encode = mSpeexEncoder.encode(audioData);
                                } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                                    encode = opusEncode(audioData, 320);
                                }
                            }

                            sentenceEnd = false;
                            manualEnd = false;

                            accumulateEncodeData(encode, sentenceBegin, sentenceEnd, manualEnd);
                            tempListShort.clear();

                            removeIndex = i;

                            sentenceBegin = false;

                        }
                    }
                }
                // Same prefix trim as the short branch: packed frames go, any incomplete tail
                // waits for the next message.
                Iterator<VadFrame> iterator = mVadFrameCacheList.iterator();
                int index = 0;
                while (iterator.hasNext() && index != removeIndex + 1) {
                    iterator.next();
                    iterator.remove();
                    index++;
                }
            }
        }
        return true;
    }

    /**
     * Mixed-strategy version of the packing. Each encoded packet goes to the online executor, and
     * the same raw samples go to the Butterfly engine. In short mode the session ends on the first
     * end frame or the last packet, at most once through hasSentLastPacket.
     */
    private boolean accumulateAndEncodeForMixed(int size, int isLastPacket) {

        boolean sentenceBegin = false;

        int frameNumOfAudioPacket = 0;

        if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
            frameNumOfAudioPacket = 6;
        } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
            frameNumOfAudioPacket = 2;
        }
        ArrayList<short[]> tempListShort = new ArrayList<>();
        int removeIndex = -1;
        for (int i = 0; i < size; i++) {
            VadFrame vadFrame = mVadFrameCacheList.get(i);
            String frameType = vadFrame.getFrameType();
            short[] audioData = vadFrame.getAudioData();

            // Any begin frame inside the group marks the packet about to be sent as a sentence
            // begin.
            if (VadFrame.isSentenceBegin(frameType)) {
                sentenceBegin = true;
            }

            tempListShort.add(audioData);
            // listSize includes the frame just added, so it reaches frameNumOfAudioPacket exactly
            // when a packet is complete.
            int listSize = tempListShort.size();

            LogUtil.log(TAG, "frameType:" + frameType + " isEos:" + VadFrame.isEosFrame(frameType));

            byte[] encode = null;
            // An end frame finishes short-mode recognition whether the packet is full (sent as-is)
            // or partial (padded below).
            if (VadFrame.isEosFrame(frameType)) {
                if (listSize == frameNumOfAudioPacket) {
                    audioData = ShortByteUtil.shortMergerAll(tempListShort);

                    if (audioData != null) {
                        if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                            encode = mSpeexEncoder.encode(audioData);
                        } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                            encode = opusEncode(audioData, 320);
                        }
                    }
                    // Both the encoded packet and the raw merged samples are sent with end flags,
                    // and the begin flag is passed as false.
                    if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT) {
                        if (!hasSentLastPacket) {
                            accumulateEncodeData(encode, false, true, true);
                            //动态纠错引擎送数据
                            if (mButterflyEngine != null) {
                                mButterflyEngine.receiveData(audioData, audioData.length, true);
                            }
                            hasSentLastPacket = true;
                            quitVadThread();
                        }
                        // Returns before any cache trimming; the thread has been told to quit, so
                        // the cache is not read again.
                        return true;
                    }
                    // Reached only when the mode is not short, where an end frame just resets the
                    // group.
                    tempListShort.clear();
                } else {
                    //最后一包补足
                    tempListShort.add(new short[(frameNumOfAudioPacket - listSize) * 160]);
                    // Padding, for example (2-1)*160 = 160 zeros for Opus, makes the encoded
                    // payload a whole packet. Butterfly receives the padded samples too.
                    audioData = ShortByteUtil.shortMergerAll(tempListShort);

                    if (audioData != null) {
                        if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                            encode = mSpeexEncoder.encode(audioData);
                        } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                            encode = opusEncode(audioData, 320);
                        }
                    }
                    if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT) {
                        if (!hasSentLastPacket) {
                            accumulateEncodeData(encode, false, true, true);
                            //动态纠错引擎送数据
                            if (mButterflyEngine != null) {
                                mButterflyEngine.receiveData(audioData, audioData.length, true);
                            }
                            hasSentLastPacket = true;
                            quitVadThread();
                        }
                        return true;
                    }
                    tempListShort.clear();
                }
            } else {
                // An incomplete group with no end frame normally waits in the cache, unless this
                // is the last packet.
                if (listSize != frameNumOfAudioPacket) {
                    if (isLastPacket == 1) {
                        // 最后一包不足一个包时直接发出
                        if (listSize > 0) {
                            // On the last packet an incomplete group is sent without zero padding,
                            // unlike accumulateAndEncode.
                            audioData = ShortByteUtil.shortMergerAll(tempListShort);

                            if (audioData != null) {
                                if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                                    encode = mSpeexEncoder.encode(audioData);
                                } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                                    encode = opusEncode(audioData, 320);
                                }
                            }
                            if (!hasSentLastPacket) {
                                accumulateEncodeData(encode, sentenceBegin, true, true);
                                //动态纠错引擎送数据
                                if (mButterflyEngine != null) {
                                    mButterflyEngine.receiveData(audioData, audioData.length, true);
                                }
                                hasSentLastPacket = true;
                                quitVadThread();
                            }
                            return true;
                        }
                        // Fallback final call: a one-byte payload and a one-sample buffer carry
                        // the end flags when there is nothing to merge.
                        if (!hasSentLastPacket) {
                            accumulateEncodeData(new byte[]{0}, sentenceBegin, true, true);
                            if (mButterflyEngine != null) {
                                mButterflyEngine.receiveData(new short[]{0}, 1, true);
                            }
                            hasSentLastPacket = true;
                            quitVadThread();
                        }
                        return true;
                    }
                    // Skipping the trimming bookkeeping keeps these frames in the cache for the
                    // next message.
                    continue;
                }

                // A complete group with no end frame is merged and encoded here.
                audioData = ShortByteUtil.shortMergerAll(tempListShort);

                if (audioData != null) {
                    if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                        encode = mSpeexEncoder.encode(audioData);
                    } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                        encode = opusEncode(audioData, 320);
                    }
                }

                if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT) {
                    if (isLastPacket != 1) {
                        // A regular mid-stream packet: both the online and the Butterfly paths get
                        // it with end false.
                        accumulateEncodeData(encode, sentenceBegin, false, false);
                        //动态纠错引擎送数据
                        if (mButterflyEngine != null) {
                            mButterflyEngine.receiveData(audioData, audioData.length, false);
                        }
                    } else if (!hasSentLastPacket) {
                        // A complete group on the last packet is the final one and closes both
                        // paths.
                        accumulateEncodeData(encode, sentenceBegin, true, true);
                        //动态纠错引擎送数据
                        if (mButterflyEngine != null) {
                            mButterflyEngine.receiveData(audioData, audioData.length, true);
                        }
                        hasSentLastPacket = true;
                        quitVadThread();
                        return true;
                    }
                }
                // Reached only after a complete group has been sent, so the next frames start a
                // fresh group.
                tempListShort.clear();
            }
            // removeIndex advances only past sent groups; the continue above skips this for
            // incomplete ones.
            removeIndex = i;
            sentenceBegin = false;
        }
        // If every cached frame was consumed, clearing is cheaper than walking the iterator.
        if ((removeIndex + 1) == size) {
            mVadFrameCacheList.clear();
        } else {
            // Otherwise only the sent prefix is removed and the incomplete tail stays cached.
            Iterator<VadFrame> iterator = mVadFrameCacheList.iterator();
            int index = 0;
            while (iterator.hasNext() && index != removeIndex + 1) {
                iterator.next();
                iterator.remove();
                index++;
            }
        }
        return true;
    }


    @Override
    public synchronized void onNoVoiceDetected(boolean isSessionEnd, Object obj) {
        synchronized (mLongAsrListenerLock) {
            if (mLongAsrListener != null) {
                mLongAsrListener.onLongAsrSilent(mSequenceId);
                // cacheVadFrame reads this flag to release the LstmVad when the final packet
                // arrives during silence.
                isOnLongAsrSilent = true;
            }
        }
        setMethodInvoke("onLongAsrSilent");
    }

    @Override
    public void onNewVoiceDetected(short[] data, int flag, long sessionBeginSampleOffset, long sessionEndSampleOffset, Object obj) {

        // flag is a bit set: 1 for begin, 2 for sentence end, 4 for manual end. For example, flag
        // 6 means an end that is also a manual end; flag 1 means a sentence start.
        boolean sentenceBegin = (flag & 1) != 0;
        boolean sentenceEnd = (flag & 2) != 0;
        boolean manualEnd = (flag & 4) != 0;

        // Stored for the offline long-mode closing check in the audio callbacks.
        hasVadDetectedManualEnd = manualEnd;
        hasVadDetectedSentenceEnd = sentenceEnd;

        // A null segment is treated as length 0, so the Opus loops below run zero times.
        int dataLen = (data != null ? data.length : 0);

        LogUtil.log(TAG, "data.length:" + dataLen + " flag:" + flag + " sentenceBegin:" + sentenceBegin + " sentenceEnd:" + sentenceEnd + " manualEnd:" + manualEnd + " sessionBeginSampleOffset：" + sessionBeginSampleOffset + " sessionEndSampleOffset：" + sessionEndSampleOffset);

        // The preprocess listener sees each voiced segment before it is encoded.
        synchronized (mPreprocessListenerLock) {
            if (data != null && mPreprocessListener != null) {
                mPreprocessListener.onVadAudioGenerate(data);
            }
        }

        if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE) {
            if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {

                // Speex encodes the whole segment in one call; Opus below is split into 320-sample
                // frames.
                byte[] encode = mSpeexEncoder.encode(data);
                if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT) {
                    if (sentenceEnd) {
                        // In short mode a sentence end stops the VAD thread first, so no further
                        // audio is packed after the final segment.
                        quitVadThread();
                    }
                    if (mSentencesAsrExecutor != null) {
                        mSentencesAsrExecutor.asr(this, encode, (encode ==
                                null ? 0 : encode.length), sentenceBegin, sentenceEnd, manualEnd);
                    }
                } else {
                    if (mSentencesAsrExecutor != null) {
                        mSentencesAsrExecutor.asr(this, encode, (encode ==
                                null ? 0 : encode.length), sentenceBegin, sentenceEnd, manualEnd);
                    }
                    // Long mode reports the start to the listener after the begin segment has been
                    // handed to the executor.
                    if (sentenceBegin) {
                        onLongAsrStart();
                    }
                }
            } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                //opus处理
                byte[] encode;
                if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT) {
                    // The end of a short-mode sentence also stops the VAD thread before the final
                    // payload is built.
                    if (sentenceEnd) {
                        quitVadThread();

                        //按320个采样点分帧编码后合并
                        int count = dataLen / 320;
                        // Only whole 320-sample frames are encoded. For example, 1000 samples give
                        // 3 frames covering samples 0 to 959.
                        if (count > 0) {
                            ArrayList<byte[]> opusEncodeList = new ArrayList<>(count);
                            for (int i = 0; i < count; i++) {
                                short[] tempData = new short[320];
                                System.arraycopy(data, i * 320, tempData, 0, 320);
                                byte[] opusEncodeData = getOpusEncodeBytes(tempData);
                                opusEncodeList.add(opusEncodeData);
                            }
                            // At a sentence end all frames go out as one merged payload, so the
                            // end flags arrive with the full tail.
                            encode = ShortByteUtil.byteMergerAll(opusEncodeList);

                            if (mSentencesAsrExecutor != null) {
                                mSentencesAsrExecutor.opusAsr(mAsrMode, this, encode, sentenceBegin, sentenceEnd, manualEnd);
                            }
                        } else {
                            // A segment shorter than 320 samples still sends a null payload, so
                            // the executor gets the end flags.
                            if (count == 0) {
                                if (mSentencesAsrExecutor != null) {
                                    mSentencesAsrExecutor.opusAsr(mAsrMode, this, null, sentenceBegin, sentenceEnd, manualEnd);
                                }
                            }
                        }
                    } else {
                        // Mid-sentence, each 320-sample frame is sent as its own call with the
                        // segment's flags.
                        int count = dataLen / 320;
                        if (count > 0) {
                            for (int i = 0; i < count; i++) {
                                short[] tempData = new short[320];
                                System.arraycopy(data, i * 320, tempData, 0, 320);
                                byte[] opusEncodeData = getOpusEncodeBytes(tempData);
                                if (mSentencesAsrExecutor != null) {
                                    mSentencesAsrExecutor.opusAsr(mAsrMode, this, opusEncodeData, sentenceBegin, sentenceEnd, manualEnd);
                                }
                            }
                        }
                    }
                } else if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_LONG) {
                    // Long mode uses the same framing as short mode but never stops the VAD
                    // thread, since later sentences follow.
                    if (sentenceEnd) {
                        //按320个采样点分帧编码后合并
                        int count = dataLen / 320;
                        if (count > 0) {
                            ArrayList<byte[]> opusEncodeList = new ArrayList<>(count);
                            for (int i = 0; i < count; i++) {
                                short[] tempData = new short[320];
                                System.arraycopy(data, i * 320, tempData, 0, 320);
                                byte[] opusEncodeData = getOpusEncodeBytes(tempData);
                                opusEncodeList.add(opusEncodeData);
                            }
                            encode = ShortByteUtil.byteMergerAll(opusEncodeList);

                            if (mSentencesAsrExecutor != null) {
                                mSentencesAsrExecutor.opusAsr(mAsrMode, this, encode, sentenceBegin, sentenceEnd, manualEnd);
                            }
                        } else {
                            // As in short mode, a too-short end segment still delivers its flags
                            // with a null payload.
                            if (count == 0) {
                                if (mSentencesAsrExecutor != null) {
                                    mSentencesAsrExecutor.opusAsr(mAsrMode, this, null, sentenceBegin, sentenceEnd, manualEnd);
                                }
                            }
                        }
                    } else {
                        int count = dataLen / 320;
                        if (count > 0) {
                            for (int i = 0; i < count; i++) {
                                short[] tempData = new short[320];
                                System.arraycopy(data, i * 320, tempData, 0, 320);
                                byte[] opusEncodeData = getOpusEncodeBytes(tempData);
                                if (mSentencesAsrExecutor != null) {
                                    mSentencesAsrExecutor.opusAsr(mAsrMode, this, opusEncodeData, sentenceBegin, sentenceEnd, manualEnd);
                                }
                            }
                        }
                    }
                    // A new long-mode sentence is announced after its first audio has been queued.
                    if (sentenceBegin) {
                        onLongAsrStart();
                    }
                }
            }
        } else if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_OFFLINE) {
            // Offline short mode hands raw PCM to Butterfly; the sentence-end bit decides whether
            // Butterfly finishes.
            int dataLength = data != null ? data.length : 0;
            if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT) {
                LogUtil.log(TAG, "mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT");
                if (sentenceEnd) {

                    if (mButterflyEngine != null) {
                        mButterflyEngine.receiveData(data, dataLength, true);
                    }

                } else {
                    if (mButterflyEngine != null) {
                        mButterflyEngine.receiveData(data, dataLength, false);
                    }

                }

            } else if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_LONG) {
                LogUtil.log(TAG, "mAsrMode==SogouAsrTranslateEngine.ASR_MODE_LONG");
                //获取完一段音频数据的回调
                if (mSentencesAsrExecutor != null) {
                    // Offline long mode sends each segment through the executor's offline path
                    // together with its end and manual flags.
                    mSentencesAsrExecutor.offLineAsr(data, dataLen, sentenceEnd, manualEnd);
                }
            }
        } else if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_MIXED) {

            // Mixed mode feeds both engines: the online request only while the network is up,
            // Butterfly always. Recognition therefore continues offline when the connection drops
            // mid-sentence.
            int dataLength = data != null ? data.length : 0;
            if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
                // The segment is encoded even when no network request follows.
                byte[] encode = mSpeexEncoder.encode(data);
                if (sentenceEnd) {

                    // The network is checked per segment, so the online stream can stop and resume
                    // as connectivity changes.
                    if (NetworkUtil.isNetworkAvailable(mContext)) {
                        if (mSentencesAsrExecutor != null) {
                            mSentencesAsrExecutor.asr(this, encode, (encode ==
                                    null ? 0 : encode.length), sentenceBegin, sentenceEnd, manualEnd);
                        }
                    }
                    // Butterfly gets the raw samples with the end flag regardless of the online
                    // result.
                    if (mButterflyEngine != null) {
                        mButterflyEngine.receiveData(data, dataLength, true);
                    }

                } else {

                    if (NetworkUtil.isNetworkAvailable(mContext)) {
                        if (mSentencesAsrExecutor != null) {
                            mSentencesAsrExecutor.asr(this, encode, (encode ==
                                    null ? 0 : encode.length), sentenceBegin, sentenceEnd, manualEnd);
                        }
                    }
                    if (mButterflyEngine != null) {
                        mButterflyEngine.receiveData(data, dataLength, false);
                    }

                }
            } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
                //opus处理
                byte[] encode;
                if (sentenceEnd) {
                    // The Opus end segment is merged and sent only when the network is available;
                    // Butterfly still gets the raw data below.
                    if (NetworkUtil.isNetworkAvailable(mContext)) {
                        //按320个采样点分帧编码后合并
                        int count = dataLen / 320;
                        if (count > 0) {
                            ArrayList<byte[]> opusEncodeList = new ArrayList<>(count);
                            for (int i = 0; i < count; i++) {
                                short[] tempData = new short[320];
                                System.arraycopy(data, i * 320, tempData, 0, 320);
                                byte[] opusEncodeData = getOpusEncodeBytes(tempData);
                                opusEncodeList.add(opusEncodeData);
                            }
                            encode = ShortByteUtil.byteMergerAll(opusEncodeList);

                            if (mSentencesAsrExecutor != null) {
                                mSentencesAsrExecutor.opusAsr(mAsrMode, this, encode, sentenceBegin, sentenceEnd, manualEnd);
                            }
                        } else {
                            if (count == 0) {
                                if (mSentencesAsrExecutor != null) {
                                    mSentencesAsrExecutor.opusAsr(mAsrMode, this, null, sentenceBegin, sentenceEnd, manualEnd);
                                }
                            }
                        }
                    }
                    // The end flag reaches Butterfly even when the online request was skipped.
                    if (mButterflyEngine != null) {
                        mButterflyEngine.receiveData(data, dataLength, true);
                    }
                } else {
                    // Mid-sentence Opus frames are sent one by one only while connected.
                    if (NetworkUtil.isNetworkAvailable(mContext)) {
                        int count = dataLen / 320;
                        if (count > 0) {
                            for (int i = 0; i < count; i++) {
                                short[] tempData = new short[320];
                                System.arraycopy(data, i * 320, tempData, 0, 320);
                                byte[] opusEncodeData = getOpusEncodeBytes(tempData);
                                if (mSentencesAsrExecutor != null) {
                                    mSentencesAsrExecutor.opusAsr(mAsrMode, this, opusEncodeData, sentenceBegin, sentenceEnd, manualEnd);
                                }
                            }
                        }
                    }

                    // Butterfly streams every segment with end false until a sentence end arrives.
                    if (mButterflyEngine != null) {
                        mButterflyEngine.receiveData(data, dataLength, false);
                    }

                }
            }
        }
    }

    /**
     * Encodes a buffer as consecutive 320-sample Opus frames and concatenates the results. Callers
     * pass exactly 320 samples, so one frame comes out.
     */
    private byte[] getOpusEncodeBytes(short[] data) {
        byte[] result = null;
        if (data != null) {
            int dataSize = data.length;
            if (dataSize > 0) {
                // Inputs shorter than 320 samples, empty or null, return null; samples past the
                // last whole frame are not encoded.
                int count = dataSize / 320;
                if (count > 0) {
                    ArrayList<byte[]> opusEncodeList = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        short[] tempData = new short[320];
                        System.arraycopy(data, i * 320, tempData, 0, 320);
                        byte[] opusEncodeData = opusEncode(tempData, 320);
                        opusEncodeList.add(opusEncodeData);
                    }
                    // Each frame's bytes are concatenated in order into one payload.
                    result = ShortByteUtil.byteMergerAll(opusEncodeList);
                }
            }
        }
        return result;
    }

    @Override
    public boolean onReportError(VoiceSentence sentence, int retryCount, int responseCode, int errorCode, Exception e) {
        return false;
    }

    @Override
    public boolean onAsrSuccess(VoiceSentence voiceSentence, int responseCode, String content) {
        // Long mode works with raw JSON: token, result[0] with b_frame, e_frame, type and vs, plus
        // an optional gop block.
        if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_LONG) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // optLong yields 0 when "token" is missing, so the derived times then count from
                // 0.
                long token = jsonObject.optLong("token");
                JSONArray result = jsonObject.optJSONArray("result");
                long bFrame = 0;
                long eFrame = 0;
                int type = 0;
                String text = "";
                JSONArray wbestJsonArray = null;
                ArrayList<String> boostedWordsList = null;
                // Only the first result element is read; an empty or missing array leaves text
                // empty and type 0.
                if (result != null && result.length() > 0) {
                    JSONObject dataJSONObject = result.optJSONObject(0);
                    if (dataJSONObject != null) {
                        // Frame indices are scaled by 160 below. For example, token 5000 with
                        // b_frame 10 gives a begin time of 5000 + 1600 = 6600.
                        bFrame = dataJSONObject.optInt("b_frame");
                        eFrame = dataJSONObject.optInt("e_frame");
                        type = dataJSONObject.optInt("type");
                        JSONArray vsJSONArray = dataJSONObject.optJSONArray("vs");
                        if (vsJSONArray != null && vsJSONArray.length() > 0) {
                            // 取第一条非空识别文本
                            for (int i = 0; i < vsJSONArray.length(); i++) {
                                // Stops at the first vs entry with non-empty "s". Candidate words
                                // can come from any entry visited on the way.
                                JSONObject vsJSONObject = vsJSONArray.optJSONObject(i);
                                if (vsJSONObject != null) {
                                    // Candidate words are taken only for final results (type 1)
                                    // and only when the session asked for them.
                                    if (isNeededCandidateWords && type == 1 && !vsJSONObject.isNull("wbest")) {
                                        wbestJsonArray = vsJSONObject.optJSONArray("wbest");
                                    }
                                    text = vsJSONObject.optString("s");
                                    if (!TextUtils.isEmpty(text)) {
                                        break;
                                    }
                                }
                            }
                        }
                        // getJSONObject, getJSONArray, getBoolean and getString throw
                        // JSONException on missing keys, which sends the whole reply to the 9000
                        // error path below.
                        if (!dataJSONObject.isNull("gop")) {
                            JSONObject gopJSONObject = dataJSONObject.getJSONObject("gop");
                            if (gopJSONObject != null && !gopJSONObject.isNull("boosted_words_info")) {
                                // A boosted-word list exists only when the array is non-empty. It
                                // collects the non-empty "word" values whose "boosted" flag is
                                // true.
                                JSONArray boostedWordsInfoJSONArray = gopJSONObject.getJSONArray("boosted_words_info");
                                if (boostedWordsInfoJSONArray != null && boostedWordsInfoJSONArray.length() > 0) {
                                    boostedWordsList = new ArrayList<>();

                                    for (int i = 0; i < boostedWordsInfoJSONArray.length(); i++) {
                                        JSONObject wordsInfoJSONObject = boostedWordsInfoJSONArray.getJSONObject(i);
                                        if (wordsInfoJSONObject != null) {
                                            boolean boosted = wordsInfoJSONObject.getBoolean("boosted");
                                            if (boosted) {
                                                String asrBoostedWord = wordsInfoJSONObject.getString("word");
                                                if (!TextUtils.isEmpty(asrBoostedWord)) {
                                                    boostedWordsList.add(asrBoostedWord);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }

                // Only the first reply with non-empty text records the first-available response
                // time.
                setFirstAvailableResponseTime(text);

                LogUtil.log(TAG, "长时reply,type:" + type + " result:" + text);

                // Type 0 is a partial hypothesis; any other type is handled as a final result.
                if (type == 0) {
                    // Partials are dropped when empty or when the sentence has already ended, so a
                    // stale partial cannot follow a final result.
                    if (!TextUtils.isEmpty(text) && !voiceSentence.isSentenceEnd()) {
                        synchronized (mLongAsrListenerLock) {
                            if (mLongAsrListener != null) {

                                if (isNeedPunctuatorProcess) {
                                    ProcessPuncBean punctuatorBean = new ProcessPuncBean();
                                    punctuatorBean.setSrcText(text);
                                    Punctuator.getInstance().processPunctuationInText(punctuatorBean);

                                    String convertText = punctuatorBean.getConvertText();

                                    LogUtil.log(TAG,"标点处理前："+text+" 标点处理后："+convertText);
                                    if(!TextUtils.isEmpty(convertText)){
                                        text = convertText;
                                    }
                                }

                                // Partial results report the token and the begin time (token +
                                // b_frame*160) plus the partial sequence number.
                                mLongAsrListener.onLongAsrPartialResult(mSequenceId, text, token, token + bFrame * 160L, voiceSentence.getPartSeq(), boostedWordsList);
                            }
                        }
                    } else {
                        if (mLongAsrListener != null) {
                            voiceSentence.isManualEnd();
                        }
                    }
                } else {

                    // A non-empty final is punctuated, timestamped as the last response and
                    // delivered with both derived times and the manual-end flag.
                    if (!TextUtils.isEmpty(text)) {
                        //标点符号处理
                        if (isNeedPunctuatorProcess) {
                            // Punctuation is applied to the final text; if the punctuator returns
                            // empty text, the raw text is kept.
                            ProcessPuncBean punctuatorBean = new ProcessPuncBean();
                            punctuatorBean.setSrcText(text);
                            Punctuator.getInstance().processPunctuationInText(punctuatorBean);

                            String convertText = punctuatorBean.getConvertText();

                            LogUtil.log(TAG,"标点处理前："+text+" 标点处理后："+convertText);
                            if(!TextUtils.isEmpty(convertText)){
                                text = convertText;
                            }
                        }

                        synchronized (mLongAsrListenerLock) {
                            if (mLongAsrListener != null) {
                                setLastResponseTime();
                                setMethodInvoke("onLongAsrResult", "result=" + text);

                                // The end time is derived like the begin time: token 5000 with
                                // e_frame 30 gives 9800.
                                mLongAsrListener.onLongAsrResult(mSequenceId, text, wbestJsonArray, token, token + bFrame * 160L, token + eFrame * 160L, voiceSentence.isManualEnd(), boostedWordsList);
                            }
                        }
                    } else {
                        // An empty final is delivered only when it ends the session manually, so
                        // the client still receives a closing result.
                        synchronized (mLongAsrListenerLock) {
                            if (mLongAsrListener != null) {
                                if (voiceSentence.isManualEnd()) {
                                    setLastResponseTime();
                                    setMethodInvoke("onLongAsrResult");
                                    mLongAsrListener.onLongAsrResult(mSequenceId, "", null, token, token + bFrame * 160L, token + eFrame * 160L, true, null);
                                }
                            }
                        }
                    }
                }

                // Translation runs for partials and finals alike; PunctuationUtil chooses the text
                // to translate, marking finals with true.
                if (isNeededTranslate) {
                    String transText = "";
                    if (type == 1) {
                        transText = PunctuationUtil.getTransTextFromAsrResult(text, true);
                        // The strategy state is reset after each final, so the next sentence's
                        // partials start fresh.
                        PunctuationUtil.initJiangLiyangStrategy();
                    }
                    if (type == 0) {
                        transText = PunctuationUtil.getTransTextFromAsrResult(text, false);
                    }

                    // An empty translation text queues nothing.
                    if (transText.length() > 0) {
                        String identity = String.valueOf(System.currentTimeMillis());
                        // Builds a new protocol and executor for this request, keyed by the
                        // current time.
                        initTranslation(mContext, identity, 1);
                        final int finalType = type;
                        final String requestFinalString = transText;
                        // The request runs on the pool, so the reply thread is not blocked by the
                        // translation call.
                        mThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                int sqlNo;
                                // Example: partials take numbers 0, 1, 2; the final then takes
                                // mFullPackageNum (say 0) and resets partials, so the next
                                // sentence's partials start at 0 again.
                                synchronized (mPackageNumLock) {
                                    if (finalType == 0) {
                                        sqlNo = mPartPackageNum++;
                                    } else {
                                        sqlNo = mFullPackageNum++;
                                        mPartPackageNum = 0;
                                    }
                                }
                                // The last argument asks for simplified output when traditional
                                // Chinese was not requested.
                                ITranslateRequestProtocol.TranslationRequest translationRequest = new ITranslateRequestProtocol.TranslationRequest(requestFinalString, finalType, token, sqlNo, !isNeededTraditionalChinese);
                                mTranslateRequestExecutor.translate(translationRequest, AsrTranslateManager.this, mTranslationMode, voiceSentence.isManualEnd());
                            }
                        });

                    }
                }

            } catch (JSONException e) {
                // Malformed JSON, including the strict getters above, is reported as error 9000.
                e.printStackTrace();
                LogUtil.loge(TAG, "JSONException:" + e.getMessage());
                synchronized (mLongAsrListenerLock) {
                    if (mLongAsrListener != null) {
                        //服务端返回数据json解析错误
                        mLongAsrListener.onLongAsrError(mSequenceId, 9000,
                                "JSONException in long asr", ErrorHint.getHint(9000));
                    }
                }
                setMethodInvoke("onLongAsrError", "errorCode=" + 9000 + "&errorMsg=" + "JSONException in long asr");
            } catch (Exception e) {
                // Any other failure while handling the reply is reported as 1009.
                e.printStackTrace();
                synchronized (mLongAsrListenerLock) {
                    if (mLongAsrListener != null) {
                        //非json解析造成的其他异常都以网络异常回调
                        mLongAsrListener.onLongAsrError(mSequenceId, 1009,
                                "network exception in long asr", ErrorHint.getHint(1009));
                    }
                }
                setMethodInvoke("onLongAsrError", "errorCode=" + 1009 + "&errorMsg=" + e.getMessage());
            }

        } else {
            // Short mode with candidate words: the reply is parsed as ShortAsrCandidates first.
            if (isNeededCandidateWords) {
                ShortAsrCandidates shortAsrCandidates = null;
                try {
                    // A parse exception is logged and leaves the result null, which leads to the
                    // plain re-parse further down.
                    shortAsrCandidates = (ShortAsrCandidates) JsonUtil.getShortAsrResponse(content, true, isNeedPunctuatorProcess);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.loge(TAG, "Exception:" + e.getMessage());
                }

                if (shortAsrCandidates != null) {
                    int status = shortAsrCandidates.getStatus();


                    String result = shortAsrCandidates.getContent();

                    setFirstAvailableResponseTime(result);

                    synchronized (mShortAsrListenerLock) {
                        if (mShortAsrListener != null) {

                            // Status 1 is partial, 2 is final, and any other status is reported as
                            // 8001.
                            if (status == 1) {
                                // Partials are suppressed once a final result has arrived.
                                if (!hasReceivedFinalResult) {
                                    mShortAsrListener.onShortAsrResult(mSequenceId, shortAsrCandidates, true);
                                }
                            } else if (status == 2) {
                                // The final result sets the last-response time and marks the
                                // session final before notifying.
                                setLastResponseTime();

                                hasReceivedFinalResult = true;
                                mShortAsrListener.onShortAsrResult(mSequenceId, shortAsrCandidates, true);
                            } else {
                                mShortAsrListener.onShortAsrError(mSequenceId, 8001,
                                        "服务端status码错误,status:" + status, ErrorHint.getHint(8001));
                            }

                        }
                    }

                    // Only finals and errors are logged; partials would flood the invocation log.
                    if (status == 2) {
                        setMethodInvoke("onShortAsrResult", "status=2" + "&isWithCandidateWords=true");
                    } else if (status != 1) {
                        setMethodInvoke("onShortAsrError", "errorCode=" + 8001 + "&status=" + status);
                    }

                    if (isNeededTranslate) {
                        String identity = String.valueOf(System.currentTimeMillis());
                        initTranslation(mContext, identity, 1);
                        if (status == 2) {
                            hasReceivedFinalResult = true;
                            // Only a status 2 final is translated, using the candidate set's
                            // content string.
                            mTranslateRequestExecutor.translate(new ITranslateRequestProtocol.TranslationRequest(result, String.valueOf(System.currentTimeMillis()), !isNeededTraditionalChinese), this, mTranslationMode, voiceSentence.isSentenceEnd());

                        }
                    }
                } else {
                    // When the candidate parse gives nothing, the same content is parsed again as
                    // a plain ShortAsrResponse and handled like the non-candidate path.
                    ShortAsrResponse shortAsrResponse = null;
                    try {
                        shortAsrResponse = (ShortAsrResponse) JsonUtil.getShortAsrResponse(content, false, isNeedPunctuatorProcess);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.loge(TAG, "Exception:" + e.getMessage());
                    }
                    if (shortAsrResponse != null) {
                        int status = shortAsrResponse.getStatus();

                        String result = "";
                        List<String> resultList = shortAsrResponse.getContent();
                        // The first entry of the content list is taken as the result text; an
                        // empty list leaves it empty.
                        if (resultList != null && resultList.size() > 0) {
                            result = resultList.get(0);
                        }

                        setFirstAvailableResponseTime(result);

                        synchronized (mShortAsrListenerLock) {
                            if (mShortAsrListener != null) {

                                if (status == 1) {
                                    if (!hasReceivedFinalResult) {
                                        mShortAsrListener.onShortAsrResult(mSequenceId, shortAsrResponse, false);
                                    }
                                } else if (status == 2) {
                                    setLastResponseTime();

                                    hasReceivedFinalResult = true;
                                    mShortAsrListener.onShortAsrResult(mSequenceId, shortAsrResponse, false);
                                } else if (status == 0) {
                                    // Status 0 means the server returned no decoding result and is
                                    // reported as 8000.
                                    mShortAsrListener.onShortAsrError(mSequenceId, 8000,
                                            "服务端没有解码结果，status==0", ErrorHint.getHint(8000));
                                } else {
                                    mShortAsrListener.onShortAsrError(mSequenceId, 8001,
                                            "服务端status码错误,status:" + status, ErrorHint.getHint(8001));
                                }

                            }
                        }

                        // Status 1 is the only status not written to the invocation log.
                        if (status != 1) {
                            if (status == 2) {
                                setMethodInvoke("onShortAsrResult", "status=2&isWithCandidateWords=false");
                            } else if (status == 0) {
                                setMethodInvoke("onShortAsrError", "errorCode=" + 8000 + "&status=0");
                            } else {
                                setMethodInvoke("onShortAsrError", "status=" + status);
                            }
                        }

                        if (isNeededTranslate) {
                            String identity = String.valueOf(System.currentTimeMillis());
                            initTranslation(mContext, identity, 1);
                            if (status == 2) {
                                hasReceivedFinalResult = true;
                                mTranslateRequestExecutor.translate(new ITranslateRequestProtocol.TranslationRequest(result, String.valueOf(System.currentTimeMillis()), !isNeededTraditionalChinese), this, mTranslationMode, voiceSentence.isSentenceEnd());

                            }
                        }

                    } else {
                        // Both parses failed, so the reply is reported as error 9000.
                        synchronized (mShortAsrListenerLock) {
                            if (mShortAsrListener != null) {
                                mShortAsrListener.onShortAsrError(mSequenceId, 9000,
                                        "json 解析异常", ErrorHint.getHint(9000));
                            }
                        }

                        setMethodInvoke("onShortAsrError", "errorCode=" + 9000 + "&errorMsg=" + "json解析异常");
                    }

                }

            } else {
                // Short mode without candidates: same status handling as the plain path above,
                // except for the log parameters.
                ShortAsrResponse shortAsrResponse = null;
                try {
                    shortAsrResponse = (ShortAsrResponse) JsonUtil.getShortAsrResponse(content, false, isNeedPunctuatorProcess);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.loge(TAG, "Exception:" + e.getMessage());
                }

                if (shortAsrResponse != null) {
                    int status = shortAsrResponse.getStatus();

                    String result = "";
                    // Only the first content entry is used, for the callback's timing and for
                    // translation.
                    List<String> resultList = shortAsrResponse.getContent();
                    if (resultList != null && resultList.size() > 0) {
                        result = resultList.get(0);
                    }

                    setFirstAvailableResponseTime(result);

                    synchronized (mShortAsrListenerLock) {
                        if (mShortAsrListener != null) {

                            // Status 1 partial, 2 final, 0 no result (8000), anything else 8001.
                            if (status == 1) {
                                if (!hasReceivedFinalResult) {
                                    mShortAsrListener.onShortAsrResult(mSequenceId, shortAsrResponse, false);
                                }
                            } else if (status == 2) {
                                setLastResponseTime();

                                hasReceivedFinalResult = true;
                                mShortAsrListener.onShortAsrResult(mSequenceId, shortAsrResponse, false);
                            } else if (status == 0) {
                                mShortAsrListener.onShortAsrError(mSequenceId, 8000,
                                        "服务端没有解码结果，status==0", ErrorHint.getHint(8000));
                            } else {
                                mShortAsrListener.onShortAsrError(mSequenceId, 8001,
                                        "服务端status码错误,status:" + status, ErrorHint.getHint(8001));
                            }
                        }
                    }

                    if (status != 1) {
                        if (status == 2) {
                            setMethodInvoke("onShortAsrResult", "status=2");
                        } else if (status == 0) {
                            setMethodInvoke("onShortAsrError", "status=0");
                        } else {
                            setMethodInvoke("onShortAsrError", "status=" + status);
                        }
                    }

                    // Translation of a short result happens once, on the status 2 reply, and also
                    // marks the final as received.
                    if (isNeededTranslate) {
                        String identity = String.valueOf(System.currentTimeMillis());
                        initTranslation(mContext, identity, 1);
                        if (status == 2) {
                            hasReceivedFinalResult = true;
                            mTranslateRequestExecutor.translate(new ITranslateRequestProtocol.TranslationRequest(result, String.valueOf(System.currentTimeMillis()), !isNeededTraditionalChinese), this, mTranslationMode, voiceSentence.isSentenceEnd());

                        }
                    }

                } else {
                    // A parse that returns null leads to error 9000.
                    synchronized (mShortAsrListenerLock) {
                        if (mShortAsrListener != null) {
                            mShortAsrListener.onShortAsrError(mSequenceId, 9000,
                                    "json 解析异常", ErrorHint.getHint(9000));
                        }
                    }

                    setMethodInvoke("onShortAsrError", "errorCode=" + 9000 + "&errorMsg=" + "json解析异常");
                }

            }
        }

        // Returns true on every path, including the error paths above.
        return true;
    }

    @Override
    public void onAsrFailure(VoiceSentence voiceSentence, int responseCode, int errorCode, Exception e) {

        // The HTTP response code only goes into the message; the error code decides the hint text.
        String errorMsg = "onAsrFailure,responseCode:" + responseCode;

        // Failures go to the listener matching the current mode, and nothing is retried here.
        if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT) {
            synchronized (mShortAsrListenerLock) {
                if (mShortAsrListener != null) {

                    mShortAsrListener.onShortAsrError(mSequenceId, errorCode, errorMsg, ErrorHint.getHint(errorCode));
                }
            }
            setMethodInvoke("onShortAsrError", "errorCode=" + errorCode);
        } else {
            synchronized (mLongAsrListenerLock) {
                if (mLongAsrListener != null) {
                    mLongAsrListener.onLongAsrError(mSequenceId, errorCode, errorMsg, ErrorHint.getHint(errorCode));
                }
            }
            setMethodInvoke("onLongAsrError", "errorCode=" + errorCode);
        }
    }

    @Override
    public void onTranslateSuccess(ITranslateRequestProtocol.TranslationRequest request, int responseCode, String content, boolean isManualEnd) {

        // Translations are delivered only for the online strategy; under mixed or offline this
        // callback does nothing.
        if (mTranslateListener != null && mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE) {
            String translation = content;
            // The punctuator also runs on the translated text when punctuation is enabled; an
            // empty result keeps the original.
            if(isNeedPunctuatorProcess){
                ProcessPuncBean punctuatorBean = new ProcessPuncBean();
                punctuatorBean.setSrcText(content);
                Punctuator.getInstance().processPunctuationInText(punctuatorBean);

                String convertText = punctuatorBean.getConvertText();

                LogUtil.log(TAG,"标点处理前："+content+" 标点处理后："+convertText);
                if(!TextUtils.isEmpty(convertText)){
                    translation = convertText;
                }
            }
            if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_LONG) {
                // Type 0 requests carry partial text and produce partial translations; the
                // request's own content and numbering are passed back.
                if (request.type == 0) {
                    mTranslateListener.onTranslatePartialResult(mSequenceId, translation, request.content, request.token, request.sqlNo, 0);
                } else {
                    mTranslateListener.onTranslateResult(mSequenceId, translation, request.content, request.token, request.sqlNo, 0, isManualEnd);

                    setMethodInvoke("onTranslateResult", "result=" + translation);


                    // After a manual stop, the first final translation also ends translation
                    // delivery for the session.
                    if (isManuallyStopRecording) {
                        mTranslateListener = null;
                    }
                }
            } else {

                // Short mode expects a single translation, so the listener is dropped right after
                // it.
                mTranslateListener.onTranslateResult(mSequenceId, translation, request.content, request.token, request.sqlNo, 0, isManualEnd);

                setMethodInvoke("onTranslateResult", "result=" + translation);

                mTranslateListener = null;

            }
        }
    }

    @Override
    public void onTranslateFailure(ITranslateRequestProtocol.TranslationRequest request, int responseCode, int errorCode, Exception e, boolean isManualEnd) {
        String errorMsg = "onTranslateFailure, response code:" + responseCode;
        // After the first failure no further translation results or errors are delivered.
        if (mTranslateListener != null) {
            mTranslateListener.onTranslateError(mSequenceId, errorCode, errorMsg, ErrorHint.getHint(errorCode));
            setMethodInvoke("onTranslateError", "errorCode=" + errorCode + "&errorMsg=" + errorMsg);

            mTranslateListener = null;
        }
    }

    @Override
    public void onVadError(String hintMsg, int errorCode, String errorMsg, Exception e, Object obj) {
        // The detector's own hint message is passed through instead of a hint looked up by code.
        synchronized (mPreprocessListenerLock) {
            if (mPreprocessListener != null) {
                mPreprocessListener.onVadError(mSequenceId, errorCode, errorMsg, hintMsg);
            }
        }

        setMethodInvoke("onVadError", "errorCode=" + errorCode + "&errorMsg=" + errorMsg);
    }

    @Override
    public void onSpeechEnd(IAudioSource source, int errorCode, Exception e, long sampleOffset) {
        LogUtil.log(TAG, "录音结束完成回调，mStatus = STATUS_DEAD");
        // The source's end event is what moves the status to DEAD; stop() only requests it.
        synchronized (mStatusLock) {
            mStatus = STATUS_DEAD;
            setMethodInvoke("onSpeechEnd");
        }

        // In the test-and-compare setting the record listener also hears the stop here.
        if (GeneralSetting.isTestAndCompare) {
            if (mAudioRecordListener != null) {
                mAudioRecordListener.onAudioRecordStop(mSequenceId);
            }
        }

        if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE && mAsrMode == SogouAsrTranslateEngine.ASR_MODE_LONG) {
            // Online long with LstmVad: if speech had begun and the last frame type is not an
            // available frame, the session is reported as silent.
            if (mVadConfig != null && mVadConfig.getVadType() == SogouAsrTranslateEngine.AUDIO_VAD_TYPE_LSTM && vadHasFirstDetected && !VadFrame.isFrameAvailable(mCurrentVadType)) {
                //长时录音结束时vad未检测到尾点，回调静默
                synchronized (mLongAsrListenerLock) {
                    // Marks silence so the final-packet handling in cacheVadFrame can release the
                    // VAD.
                    if (mLongAsrListener != null) {
                        mLongAsrListener.onLongAsrSilent(mSequenceId);
                        isOnLongAsrSilent = true;
                    }
                }
                setMethodInvoke("onLongAsrSilent");
            }
        }
    }

    private void startCostTime() {
        // Both timestamps must be set; onSpeechBeginTime stays 0 if the source never began.
        if (onSpeechBeginTime > 0 && startTime > 0) {
            // Example: start at 1000 and speech begin at 1350 give a start cost of 350, stored
            // only when positive.
            long timeInterval = onSpeechBeginTime - startTime;
            if (timeInterval > 0) {
                if (mAsrEffectInfo != null) {
                    mAsrEffectInfo.setStartCostTime(timeInterval);
                    LogUtil.log(TAG, "startCostTime:" + timeInterval);
                }
            }
        }
    }

    public synchronized void destroyButterflyModel() {
        if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_OFFLINE || mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_MIXED) {
            // The destroy call is static and clears the shared Butterfly model, not only this
            // manager's use of it.
            ButterflyEngine.destroyButterfly();
            LogUtil.log(TAG, "destroyButterflyModel()");

            setMethodInvoke("destroyButterflyModel");
        }
    }

    /**
     * Single consumer thread for raw audio. Messages are handled in order, so VAD state, the frame
     * cache and both encoders are used from one thread.
     */
    public class PreProcessThread extends HandlerThread implements Handler.Callback {
        public PreProcessThread() {
            // The thread name "PreProcess" is used for the audio preprocessing HandlerThread.
            super("PreProcess");
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_RAW_DATA) {
                // arg1 carries the 0/1 last-packet flag and arg2 the packet index set in
                // sendRawDataToVadThread.
                int isLastPacket = msg.arg1;
                int packetIndex = msg.arg2;

                // 最后一包以负的包序号送给vad
                if (isLastPacket == 1) {
                    // LstmVad receives the last packet as a negative index. For example, packet 42
                    // arrives as -42, and later checks test packetIndex < 0.
                    packetIndex = -packetIndex;
                }

                short[] audioData = (short[]) msg.obj;

                // With LSTM configured, mLstmVad is dereferenced directly; the energy detector
                // handles every other VAD type.
                if (mVadConfig != null && mVadConfig.getVadType() == SogouAsrTranslateEngine.AUDIO_VAD_TYPE_LSTM) {
                    if (audioData != null) {
                        int inputLength = audioData.length;
                        // A non-empty result string is an error message from the VAD; an empty one
                        // means the data was accepted.
                        String addAudioDataResult = mLstmVad.sendAudioData(audioData, inputLength, packetIndex, 1);
                        LogUtil.log(TAG, "sendAudioData,addAudioDataResult:" + addAudioDataResult);

                        // The error is reported as 3208 with the VAD's message, and the thread
                        // stops handling audio.
                        if (!TextUtils.isEmpty(addAudioDataResult)) {
                            synchronized (mPreprocessListenerLock) {
                                if (mPreprocessListener != null) {
                                    mPreprocessListener.onVadError(mSequenceId, 3208, addAudioDataResult, ErrorHint.getHint(3208));
                                }
                            }

                            quitVadThread();

                            return true;
                        }

                        // The number of samples the VAD produced for this packet; cacheVadFrame
                        // and the offline paths read the output buffer up to it.
                        int wavLength = mLstmVad.getWavLength();

                        if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE) {
                            // Caches this packet's frames, then packs whatever the cache holds.
                            cacheVadFrame(wavLength, packetIndex);

                            //缓存有帧时开始拼接并编码
                            if (mVadFrameCacheList != null) {
                                int size = mVadFrameCacheList.size();
                                if (size > 0) {
                                    // The packing result is returned as this handler's result.
                                    return accumulateAndEncode(size, isLastPacket);
                                }
                            }

                        } else if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_OFFLINE) {

                            // Offline short sends the VAD output straight to Butterfly, marking
                            // the sentence end when an end frame appears.
                            if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT) {
                                if (wavLength > 0) {
                                    short[] wavData = mLstmVad.getWavData();
                                    // On the last packet all output goes to Butterfly with the end
                                    // flag set.
                                    if (packetIndex < 0) {//isLastPacket==true
                                        if (mButterflyEngine != null) {
                                            mButterflyEngine.receiveData(wavData, wavLength, true);
                                        }
                                    } else if (packetIndex > 0) {
                                        // The scan stops at the first end frame, so begin
                                        // callbacks are only raised for frames up to it.
                                        boolean sentenceEnd = false;
                                        int frameNum = mLstmVad.getVadFrameNum();
                                        for (int i = 0; i < frameNum; i++) {
                                            String frameType = mLstmVad.getFrameType(i);

                                            onSentenceBegin(frameType);

                                            if (VadFrame.isEosFrame(frameType)) {
                                                sentenceEnd = true;
                                                break;
                                            }
                                        }

                                        // The listener gets the whole VAD output buffer, not
                                        // per-frame data as in cacheVadFrame.
                                        synchronized (mPreprocessListenerLock) {
                                            if (mPreprocessListener != null) {
                                                mPreprocessListener.onVadAudioGenerate(wavData);
                                            }
                                        }
                                        //动态纠错引擎送数据
                                        if (mButterflyEngine != null) {
                                            // An end frame in this packet makes this Butterfly
                                            // call the final one for the sentence.
                                            mButterflyEngine.receiveData(wavData, wavLength, sentenceEnd);
                                        }
                                        return true;
                                    }
                                }
                            } else if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_LONG) {
                                // Offline long never ends a sentence on an end frame; only the
                                // last packet closes Butterfly.
                                if (wavLength > 0) {
                                    short[] wavData = mLstmVad.getWavData();
                                    if (packetIndex < 0) {
                                        if (mButterflyEngine != null) {
                                            mButterflyEngine.receiveData(wavData, wavLength, true);
                                        }
                                    } else if (packetIndex > 0) {
                                        // Every frame's type is checked for a begin so the
                                        // first-detected callback fires.
                                        int frameNum = mLstmVad.getVadFrameNum();
                                        for (int i = 0; i < frameNum; i++) {
                                            String frameType = mLstmVad.getFrameType(i);
                                            onSentenceBegin(frameType);
                                        }

                                        synchronized (mPreprocessListenerLock) {
                                            if (mPreprocessListener != null) {
                                                mPreprocessListener.onVadAudioGenerate(wavData);
                                            }
                                        }
                                        //动态纠错引擎送数据
                                        if (mButterflyEngine != null) {
                                            mButterflyEngine.receiveData(wavData, wavLength, false);
                                        }
                                    }
                                }
                            }

                        } else if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_MIXED) {
                            // Mixed strategy caches the same way as online but packs with
                            // accumulateAndEncodeForMixed, which also feeds Butterfly.
                            cacheVadFrame(wavLength, packetIndex);
                            //缓存有帧时开始拼接并编码
                            if (mVadFrameCacheList != null) {
                                int size = mVadFrameCacheList.size();
                                if (size > 0) {
                                    return accumulateAndEncodeForMixed(size, isLastPacket);
                                }
                            }

                        }

                    }
                } else {
                    // The detector receives a 0/1 flag derived from bit 0 of the last-packet
                    // marker, together with strategy, mode and sequence id.
                    int lastPacketFlag = (isLastPacket & 1) != 0 ? 1 : 0;
                    // The detector reports back through onNewVoiceDetected, onNoVoiceDetected and
                    // onVadError on this same thread.
                    mVoiceDetector.detect(audioData, lastPacketFlag, AsrTranslateManager.this, null, mAsrStrategy, mAsrMode, mSequenceId);
                }
            }

            return true;
        }

        @Override
        public void run() {
            // The looper loop returns after quit. The LstmVad is then released on the thread that
            // used it, after the last message was handled.
            super.run();
            if (mLstmVad != null) {
                mLstmVad.release();
            }
        }

    }

    private void initAgc() {

        // A negative result means init failed; it is reported as 3001.
        int initAgcResult = AgcUtil.initializeAgc(3, 4);
        synchronized (mPreprocessListenerLock) {
            if (initAgcResult < 0 && mPreprocessListener != null) {
                mPreprocessListener.onAgcError(mSequenceId, 3001, "init agc failed, AgcUtil.initializeAgc return:" + initAgcResult, ErrorHint.getHint(3001));
            } else {
                // Resets the buffer and decision so agcProcess starts a new buffering phase this
                // session.
                mFirstAgcPackBuffer = new short[0];
                mCheckUseAgc = false;
                mUseAGC = false;
            }
        }
    }

    /**
     * Called once per reply that needs translating, replacing the previous protocol and executor
     * each time.
     */
    private void initTranslation(Context context, String sessionIdentity, int batchSize) {
        // The session identity is the current time in milliseconds as a string, passed through the
        // builder along with the device info.
        mTranslateRequestProtocol = (new TranslateRequestProtocol.Builder(mTranslationMode, context, sessionIdentity, true, mDeviceInfo)).build();
        mTranslateRequestExecutor = new TranslateRequestExecutor(mTranslateRequestProtocol, batchSize, mSequenceId);
    }

    /**
     * Reports every begin frame, not only the first. vadHasFirstDetected is set whether or not a
     * preprocess listener is registered.
     */
    private void onSentenceBegin(String frameType) {
        // The flag is changed under the listener lock but read elsewhere as a volatile without it.
        if (!TextUtils.isEmpty(frameType) && VadFrame.isSentenceBegin(frameType)) {
            synchronized (mPreprocessListenerLock) {
                if (!vadHasFirstDetected) {
                    vadHasFirstDetected = true;
                }
                if (mPreprocessListener != null) {
                    mPreprocessListener.onVadFirstDetected(mSequenceId);
                }
            }
        }
    }

    /**
     * The protocol's start time (0 without a protocol) and the current time go to the long
     * listener for each new sentence.
     */
    private void onLongAsrStart() {
        long asrRequestStartTime = 0;
        if (mAsrRequestProtocol != null) {
            asrRequestStartTime = mAsrRequestProtocol.getStartTime();
        }

        synchronized (mLongAsrListenerLock) {
            if (mLongAsrListener != null) {
                mLongAsrListener.onLongAsrStart(mSequenceId, asrRequestStartTime, TimeUtil.getCurrentTimeMillis());
            }
        }
    }

    private short[] agcProcess(int packetIndex, short[] audioData) {
        // Buffering phase: input is appended until the one-time AGC decision can be made.
        if (!mCheckUseAgc) {
            int bufferLength = 0;
            if (mFirstAgcPackBuffer != null) {
                bufferLength = mFirstAgcPackBuffer.length;
            }
            // Assumes a non-null packet, since its length is read directly.
            int inputLength = audioData.length;
            int newBufferLength = bufferLength + inputLength;

            // 缓存直到满足AGC的最小缓冲区大小
            if (mFirstAgcPackBuffer != null) {
                // The buffer grows by a copy on every packet until it reaches the threshold.
                mFirstAgcPackBuffer = Arrays.copyOf(mFirstAgcPackBuffer, newBufferLength);
            } else {
                mFirstAgcPackBuffer = new short[newBufferLength];
            }
            System.arraycopy(audioData, 0, mFirstAgcPackBuffer, bufferLength, inputLength);
            LogUtil.log(TAG, "agcProcess newLen is ：" + newBufferLength);
            // Below 8192 shorts nothing is returned, so the caller queues nothing for this packet.
            if (newBufferLength < MIN_FIRST_AGC_RAW_AUDIO_SHORT_LENGTH) {
                return null;
            }

            int[] doAGC = new int[1];
            // The checkPacketInfo result in doAGC[0] decides, once per session, whether gain is
            // applied.
            AgcUtil.checkPacketInfo(1, mFirstAgcPackBuffer, newBufferLength, 60.0F, 20.0F, doAGC);
            LogUtil.log(TAG, "AGC # check packet info, mFirstAgcPackBuffer.length:" + mFirstAgcPackBuffer.length + ",doAGC[0]:" + doAGC[0]);
            // The decision is final for the session; later packets skip the buffering phase.
            mCheckUseAgc = true;
            if (doAGC[0] == 1) {
                mUseAGC = true;
                // AGC第一包包含最小缓冲区的数据
                packetIndex = 1;
                // With AGC on, the whole buffered start of the recording is processed as packet 1
                // instead of just this packet.
                audioData = mFirstAgcPackBuffer;
                synchronized (mPreprocessListenerLock) {
                    if (mPreprocessListener != null) {
                        mPreprocessListener.onAgcEnabled(mSequenceId, true);
                    }
                }
            } else {
                synchronized (mPreprocessListenerLock) {
                    if (mPreprocessListener != null) {
                        mPreprocessListener.onAgcEnabled(mSequenceId, false);
                    }
                }
            }
        }

        // Stays null while the decision is pending; after it, either processed or untouched audio
        // is returned.
        short[] agcAudioData = null;

        if (mCheckUseAgc) {
            if (mUseAGC) {
                // AGC output goes into a fixed 24576-short buffer; outDataLen[0] reports how much
                // of it is valid.
                short[] outData = new short[24576];
                int[] outDataLen = new int[1];
                LogUtil.log(TAG, "before agcProcess, outData.length:" + outData.length + ",outDataLen.length:" + outDataLen.length + ",outDataLen[0]:" + outDataLen[0]);
                // Packet index, input and its length go in; AgcUtil fills outData and outDataLen.
                int agcResult = AgcUtil.performAgcProcess(
                        packetIndex,
                        audioData,
                        audioData.length,
                        outData,
                        outDataLen
                );
                synchronized (mPreprocessListenerLock) {
                    // A negative AGC result is reported as 3000 and this packet is dropped.
                    if (agcResult < 0 && mPreprocessListener != null) {
                        mPreprocessListener.onAgcError(mSequenceId, 3000, "agc process error,AgcUtil.performAgcProcess() return：" + agcResult, ErrorHint.getHint(3000));
                        return null;
                    }
                }

                LogUtil.log(TAG, "after agc, outData.length:" + outData.length + ",outDataLen:" + outDataLen[0]);
                //将agc输出数据拷贝为实际长度的音频数据
                agcAudioData = new short[outDataLen[0]];
                // Only the valid samples are copied, so the VAD never sees the unused tail of the
                // output buffer.
                System.arraycopy(outData, 0, agcAudioData, 0, outDataLen[0]);
            } else {
                // Without AGC the input array itself is returned, uncopied.
                agcAudioData = audioData;
            }
        }

        return agcAudioData;
    }

    private void accumulateEncodeData(byte[] encode, boolean sentenceBegin, boolean sentenceEnd, boolean
            manualEnd) {
        // Speex payloads pass their byte length; Opus payloads go through opusAsr with the current
        // mode. A null payload gives length 0.
        if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_SPEEX) {
            if (mSentencesAsrExecutor != null) {
                mSentencesAsrExecutor.asr(this, encode, (encode == null ? 0 : encode.length), sentenceBegin, sentenceEnd, manualEnd);
            }

        } else if (mAudioEncodeType == SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS) {
            //opus处理
            if (mSentencesAsrExecutor != null) {
                mSentencesAsrExecutor.opusAsr(mAsrMode, this, encode, sentenceBegin, sentenceEnd, manualEnd);
            }
        }
    }

    /**
     * Nothing is sent unless the strategy is 2.
     */
    private void accumulatePcmData(short[] data, int size, boolean sentenceEnd, boolean
            manualEnd) {
        // Used to send the one-sample closing buffer in offline long mode from onAudioDataFetched.
        if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_OFFLINE) {
            if (mSentencesAsrExecutor != null) {
                mSentencesAsrExecutor.offLineAsr(data, size, sentenceEnd, manualEnd);
            }
        }
    }

    private byte[] opusEncode(short[] data, int frameSize) {
        byte[] result = null;
        // After release, or without an Opus encoder, this returns null and callers pass the null
        // payload on.
        if (mStatus != STATUS_RELEASED && mOpusUtil != null) {
            result = mOpusUtil.getOpusEncodeBytes(data, frameSize);
        }
        return result;
    }

    private void quitVadThread() {
        // Idempotent: the first call from any thread quits the looper and later calls do nothing.
        synchronized (mVadThreadQuitLock) {
            if (!isVadHandlerQuit) {
                if (mVadHandler != null) {
                    // Pending raw-data messages are removed first, so no queued packet is
                    // processed after the final one.
                    mVadHandler.removeMessages(MSG_RAW_DATA);
                    mVadHandler.getLooper().quit();
                }
                if (mPreProcessThread != null) {
                    // Both quit calls reach the same looper; isVadHandlerQuit records that it has
                    // been done.
                    mPreProcessThread.quit();
                    LogUtil.log(TAG, "quitVadThread");
                }
                isVadHandlerQuit = true;
            }
        }
    }

    private void sendRawDataToVadThread(short[] audioData, int isLastPacket, int packetIndex) {
        // Audio is dropped once the thread has quit or before the handler exists.
        if (!isVadHandlerQuit && mVadHandler != null) {
            Message message = mVadHandler.obtainMessage(MSG_RAW_DATA);
            // The array is passed by reference, not copied; the handler reads it later on the
            // PreProcess thread.
            message.obj = audioData;
            message.arg1 = isLastPacket;
            message.arg2 = packetIndex;
            mVadHandler.sendMessage(message);
        }
    }

    private void setMethodInvoke(String methodName, String parameters) {
        // Appends a timestamped record; callers on the audio, VAD and network threads are
        // serialized by the array's monitor.
        synchronized (mMethodInvokeArray) {
            MethodInvokeInfo methodInvokeInfo = new MethodInvokeInfo(TAG, methodName, TimeUtil.getCurrentTimeMillis(), parameters);

            if (mMethodInvokeArray != null) {
                mMethodInvokeArray.put(methodInvokeInfo);
            }
        }
    }

    private void setMethodInvoke(String methodName) {
        // Same as the two-argument form, but the record carries no parameters.
        synchronized (mMethodInvokeArray) {
            MethodInvokeInfo methodInvokeInfo = new MethodInvokeInfo(TAG, methodName, TimeUtil.getCurrentTimeMillis());

            if (mMethodInvokeArray != null) {
                mMethodInvokeArray.put(methodInvokeInfo);
            }
        }
    }

    private String getMethodInvokeLog() {
        synchronized (mMethodInvokeArray) {
            if (mMethodInvokeArray != null) {
                try {
                    // Produces an object such as {"sequenceId": 7, "invokeSequences": [...]},
                    // which release hands to the completion callbacks.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("sequenceId", mSequenceId);
                    jsonObject.put("invokeSequences", mMethodInvokeArray);
                    return jsonObject.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.loge(TAG, "getMethodInvokeLog Exception:" + e.getMessage());
                }

            }
        }
        // An empty string is returned when the JSON cannot be built.
        return "";
    }

    private void setFirstAvailableResponseTime(String text) {
        if (mAsrEffectInfo != null) {
            long first = mAsrEffectInfo.getFirstAvailableResponseTime();
            // -1 means no first response has been recorded yet; only the first non-empty text sets
            // it.
            if (first == -1) {
                if (!TextUtils.isEmpty(text)) {
                    //请求的首字时间
                    mAsrEffectInfo.setFirstAvailableResponseTime(TimeUtil.getCurrentTimeMillis());
                }
            }
        }
    }

    private void asrFirstAvailableResponseCostTime() {
        if (mAsrEffectInfo != null) {
            long firstAvailableRequestTime = mAsrEffectInfo.getFirstAvailableRequestTime();
            long firstAvailableResponseTime = mAsrEffectInfo.getFirstAvailableResponseTime();

            LogUtil.log(TAG, "asrFirstAvailableResponseCostTime,firstAvailableRequestTime:" + firstAvailableRequestTime + " firstAvailableResponseTime:" + firstAvailableResponseTime);

            // Both times must be positive; the cost is stored only when positive. For example,
            // request 2000 and response 2450 store 450.
            if (firstAvailableRequestTime > 0 && firstAvailableResponseTime > 0) {
                long timeInterval = firstAvailableResponseTime - firstAvailableRequestTime;
                if (timeInterval > 0) {
                    //计算首字响应时间
                    mAsrEffectInfo.setFirstAvailableResponseCostTime(timeInterval);
                }
                LogUtil.log(TAG, "asrFirstAvailableResponseCostTime,firstAvailableResponseCostTime:" + timeInterval);
            }
        }
    }

    private void setLastResponseTime() {
        // Called on each final result, so the value left at release is the time of the last final.
        if (mAsrEffectInfo != null) {
            //请求的最后一次响应时间
            mAsrEffectInfo.setLastResponseTime(TimeUtil.getCurrentTimeMillis());
        }
    }

    private void asrLastResponseCostTime() {
        if (mAsrEffectInfo != null) {
            long lastRequestTime = mAsrEffectInfo.getLastRequestTime();
            long lastResponseTime = mAsrEffectInfo.getLastResponseTime();

            LogUtil.log(TAG, "asrLastResponseCostTime,lastRequestTime:" + lastRequestTime + " lastResponseTime:" + lastResponseTime);

            // Example: last request at 9000 and last response at 9300 store a cost of 300.
            if (lastRequestTime > 0 && lastResponseTime > 0) {
                long timeInterval = lastResponseTime - lastRequestTime;
                if (timeInterval > 0) {
                    //计算请求的最后一次响应时间
                    mAsrEffectInfo.setLastResponseCostTime(timeInterval);
                }
                LogUtil.log(TAG, "asrLastResponseCostTime,lastResponseCostTime:" + timeInterval);
            }
        }
    }

    private void asrRequestSuccessRate() {
        // Only online sessions have a protocol to count requests from.
        if (mAsrRequestProtocol != null && mAsrEffectInfo != null) {
            long responseSuccessNum = mAsrRequestProtocol.getResponseSuccessNum();
            long requestTotalNum = mAsrRequestProtocol.getRequestNum();

            if (responseSuccessNum > 0 && requestTotalNum > 0) {
                //请求成功率
                double requestSuccessRate = MathUtil.divide(responseSuccessNum, requestTotalNum);
                // Example: 9 successes out of 10 requests give 0.9. Values outside (0, 1] are
                // logged but not stored.
                if (requestSuccessRate > 0 && requestSuccessRate <= 1) {
                    mAsrEffectInfo.setRequestSuccessRate(requestSuccessRate);
                }
                LogUtil.log(TAG, "asrRequestSuccessRate:" + requestSuccessRate);
            }

            LogUtil.log(TAG, "asrRequestSuccessRate,responseSuccessNum:" + responseSuccessNum + " requestTotalNum:" + requestTotalNum);
        }
    }

    private void checkMaxBeginWaitTime() {
        // Until the first begin frame, each packet checks how long the session has waited for
        // speech.
        if (!vadHasFirstDetected) {
            long curr = System.currentTimeMillis();
            // Example: speech began at 10000; at 13000 or later with no begin frame, error 3201 is
            // reported, and again on every later packet until a begin frame appears.
            if (curr - onSpeechBeginTime >= 3000) {
                if (!vadHasFirstDetected) {
                    synchronized (mShortAsrListenerLock) {
                        if (mShortAsrListener != null) {
                            mShortAsrListener.onShortAsrError(mSequenceId, 3201, "未检测到有效语音", ErrorHint.getHint(3201));
                        }
                    }

                    setMethodInvoke("onShortAsrError", "errorCode=" + 3201 + "&errorMsg=vad speech timeout");
                }
            }
        }
    }

    private void setLstmVad() {
        // A fresh cache per setup keeps frames from an earlier configuration out of this session.
        mVadFrameCacheList = new ArrayList<>();
        mLstmVad.restart();
        // Online short and mixed use 117 silent frames before an end of sentence, online long uses
        // 88; offline strategy keeps the VAD's own setting.
        if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE) {
            if(mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT){
                mLstmVad.setSilenceNumForEos(LSTM_VAD_SILENCE_NUM_EOS_SHORT_ASR);
            } else if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_LONG) {
                mLstmVad.setSilenceNumForEos(LSTM_VAD_SILENCE_NUM_EOS_LONG_ASR);
            }
        }else if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_MIXED) {
            mLstmVad.setSilenceNumForEos(LSTM_VAD_SILENCE_NUM_EOS_SHORT_ASR);
        }

    }


}
