/*
 * Builds a speech-recognition and translation engine from settings gathered in a nested Builder,
 * then forwards its lifecycle calls to an AsrTranslateManager created in the constructor. The
 * constructor copies every Builder value into the engine, sets up ErrorHint, and turns the public
 * translate mode into a service number with chooseTranslateService. It passes these values and a
 * fresh JSONArray to the manager. The start, stop and release methods each delegate to the manager
 * and then append a timestamped MethodInvokeInfo entry to that same array. When audio comes from
 * an external source, the engine also exposes an AudioFetchListener that pushes caller-supplied
 * audio frames into the manager.
 */
package com.evrovan.speech.framework;

import android.content.Context;

import com.evrovan.speech.entity.AudioRecordConfig;
import com.evrovan.speech.entity.DeviceInfo;
import com.evrovan.speech.entity.ImeInfo;
import com.evrovan.speech.entity.MethodInvokeInfo;
import com.evrovan.speech.entity.OfflineAsrConfig;
import com.evrovan.speech.entity.ProcessPuncConfig;
import com.evrovan.speech.entity.VadConfig;
import com.evrovan.speech.listener.AudioFetchListener;
import com.evrovan.speech.listener.AudioRecordListener;
import com.evrovan.speech.listener.ButterflyListener;
import com.evrovan.speech.listener.LongAsrListener;
import com.evrovan.speech.listener.PreprocessListener;
import com.evrovan.speech.listener.ShortAsrListener;
import com.evrovan.speech.listener.TranslateListener;
import com.evrovan.speech.utils.ErrorHint;
import com.evrovan.speech.utils.GeneralSetting;
import com.evrovan.speech.utils.TimeUtil;

import org.json.JSONArray;

/**
 * Most configuration fields are public final and fixed once build() returns. mAsrTranslateManager,
 * mAudioFetchListener and mMethodInvokeArray are public but not final, so outside code can replace
 * them. The integer constants below are the values callers are expected to pass to the Builder,
 * but nothing here checks that a passed value is one of them.
 */
public final class SogouAsrTranslateEngine {

    /**
     * Used as the source label in every MethodInvokeInfo that setMethodInvoke records.
     */
    public static final String TAG = "SogouAsrTranslateEngine";
    /**
     * 离线识别
     */
    public static final int ASR_STRATEGY_OFFLINE = 2;
    /**
     * 在线识别
     */
    public static final int ASR_STRATEGY_ONLINE = 1;

    /**
     * 混合识别
     */
    public static final int ASR_STRATEGY_MIXED = 3;

    /**
     * 短时录音模式
     */
    public static final int ASR_MODE_SHORT = 1;
    /**
     * 连续录音
     */
    public static final int ASR_MODE_LONG = 2;

    /**
     * 注音输入
     */
    public static final int ASR_MODE_ZHUYIN = 3;

    /**
     * 声音来源是MIC
     */
    public static final int AUDIO_SOURCE_MIC = 0;
    /**
     * 声音来自static file
     */
    public static final int AUDIO_SOURCE_FILE = 1;

    /**
     * 外部音频输入
     */
    public static final int AUDIO_SOURCE_EXTERNAL = 2;

    /**
     * 使用LSTM模型来对音频数据进行vad
     */
    public static final int AUDIO_VAD_TYPE_LSTM = 1;

    /**
     * 使用能量门限来对音频数据进行vad
     */
    public static final int AUDIO_VAD_TYPE_ENERGY = 2;

    /**
     * speex 编码类型
     */
    public static final int AUDIO_ENCODE_SPEEX = 0;

    /**
     * opus 编码类型
     */
    public static final int AUDIO_ENCODE_OPUS = 1;

    /**
     * 普通话
     */
    public static final int ONLINE_ASR_ACCENT_MANDARIN = 0;
    /**
     * 粤语
     */
    public static final int ONLINE_ASR_ACCENT_CANTONESE = 1;
    /**
     * 英语
     */
    public static final int ONLINE_ASR_ACCENT_ENGLISH = 2;
    /**
     * 韩语
     */
    public static final int ONLINE_ASR_ACCENT_KOREA = 3;
    /**
     * 日语
     */
    public static final int ONLINE_ASR_ACCENT_JAPAN = 4;
    /**
     * 法语
     */
    public static final int ONLINE_ASR_ACCENT_French = 5;
    /**
     * 西班牙语
     */
    public static final int ONLINE_ASR_ACCENT_Spanish = 6;
    /**
     * 俄语
     */
    public static final int ONLINE_ASR_ACCENT_Russian = 7;
    /**
     * 德语
     */
    public static final int ONLINE_ASR_ACCENT_German = 8;

    /**
     * 意大利语
     */
    public static final int ONLINE_ASR_ACCENT_Italian = 9;

    /**
     * 泰语
     */
    public static final int ONLINE_ASR_ACCENT_Thai = 13;

    /**
     * 葡萄牙语
     */
    public static final int ONLINE_ASR_ACCENT_Portuguese = 14;

    /**
     * 中英粤混合识别
     */
    public static final int ONLINE_ASR_ACCENT_CH_EN_CAN_MIXED = 200;
    /**
     * 普通话垂直语言模型（IOT）
     */
    public static final int ONLINE_ASR_ACCENT_MANDARIN_IOT = 300;
    /**
     * 以下是方言支持列表
     */
    public static final int ONLINE_ASR_ACCENT_sichuan = 113;//四川
    /**
     * Dialect codes are not contiguous: 120 to 122 are unused, and nanjing (124) is declared
     * before tianjin (123). Like every accent value, they are stored and passed to the manager
     * without any range check.
     */
    public static final int ONLINE_ASR_ACCENT_dongbei = 114;//东北
    public static final int ONLINE_ASR_ACCENT_hebei = 115;//河北
    public static final int ONLINE_ASR_ACCENT_shanxi = 116;//陕西
    public static final int ONLINE_ASR_ACCENT_kunming = 117; //昆明
    public static final int ONLINE_ASR_ACCENT_guizhou = 118;//贵州
    public static final int ONLINE_ASR_ACCENT_wuhan = 119;//武汉
    public static final int ONLINE_ASR_ACCENT_nanjing = 124;//南京
    public static final int ONLINE_ASR_ACCENT_tianjin = 123;//天津
    public static final int ONLINE_ASR_ACCENT_jinan = 125;//济南
    public static final int ONLINE_ASR_ACCENT_henan = 126;//河南



    /**
     * 中文到英语同传翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_CH_TO_EN_SIMULTANEOUS = 1;
    /**
     * 中文到日语同传翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_CH_TO_JAN_SIMULTANEOUS = 2;
    /**
     * 中文到韩语同传翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_CH_TO_KOR_SIMULTANEOUS = 3;
    /**
     * 中文到英语切句翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_CH_TO_EN_NO_SIMULTANEOUS = 4;
    /**
     * 中文到日语切句翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_CH_TO_JAN_NO_SIMULTANEOUS = 5;
    /**
     * 中文到韩语切句翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_CH_TO_KOR_NO_SIMULTANEOUS = 6;
    /**
     * 英文到中文切句翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_EN_TO_CH_NO_SIMULTANEOUS = 7;
    /**
     * 日语到中文同传翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_JAN_TO_CH_SIMULTANEOUS = 8;
    /**
     * 韩语到中文同传翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_KOR_TO_CH_SIMULTANEOUS = 9;
    /**
     * 英文到中文同传翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_EN_TO_CH_SIMULTANEOUS = 10;
    /**
     * 中文到法语同传翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_CH_TO_FRENCH_SIMULTANEOUS = 11;
    /**
     * 中文到西班牙语同传翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_CH_TO_SPANISH_SIMULTANEOUS = 12;
    /**
     * 中文到俄语同传翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_CH_TO_RUSSIAN_SIMULTANEOUS = 13;
    /**
     * 中文到德语同传翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_CH_TO_GERMAN_SIMULTANEOUS = 14;
    /**
     * 法语到中文同传翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_FRENCH_TO_CH_SIMULTANEOUS = 15;
    /**
     * 西班牙语到中文同传翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_SPANISH_TO_CH_SIMULTANEOUS = 16;
    /**
     * 俄语到中文同传翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_RUSSIAN_TO_CH_SIMULTANEOUS = 17;
    /**
     * 德语到中文同传翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_GERMAN_TO_CH_SIMULTANEOUS = 18;
    /**
     * 泰语到中文同传翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_THAI_TO_CH_SIMULTANEOUS = 19;
    /**
     * 中文到泰语同传翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_CH_TO_THAI_SIMULTANEOUS = 20;

    /**
     * 意大利语到中文同传翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_Italian_TO_CH_SIMULTANEOUS = 21;

    /**
     * 中文到意大利语同传翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_CH_TO_Italian_SIMULTANEOUS = 22;

    /**
     * 葡萄牙语到中文同传翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_Portuguese_TO_CH_SIMULTANEOUS = 23;

    /**
     * 中文到葡萄牙语同传翻译
     */
    public static final int ONLINE_TRANSLATE_MODE_CH_TO_Portuguese_SIMULTANEOUS = 24;

    /**
     * Each final field below is assigned exactly once in the constructor from the matching Builder
     * field. Builder fields that were never set arrive as 0, false or null.
     */
    public final int mSequenceId;
    public final int mAsrStrategy;
    public final int mAsrMode;
    public final int mOnlineAsrAccent;
    public final OfflineAsrConfig mOfflineAsrConfig;
    public final boolean isDoutuMode;
    public final boolean isStartAddressBookAsr;
    public final boolean isNeededCandidateWords;
    public final ButterflyListener mButterflyListener;
    public final AudioRecordListener mAudioRecordListener;
    public final PreprocessListener mPreprocessListener;
    public final ShortAsrListener mShortAsrListener;
    public final LongAsrListener mLongAsrListener;
    public final TranslateListener mTranslateListener;
    public final Context mContext;
    public final GeneralSetting.PartnerType mPartnerType;
    /**
     * This value decides two things: whether the constructor creates an AudioFetchListener (only
     * for AUDIO_SOURCE_EXTERNAL), and whether releaseAudioRecord does anything (only for
     * AUDIO_SOURCE_MIC).
     */
    public final int mAudioSourceType;
    public final long mMaxRecordingTime;
    public final boolean isNeededTranslate;
    /**
     * Holds the caller's raw mode, for example 5. The manager never sees this number; it receives
     * the output of chooseTranslateService, which is 3 for mode 5.
     */
    public final int mTranslateMode;
    public final boolean isNeededTraditionalChinese;
    public final String mAudioFilePath;
    public final int mAudioEncodeType;
    public final VadConfig mVadConfig;
    public final AudioRecordConfig mAudioRecordConfig;
    public final boolean isZhuYinIME;
    public final DeviceInfo mDeviceInfo;
    public final ImeInfo mImeInfo;
    public final boolean isNeedPunctuatorProcess;
    public final boolean isEnableAgc;
    public final ProcessPuncConfig mProcessPuncConfig;
    /**
     * Not final and public, so it could be set to null from outside. For that reason every
     * delegating method and every forwarding listener callback checks it for null first, and does
     * nothing if it is null.
     */
    public AsrTranslateManager mAsrTranslateManager;
    /**
     * Non-null only when the audio source is AUDIO_SOURCE_EXTERNAL, and only until
     * releaseAsrTranslate clears it.
     */
    public AudioFetchListener mAudioFetchListener;
    /**
     * The same array instance is handed to the manager's constructor, so invocation records
     * written here and any the manager keeps end up in one list. setMethodInvoke locks on this
     * object when it appends.
     */
    public JSONArray mMethodInvokeArray;

    /**
     * Private, so the only way to get an engine is Builder.build(). The order inside matters: all
     * final fields are assigned first, then ErrorHint is initialised, then the log array and the
     * manager are created, and the external-audio listener is created last so it can forward to a
     * manager that already exists.
     */
    private SogouAsrTranslateEngine(Builder builder) {
        mSequenceId = builder.mSequenceId;
        mAsrStrategy = builder.mAsrStrategy;
        mAsrMode = builder.mAsrMode;
        mOfflineAsrConfig = builder.mOfflineAsrConfig;
        mButterflyListener = builder.mButterflyListener;
        mOnlineAsrAccent = builder.mOnlineAsrAccent;
        isNeededTranslate = builder.isNeededTranslate;
        mTranslateMode = builder.mTranslateMode;
        isNeededTraditionalChinese = builder.isNeededTraditionalChinese;
        isDoutuMode = builder.isDoutuMode;
        isStartAddressBookAsr = builder.isStartAddressBookAsr;
        isNeededCandidateWords = builder.isNeededCandidateWords;
        mAudioRecordListener = builder.mAudioRecordListener;
        mPreprocessListener = builder.mPreprocessListener;
        mShortAsrListener = builder.mShortAsrListener;
        mLongAsrListener = builder.mLongAsrListener;
        mTranslateListener = builder.mTranslateListener;
        mContext = builder.mContext;
        mMaxRecordingTime = builder.mMaxRecordingTime;
        mAudioSourceType = builder.mAudioSourceType;
        mAudioRecordConfig = builder.mAudioRecordConfig;
        mAudioEncodeType = builder.mAudioEncodeType;
        mVadConfig = builder.mVadConfig;
        mAudioFilePath = builder.mAudioFilePath;
        mPartnerType = builder.mPartnerType;
        mDeviceInfo = builder.mDeviceInfo;
        mImeInfo = builder.mImeInfo;
        isZhuYinIME = builder.isZhuYinIME;
        isNeedPunctuatorProcess = builder.isNeedPunctuatorProcess;
        mProcessPuncConfig = builder.mProcessPuncConfig;
        // Only the combination of a ZhuYin IME with traditional Chinese output calls the
        // two-argument ErrorHint.init(1, false). The other three combinations of these two flags
        // all call ErrorHint.init(1). So with isZhuYinIME false, the traditional-Chinese flag has
        // no effect on this call.
        if (isZhuYinIME) {
            if (isNeededTraditionalChinese) {
                ErrorHint.init(1, false);
            } else {
                ErrorHint.init(1);
            }
        } else {
            ErrorHint.init(1);
        }
        // This must stay above the manager construction. A blank final field read by its simple
        // name before it is assigned is a compile error in Java, and the manager call reads
        // isEnableAgc.
        isEnableAgc = builder.isEnableAgc;
        // Created before the manager so the manager's constructor receives this exact instance
        // rather than null.
        mMethodInvokeArray = new JSONArray();
        // The arguments are positional and many share a type (several ints and booleans in a row),
        // so reordering them compiles but silently swaps settings. chooseTranslateService runs
        // even when isNeededTranslate is false. With an unset translate mode (0), the manager
        // receives -1.
        mAsrTranslateManager = new AsrTranslateManager(mSequenceId, mMethodInvokeArray, mDeviceInfo, mImeInfo, mAsrStrategy, mOfflineAsrConfig, mButterflyListener, mAsrMode, mOnlineAsrAccent,
                isZhuYinIME, isDoutuMode, isStartAddressBookAsr, isNeededCandidateWords, mAudioRecordListener,
                mPreprocessListener, mShortAsrListener, mLongAsrListener, mTranslateListener, mContext, mMaxRecordingTime, mAudioSourceType, mAudioFilePath,
                mAudioEncodeType, mVadConfig, isNeededTranslate, chooseTranslateService(mTranslateMode), mPartnerType, isNeededTraditionalChinese,
                isEnableAgc, isNeedPunctuatorProcess, mProcessPuncConfig, mAudioRecordConfig);
        // For the MIC and FILE sources no listener is created, so getAudioFetchListener returns
        // null for them.
        if (mAudioSourceType == AUDIO_SOURCE_EXTERNAL) {
            mAudioFetchListener = new AudioFetchListener() {
                @Override
                public void onAudioDataFetched(short[] sourceAudio, long audioLength, boolean isEndOfStream) {
                    // Each callback forwards its arguments unchanged to the method of the same
                    // name on the manager, and drops them if the manager field has been set to
                    // null.
                    if (mAsrTranslateManager != null) {
                        mAsrTranslateManager.onAudioDataFetched(sourceAudio, audioLength, isEndOfStream);
                    }
                }

                @Override
                public void onAudioFetchError(int error_code, String error_message) {
                    if (mAsrTranslateManager != null) {
                        mAsrTranslateManager.onAudioFetchError(error_code, error_message);
                    }
                }

                @Override
                public void onAudioFetchBegin() {
                    if (mAsrTranslateManager != null) {
                        mAsrTranslateManager.onAudioFetchBegin();
                    }
                }

                @Override
                public void onAudioFetchEnd() {
                    if (mAsrTranslateManager != null) {
                        mAsrTranslateManager.onAudioFetchEnd();
                    }
                }
            };
        }
    }

    /**
     * The record is appended only after start() returns. If start throws, or the manager is null,
     * nothing is logged. The same rule holds for the other delegating methods below.
     */
    public void startAsrTranslate() {
        if (mAsrTranslateManager != null) {
            mAsrTranslateManager.start();
            setMethodInvoke("startAsrTranslate");
        }
    }

    /**
     * Delegates to the manager's stop and logs "stopAsrTranslate". The manager reference is kept,
     * so start can be called again on the same engine.
     */
    public void stopAsrTranslate() {
        if (mAsrTranslateManager != null) {
            mAsrTranslateManager.stop();
            setMethodInvoke("stopAsrTranslate");
        }
    }

    /**
     * Releases the manager but does not set mAsrTranslateManager to null, so later start or stop
     * calls still reach the released manager. Only the fetch listener reference is dropped here.
     */
    public void releaseAsrTranslate() {
        if (mAsrTranslateManager != null) {
            mAsrTranslateManager.release();
            setMethodInvoke("releaseAsrTranslate");
        }
        // After this, getAudioFetchListener returns null. A caller that still holds the old
        // listener object keeps forwarding to the manager, because the anonymous class reads the
        // engine's manager field rather than this reference.
        if (mAudioFetchListener != null) {
            mAudioFetchListener = null;
        }
    }

    /**
     * Forwards to the manager's destroyButterflyModel and logs "destroyButterflyModel". This does
     * not release the manager itself.
     */
    public void destroyButterflyModel() {
        if (mAsrTranslateManager != null) {
            mAsrTranslateManager.destroyButterflyModel();
            setMethodInvoke("destroyButterflyModel");
        }
    }

    /**
     * Only acts when the source is AUDIO_SOURCE_MIC. For the FILE or EXTERNAL sources it neither
     * calls the manager nor adds a log entry.
     */
    public void releaseAudioRecord() {
        if (mAsrTranslateManager != null && mAudioSourceType == AUDIO_SOURCE_MIC) {
            mAsrTranslateManager.releaseAudioRecord();
            setMethodInvoke("releaseAudioRecord");
        }
    }

    /**
     * Returns null unless the source type is AUDIO_SOURCE_EXTERNAL, and also returns null after
     * releaseAsrTranslate.
     */
    public AudioFetchListener getAudioFetchListener() {
        return mAudioFetchListener;
    }

    public int getAsrMode() {
        return mAsrMode;
    }

    public int getAsrStrategy() {
        return mAsrStrategy;
    }

    public int getAudioEncodeType() {
        return mAudioEncodeType;
    }

    public String getAudioFilePath() {
        return mAudioFilePath;
    }

    public AudioRecordConfig getAudioRecordConfig() {
        return mAudioRecordConfig;
    }

    public AudioRecordListener getAudioRecordListener() {
        return mAudioRecordListener;
    }

    public int getAudioSourceType() {
        return mAudioSourceType;
    }

    public ButterflyListener getButterflyListener() {
        return mButterflyListener;
    }

    public Context getContext() {
        return mContext;
    }

    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public ImeInfo getImeInfo() {
        return mImeInfo;
    }

    public LongAsrListener getLongAsrListener() {
        return mLongAsrListener;
    }

    public long getMaxRecordingTime() {
        return mMaxRecordingTime;
    }

    public OfflineAsrConfig getOfflineAsrConfig() {
        return mOfflineAsrConfig;
    }

    public int getOnlineAsrAccent() {
        return mOnlineAsrAccent;
    }

    public GeneralSetting.PartnerType getPartnerType() {
        return mPartnerType;
    }

    public PreprocessListener getPreprocessListener() {
        return mPreprocessListener;
    }

    public ShortAsrListener getShortAsrListener() {
        return mShortAsrListener;
    }

    public TranslateListener getTranslateListener() {
        return mTranslateListener;
    }

    /**
     * Returns the caller's raw mode, not the service number the manager was given.
     */
    public int getTranslateMode() {
        return mTranslateMode;
    }

    public VadConfig getVadConfig() {
        return mVadConfig;
    }

    public boolean isDoutuMode() {
        return isDoutuMode;
    }

    public boolean isEnableAgc() {
        return isEnableAgc;
    }

    public boolean isNeedPunctuatorProcess() {
        return isNeedPunctuatorProcess;
    }

    public boolean isNeededCandidateWords() {
        return isNeededCandidateWords;
    }

    public boolean isNeededTraditionalChinese() {
        return isNeededTraditionalChinese;
    }

    public boolean isNeededTranslate() {
        return isNeededTranslate;
    }

    public boolean isStartAddressBookAsr() {
        return isStartAddressBookAsr;
    }

    public boolean isZhuYinIME() {
        return isZhuYinIME;
    }

    /**
     * Entries are appended in call order. Each entry carries TAG, the method name and the current
     * time in milliseconds from TimeUtil. The lock is the array itself, so concurrent calls from
     * different threads cannot interleave their appends.
     */
    private void setMethodInvoke(String method) {
        synchronized (mMethodInvokeArray) {
            MethodInvokeInfo methodInvokeInfo = new MethodInvokeInfo(TAG, method, TimeUtil.getCurrentTimeMillis());
            if (mMethodInvokeArray != null) {
                mMethodInvokeArray.put(methodInvokeInfo);
            }
        }
    }

    /**
     * 将翻译模式映射为翻译服务编号，未知模式返回 -1
     */
    private int chooseTranslateService(int translateMode) {
        int translateService;
        // Maps the public ONLINE_TRANSLATE_MODE constants to the manager's service numbers. The
        // numbers are not the mode values shifted by a fixed offset. For example, mode 8 maps to
        // 5, and mode 14 maps to 10.
        switch (translateMode) {
            // The simultaneous and sentence-by-sentence variants of one language pair share a
            // service. Modes 1 and 4 both give 1, 2 and 5 give 3, 3 and 6 give 4, and 7 and 10
            // give 2. The simultaneous/sentence distinction is therefore not passed on through
            // this number.
            case 1:
            case 4:
                translateService = 1;
                break;
            case 2:
            case 5:
                translateService = 3;
                break;
            case 3:
            case 6:
                translateService = 4;
                break;
            case 7:
            case 10:
                translateService = 2;
                break;
            case 8:
                translateService = 5;
                break;
            case 9:
                translateService = 6;
                break;
            case 11:
                translateService = 7;
                break;
            case 12:
                translateService = 8;
                break;
            case 13:
                translateService = 9;
                break;
            case 14:
                translateService = 10;
                break;
            case 15:
                translateService = 11;
                break;
            case 16:
                translateService = 12;
                break;
            case 17:
                translateService = 13;
                break;
            case 18:
                translateService = 14;
                break;
            // The ordering is swapped here compared with the neighbouring pairs: 19 (Thai to
            // Chinese) gives 16, while 20 (Chinese to Thai) gives 15.
            case 19:
                translateService = 16;
                break;
            case 20:
                translateService = 15;
                break;
            case 21:
                translateService = 17;
                break;
            case 22:
                translateService = 18;
                break;
            case 23:
                translateService = 19;
                break;
            case 24:
                translateService = 20;
                break;
            // Any mode outside 1 to 24 gives -1. That includes 0, which is what an unset Builder
            // translateMode holds.
            default:
                translateService = -1;
                break;
        }
        return translateService;
    }

    /**
     * Fields are public and start at Java defaults (0, false, null). Every setter returns the same
     * Builder so calls can be chained, and a repeated setter call overwrites the earlier value.
     */
    public static class Builder {
        public int mSequenceId;
        public int mAsrStrategy;
        public int mAsrMode;
        public int mOnlineAsrAccent;
        public OfflineAsrConfig mOfflineAsrConfig;
        public boolean isDoutuMode;
        public boolean isStartAddressBookAsr;
        public boolean isNeededCandidateWords;
        public ButterflyListener mButterflyListener;
        public AudioRecordListener mAudioRecordListener;
        public PreprocessListener mPreprocessListener;
        public ShortAsrListener mShortAsrListener;
        public LongAsrListener mLongAsrListener;
        public TranslateListener mTranslateListener;
        public Context mContext;
        public GeneralSetting.PartnerType mPartnerType;
        public int mAudioSourceType;
        public long mMaxRecordingTime;
        public boolean isNeededTranslate;
        public int mTranslateMode;
        public boolean isNeededTraditionalChinese;
        public String mAudioFilePath;
        public int mAudioEncodeType;
        public VadConfig mVadConfig;
        public AudioRecordConfig mAudioRecordConfig;
        public boolean isZhuYinIME;
        public DeviceInfo mDeviceInfo;
        public ImeInfo mImeInfo;
        public boolean isEnableAgc;
        public boolean isNeedPunctuatorProcess;
        public ProcessPuncConfig mProcessPuncConfig;

        /**
         * Builder 构造
         *
         * @param context         上下文
         * @param asrStrategy     语音识别策略，在线、离线或混合
         * @param audioSource     音频来源，麦克风，文件，或者外部输入流
         * @param sequenceId      业务方ID，为一个整型值
         */
        public Builder(
                Context context,
                int asrStrategy,
                int audioSource,
                int sequenceId) {
            // These four values are the only ones the constructor requires. Every other setting
            // keeps its default unless its setter is called.
            this.mContext = context;
            this.mAsrStrategy = asrStrategy;
            this.mAudioSourceType = audioSource;
            this.mSequenceId = sequenceId;
        }

        /**
         * 短时录音模式和连续录音模式选择
         *
         * @param asrMode 语音识别使用连续录音还是短音频录音
         */
        public Builder asrMode(int asrMode) {
            // Left unset, this stays 0, which matches none of ASR_MODE_SHORT (1), ASR_MODE_LONG
            // (2) or ASR_MODE_ZHUYIN (3). The value is passed on without any check.
            this.mAsrMode = asrMode;
            return this;
        }

        /**
         * 离线语音识别采用的语音模型
         *
         * @param offlineAsrConfig 离线识别配置
         */
        public Builder offlineAsrConfig(OfflineAsrConfig offlineAsrConfig) {
            this.mOfflineAsrConfig = offlineAsrConfig;
            return this;
        }


        /**
         * 蝴蝶模式下的消息监听器。
         */
        public Builder butterflyListener(ButterflyListener butterflyListener) {
            this.mButterflyListener = butterflyListener;
            return this;
        }

        /**
         * 最长语音录制时间。
         * 该参数允许AsrTranslate的客户端指定最长的语音录制时间长度为多少。
         */
        public Builder maxRecordingTime(long maxRecordingTime) {
            // Stored as given, with no lower bound. The default is 0L.
            this.mMaxRecordingTime = maxRecordingTime;
            return this;
        }

        /**
         * 指定语音识别的语种、方言或口音，详见具体的常量定义介绍
         *
         * @param onlineAsrAccent 语种
         */
        public Builder onlineAsrAccent(int onlineAsrAccent) {
            // An unset accent stays 0, which equals ONLINE_ASR_ACCENT_MANDARIN.
            this.mOnlineAsrAccent = onlineAsrAccent;
            return this;
        }

        /**
         * VAD配置
         */
        public Builder vadConfig(VadConfig vadConfig) {
            this.mVadConfig = vadConfig;
            return this;
        }

        /**
         * 响应录音过程中消息事件的监听器。
         */
        public Builder audioRecordListener(AudioRecordListener audioRecordListener) {
            this.mAudioRecordListener = audioRecordListener;
            return this;
        }

        /**
         * 预处理的监听器
         */
        public Builder preprocessListener(PreprocessListener preprocessListener) {
            this.mPreprocessListener = preprocessListener;
            return this;
        }

        /**
         * 短时语音识别的语音识别消息监听器
         */
        public Builder shortAsrListener(ShortAsrListener shortAsrListener) {
            this.mShortAsrListener = shortAsrListener;
            return this;
        }

        /**
         * 长语音识别的语音识别消息监听器
         */
        public Builder longAsrListener(LongAsrListener longAsrListener) {
            this.mLongAsrListener = longAsrListener;
            return this;
        }

        /**
         * 语音翻译的翻译结果监听器
         */
        public Builder translateListener(TranslateListener translateListener) {
            this.mTranslateListener = translateListener;
            return this;
        }

        /**
         * 是否进行同传翻译
         */
        public Builder isNeededTranslate(boolean isNeededTranslate) {
            this.isNeededTranslate = isNeededTranslate;
            return this;
        }

        /**
         * 同传翻译模式
         */
        public Builder translateMode(int translateMode) {
            // Give one of the ONLINE_TRANSLATE_MODE constants. An unset or unlisted value becomes
            // -1 in the engine constructor.
            this.mTranslateMode = translateMode;
            return this;
        }


        /**
         * 手机合作方类别
         */
        public Builder partnerType(GeneralSetting.PartnerType partnerType) {
            this.mPartnerType = partnerType;
            return this;
        }

        /**
         * 是否输出繁体字
         */
        public Builder isNeededTraditionalChinese(boolean isNeededTraditionalChinese) {
            // Also changes the ErrorHint initialisation, but only when isZhuYinIME is true as
            // well.
            this.isNeededTraditionalChinese = isNeededTraditionalChinese;
            return this;
        }


        /**
         * 音频文件路径
         */
        public Builder audioFilePath(String audioFilePath) {
            // Stored and passed to the manager whatever the audio source type is. The value is not
            // checked here.
            this.mAudioFilePath = audioFilePath;
            return this;
        }


        /**
         * 音频编码类型
         */
        public Builder audioEncodeType(int audioEncodeType) {
            // An unset value stays 0, which equals AUDIO_ENCODE_SPEEX.
            this.mAudioEncodeType = audioEncodeType;
            return this;
        }

        /**
         * 是否是注音输入法，默认为false
         */
        public Builder isZhuYinIME(boolean isZhuYinIME) {
            // Passed to the manager and also used by the engine constructor to choose the
            // ErrorHint initialisation.
            this.isZhuYinIME = isZhuYinIME;
            return this;
        }


        /**
         * 设备信息
         */
        public Builder deviceInfo(DeviceInfo deviceInfo) {
            this.mDeviceInfo = deviceInfo;
            return this;
        }

        /**
         * 输入法信息
         */
        public Builder imeInfo(ImeInfo imeInfo) {
            this.mImeInfo = imeInfo;
            return this;
        }

        /**
         * 是否是地址薄语音识别
         */
        public Builder isStartAddressBookAsr(boolean isStartAddressBookAsr) {
            this.isStartAddressBookAsr = isStartAddressBookAsr;
            return this;
        }


        /**
         * 是否是表情语音识别
         */
        public Builder isDoutuMode(boolean isDoutuMode) {
            this.isDoutuMode = isDoutuMode;
            return this;
        }

        /**
         * 是否是返回候选词模式
         */
        public Builder isNeededCandidateWords(boolean isNeededCandidateWords) {
            this.isNeededCandidateWords = isNeededCandidateWords;
            return this;
        }

        /**
         * 是否开启自动增益控制(AGC),默认为false
         */
        public Builder isEnableAgc(boolean isEnableAgc) {
            this.isEnableAgc = isEnableAgc;
            return this;
        }

        /**
         * 是否需要进行标点处理,默认为false
         */
        public Builder isNeedPunctuatorProcess(boolean isNeedPunctuatorProcess) {
            this.isNeedPunctuatorProcess = isNeedPunctuatorProcess;
            return this;
        }

        /**
         * 标点处理配置项
         */
        public Builder processPuncConfig(ProcessPuncConfig processPuncConfig) {
            this.mProcessPuncConfig = processPuncConfig;
            return this;
        }



        /**
         * 录音配置
         */
        public Builder audioRecordConfig(AudioRecordConfig audioRecordConfig) {
            this.mAudioRecordConfig = audioRecordConfig;
            return this;
        }

        /**
         * Creates a new instance of SogouAsrTranslateEngine
         */
        public SogouAsrTranslateEngine build() {
            // Each call builds a new engine with its own manager and its own method-log array.
            // Primitive values are copied at this moment, so later Builder changes do not affect
            // an engine that was already built. Reference values such as listeners and configs are
            // the same objects the Builder holds.
            return new SogouAsrTranslateEngine(this);
        }
    }
}
