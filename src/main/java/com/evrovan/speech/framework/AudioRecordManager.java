/*
 * Drives one microphone capture session: the audio source calls back on its own thread with raw
 * short PCM packets, which are passed straight to the record listener along with a decibel value
 * and also posted to a private "PreProcess" handler thread. That thread feeds each packet to the
 * voice detector, and packets the detector reports as voice are Speex-encoded or forwarded as PCM,
 * depending on the audio type. The status field is written only by the source's begin and end
 * callbacks, under a shared lock, and start, stop and release read it to decide what to do.
 * release ends the handler thread and drops both listeners.
 */
package com.evrovan.speech.framework;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.evrovan.speech.audiosource.AudioSourceManager;
import com.evrovan.speech.audiosource.IAudioSource;
import com.evrovan.speech.audiosource.IAudioSourceListener;
import com.evrovan.speech.entity.AudioRecordConfig;
import com.evrovan.speech.listener.AudioRecordListener;
import com.evrovan.speech.listener.PreprocessListener;
import com.evrovan.speech.listener.SpeexDataListener;
import com.evrovan.speech.utils.ErrorHint;
import com.evrovan.speech.utils.LogUtil;
import com.evrovan.speech.utils.SpeexEncoder;
import com.evrovan.speech.utils.WavUtil;
import com.evrovan.speech.vad.DefaultVoiceDetectorFactory;
import com.evrovan.speech.vad.IVoiceDetector;
import com.evrovan.speech.vad.VadListener;

/**
 * 该类管理录音与 speex 转换线程。
 */
public class AudioRecordManager implements IAudioSourceListener, VadListener, PreprocessListener {

    public static final String TAG = "AudioRecordManager";

    /**
     * Speex 格式码流类型
     */
    public static final int AUDIO_TYPE_SPEEX = 2;
    /**
     * PCM 格式码流类型
     */
    public static final int AUDIO_TYPE_PCM = 1;

    /**
     * Message code for a raw packet queued to the preprocessing handler; arg1 carries the source
     * flag and obj the short array.
     */
    public static final int MSG_RAW_DATA = 1;
    /**
     * The status stays uninitialized until the source first reports that speech has begun, even
     * after start has been called.
     */
    public static final int STATUS_UNINITED = 0;
    public static final int STATUS_STARTED = 1;
    public static final int STATUS_STOPPED = 2;

    /**
     * 录音回调
     */
    public AudioRecordListener mAudioRecordListener;
    /**
     * Speex 数据回调
     */
    public SpeexDataListener mSpeexDataListener;

    /**
     * Speex 编码器
     */
    public SpeexEncoder mSpeexEncoder;

    public AudioSourceManager mAudioSourceManager;

    /**
     * Created on the first start and bound to the PreProcess thread's looper, so all detection
     * runs off the audio callback thread.
     */
    public Handler mVadHandler;

    public int mAudioType;
    /**
     * Written by start and release but read on the audio callback thread, so it is volatile; once
     * set, new packets are no longer posted.
     */
    public volatile boolean isVadHandlerQuit;

    public Object mStatusLock = new Object();


    /**
     * Read without the lock in start, and set under mStatusLock only by onSpeechBegin and
     * onSpeechEnd.
     */
    public volatile int mStatus = STATUS_UNINITED;

    public int mSequenceId;

    public IVoiceDetector mVoiceDetector;

    public AudioRecordManager(AudioRecordListener audioRecordListener,
                              SpeexDataListener speexDataListener, int audioType,
                              int sequenceId,
                              AudioRecordConfig audioRecordConfig) {
        mAudioRecordListener = audioRecordListener;
        mSpeexDataListener = speexDataListener;
        mAudioType = audioType;
        // Both modes always capture from the mic in long mode; this manager registers itself as
        // the source listener only on the first start.
        mAudioSourceManager = new AudioSourceManager(SogouAsrTranslateEngine.AUDIO_SOURCE_MIC, "", audioRecordListener, sequenceId, audioRecordConfig, SogouAsrTranslateEngine.ASR_MODE_LONG);
        // The detector and encoder exist only for the Speex type, so in PCM mode nothing is posted
        // for detection and packets reach the listener only through onSpeechNewData.
        if (mAudioType == AUDIO_TYPE_SPEEX) {
            // This object is passed as the VadListener, so detected voice comes back through
            // onNewVoiceDetected on the PreProcess thread.
            mVoiceDetector = DefaultVoiceDetectorFactory.create(this,16000,320,0,3000,
                    DefaultVoiceDetectorFactory.DynamicVoiceEndWaitPolicy.create(SogouAsrTranslateEngine.ASR_MODE_SHORT),
                    120000,0,true);
            mSpeexEncoder = new SpeexEncoder();
        }

        mSequenceId = sequenceId;

    }

    @Override
    public void onAgcError(int sequenceId, int errorCode, String errorMsg, String hint) {


    }

    @Override
    public void onAgcEnabled(int sequenceId, boolean enabled) {

    }

    @Override
    public void onAudioError(int errorCode, String errorMessage) {
        if (mAudioRecordListener != null) {
            mAudioRecordListener.onAudioRecordError(mSequenceId, errorCode, errorMessage, ErrorHint.getHint(errorCode));
        }
    }

    /**
     * Handles messages on its own looper; the Handler built in start uses this thread as its
     * callback.
     */
    public class PreProcessThread extends HandlerThread implements Handler.Callback {

        public PreProcessThread() {
            super("PreProcess");
        }


        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_RAW_DATA) {

                // Bit 0 of the source flag marks the final packet, which the detector receives as
                // 1 and any other packet as 0.
                int flag = msg.arg1;
                short[] rawData = (short[]) msg.obj;
                //进行VAD预处理
                boolean isLastPacket = (flag & 1) != 0;

                if (mVoiceDetector != null) {
                    mVoiceDetector.detect(rawData, isLastPacket ? 1 : 0, AudioRecordManager.this, null, SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE, SogouAsrTranslateEngine.ASR_MODE_LONG, mSequenceId);

                }
            }
            // Returns true for every message, so the Handler does no further processing of its
            // own.
            return true;
        }
    }

    /**
     * 释放
     */
    public synchronized void release() {
        // Stops capture before tearing down, so the source's stop runs while the handler and
        // listeners still exist.
        stop();

        if(mAudioSourceManager != null) {
            mAudioSourceManager.removeAudioSourceListener(this);
        }

        if (mVadHandler != null) {
            // Pending raw packets are discarded rather than processed before the looper quits.
            mVadHandler.removeMessages(MSG_RAW_DATA);
            mVadHandler.getLooper().quit();
            isVadHandlerQuit = true;
        }
        if (mAudioRecordListener != null) {
            mAudioRecordListener = null;
            LogUtil.log(TAG, "release(), mAudioRecordListener = null");

        }

        if (mSpeexDataListener != null) {
            mSpeexDataListener = null;
        }
    }

    @Override
    public void onSpeechBegin(IAudioSource audioSource) {
        LogUtil.log(TAG, "录音启动完成回调，mStatus = STATUS_STARTED");
        synchronized (mStatusLock) {
            mStatus = STATUS_STARTED;
        }
    }

    @Override
    public void onSpeechNewData(IAudioSource audioSource, Object data, long packetIndex, long sampleIndex, int flag) {
        // A null packet is ignored, so neither the detector nor the listener receives it.
        if (data!= null) {
            short[] rawData = (short[]) data;

            if (!isVadHandlerQuit && mVadHandler != null) {
                Message msg = mVadHandler.obtainMessage(MSG_RAW_DATA);
                msg.obj = rawData;
                msg.arg1  = flag;
                mVadHandler.sendMessage(msg);

            }

            // The field is read into a local once, so a concurrent release that nulls it cannot
            // cause a null dereference between the check and the two calls.
            AudioRecordListener listener = mAudioRecordListener;
            if (listener != null) {
                listener.onAudioDataReceived(mSequenceId, rawData);
                listener.onVoiceDecibelChanged(mSequenceId, WavUtil.getVoiceDecibel(rawData));
            }
        }
    }

    @Override
    public void onSpeechEnd(IAudioSource audioSource, int errorCode, Exception e, long sampleOffset) {
        LogUtil.log(TAG, "录音结束完成回调，mStatus = STATUS_STOPPED");
        synchronized (mStatusLock) {
            mStatus = STATUS_STOPPED;
        }
    }

    /**
     * 启动录音，如果是第一次启动，则同时启动预处理线程。
     */
    public synchronized void start() {
        // The flag is cleared before any early return, so posting resumes whenever start is
        // called.
        isVadHandlerQuit = false;

        // An uninitialized status with a handler already present means start already ran and the
        // begin callback is still pending, so a second call does nothing.
        if (mStatus == STATUS_STARTED || (mStatus == STATUS_UNINITED && mVadHandler != null)) {
            return;
        }
        boolean firstStart = (mStatus == STATUS_UNINITED);
        LogUtil.log(TAG, "firstStart:" + firstStart);

        // Only the first start builds the thread and handler and registers the listener; after a
        // stop, the branch below simply restarts the existing source.
        if (firstStart) {
            PreProcessThread preProcessThread = new PreProcessThread();
            preProcessThread.start();
            mVadHandler = new Handler(preProcessThread.getLooper(), preProcessThread);
            mAudioSourceManager.addAudioSourceListener(this);
            mAudioSourceManager.start(true);
        } else {
            mAudioSourceManager.start(false);
        }


    }

    /**
     * 停止录音。
     */
    public synchronized void stop() {
        synchronized (mStatusLock) {
            // The STOPPED status comes only from onSpeechEnd, so stop can be called more than once
            // until that callback arrives.
            if (mStatus != STATUS_STOPPED) {
                mAudioSourceManager.stop();
            }
        }

    }

    @Override
    public void onVadFirstDetected(int sequenceId) {

    }

    @Override
    public void onNewVoiceDetected(short[] packet, int flag, long sessionBeginSampleOffset, long sessionEndSampleOffset, Object obj) {

        if (packet != null) {
            // The Speex path emits only encoder output that is not null, and the PCM path forwards
            // the detected packet unchanged.
            if (mAudioType == AUDIO_TYPE_SPEEX) {

                if (mSpeexEncoder != null) {
                    byte[] speexData = mSpeexEncoder.encode(packet);
                    if (speexData != null) {
                        if (mSpeexDataListener != null) {
                            mSpeexDataListener.onSpeexDataReceived(mSequenceId, speexData);
                        }
                    }
                }
            } else if (mAudioType == AUDIO_TYPE_PCM) {
                if (mAudioRecordListener != null) {
                    mAudioRecordListener.onAudioDataReceived(mSequenceId, packet);
                }
            }

        }

    }

    @Override
    public void onNoVoiceDetected(boolean isSessionEnd, Object obj) {
        // Only logs the event; no status changes and nothing is sent to the listeners.
        LogUtil.log(TAG,"onNoVoiceDetected,isSessionEnd:" + isSessionEnd);
    }

    @Override
    public void onVadError(String hintMsg, int errorCode, String errorMsg, Exception e, Object obj) {

    }

    @Override
    public void onVadAudioGenerate(short[] dummyPacket) {

    }

    @Override
    public void onSpeexError(int sequenceId, int errorCode, String errorMsg, String hint) {

    }

    @Override
    public void onVadError(int sequenceId, int errorCode, String errorMsg, String hint) {

    }

}
