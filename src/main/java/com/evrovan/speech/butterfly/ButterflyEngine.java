/*
 * Wraps a native offline speech decoder behind a process-wide singleton whose work runs on one
 * dedicated looper thread. initOfflineModel starts that thread, which loads the model and reports
 * readiness. start, stop, cancel and receiveData then post messages that the thread handles in
 * order, feeding PCM to the native decoder. The native layer calls back onResult and onSpeechEnd,
 * which forward text and end-of-speech to the listener with the sequence id. Static flags and the
 * native handle in mInitResult are shared by all callers, and setData, stopDecode and
 * destroyButterfly hold the class lock so they never overlap. Expected order: get instance, set
 * listener, init, wait for init-finished, start, feed data, stop or cancel, destroy.
 */
package com.evrovan.speech.butterfly;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evrovan.speech.entity.AsrEffectInfo;
import com.evrovan.speech.framework.SogouAsrTranslateEngine;
import com.evrovan.speech.listener.ButterflyListener;
import com.evrovan.speech.utils.ErrorHint;
import com.evrovan.speech.utils.LogUtil;
import com.evrovan.speech.utils.TimeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * ButterFly Engine
 */

public class ButterflyEngine {
    public static final String TAG = ButterflyEngine.class.getSimpleName();
    public static final String mVersion = "100";

    public static final int mDefaultVADBeginThreshold = 3000;
    public static final int mDefaultVADEndThreshold = 1000;

    /**
     * Native decoder handle from initDecoder, passed to every later native call; -1 before any
     * load and 0 when loading failed. Being static, it outlives the singleton, which is why
     * destroyButterfly can still free it after clearing mBF.
     */
    public static long mInitResult = -1L;

    public String mUtterance;
    public boolean mInited;
    private boolean mInitStarted;
    public boolean mError;
    /**
     * Caller-chosen id echoed in every listener callback.
     */
    public int mSequenceId;
    /**
     * Created on the decoder thread, so it is null until that thread runs and again after a failed
     * init; methods that post to it either check for null or require mInited first.
     */
    public BFDecoderHandler mDecoderHandler;

    public static boolean isDecoderDestroyed;

    public boolean mSaveData;

    public boolean mSpeechEnded;
    /**
     * Set by stop and cancel, cleared by start; it makes a second stop or cancel in a row return
     * early.
     */
    public static boolean mRecordingStop;
    public static boolean mDecoderCanceled;
    /**
     * True whenever no decode session is active: set after a successful load, after stopDecode
     * succeeds and on destroy, cleared by startDecode. startDecode requires it true and stopDecode
     * requires it false.
     */
    public static boolean mDecoderStoped;

    /**
     * When false, the next result or end-of-speech callback is swallowed and the flag flips back
     * to true; cancel clears both.
     */
    public boolean hasOnResult = true;
    public boolean hasOnSpeechEnd = true;

    public boolean mTestWav;
    public boolean mBatchTesting;

    public String mWavDir;
    public String mResultPath;
    public String mButterflyDir;


    public static int mAsrMode;

    public AsrEffectInfo mAsrEffectInfo;

    public static ButterflyEngine mBF;
    public ButterflyListener mButterflyListener;

    public String modelFilePath;
    public int mModelResourceId;

    public ButterflyEngine(String modelFilePath) {
        this.modelFilePath = modelFilePath;
    }

    public ButterflyEngine(int speechModelID) {
        mModelResourceId = speechModelID;
    }

    /**
     * Double-checked singleton: only the first call's argument is used. After
     * getButterflyInstance("a.bin"), a call with "b.bin" still returns the engine for a.bin until
     * destroyButterfly clears mBF.
     */
    public static ButterflyEngine getButterflyInstance(int speechModelID) {
        if (mBF == null) {
            synchronized (ButterflyEngine.class) {
                if (mBF == null) {
                    mBF = new ButterflyEngine(speechModelID);
                }
            }
        }
        return mBF;
    }

    /**
     * Same lazy singleton, built from a model path, the only form initButterfly can load.
     */
    public static ButterflyEngine getButterflyInstance(String modelFilePath) {
        if (mBF == null) {
            synchronized (ButterflyEngine.class) {
                if (mBF == null) {
                    mBF = new ButterflyEngine(modelFilePath);
                }
            }
        }
        return mBF;
    }

    /**
     * get  ASR mode:
     * short or long
     *
     * @return mAsrMode current mode for ASR
     */
    public static int getAsrMode() {
        return mAsrMode;
    }

    /**
     * Sets the ASR mode and starts the decoder thread, which loads the model.
     */
    public void initOfflineModel(int asrMode){
        // Either flag blocks a second thread: mInitStarted covers the window before the load
        // finishes, mInited the time after it.
        if (mInited || mInitStarted){
            LogUtil.loge(TAG, "Already inited");
            return;
        }
        mAsrMode = asrMode;

        // The model loads on the new thread: it posts INIT to its own handler, so mInited becomes
        // true only after initButterfly succeeds there. Until then, mInitStarted keeps the guard
        // above from starting a second thread.
        mInitStarted = true;
        new Thread(new BFDecoderThread()).start();
        mSaveData = false;
    }

    /*create folder~~*/
    private boolean createDebugDir() {
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            LogUtil.log("Can not access SD card.");
            return false;
        } else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            LogUtil.log("Can not write to SD card.");
            return false;
        }

        mButterflyDir = Environment.getExternalStorageDirectory() + "/SogouSpeech/ButterflyEngine/";
        File d = new File(mButterflyDir);
        if (!d.exists()) {
            if (!d.mkdirs()) {
                LogUtil.log("Failed to mkdirs" + mButterflyDir);
                mButterflyDir = null;
                return false;
            }
        } else if (!d.isDirectory()) {
            LogUtil.log("debug dir[" + mButterflyDir + "] exists but not is directory, delete");
            d.delete();
            if (!d.mkdirs()) {
                LogUtil.log("Failed to mkdirs" + mButterflyDir);
                mButterflyDir = null;
                return false;
            }
        }

        // The WAV folder is mButterflyDir plus wavs/, so it is only attempted once the base folder
        // exists.
        mWavDir = mButterflyDir + "wavs/";
        d = new File(mWavDir);
        if (!d.exists()) {
            if (!d.mkdirs()) {
                LogUtil.log("Failed to mkdirs" + mButterflyDir);
                mWavDir = null;
                return false;
            }
        } else if (!d.isDirectory()) {
            LogUtil.log("debug WAV dir[" + mWavDir + "] exists but not a directory, delete");
            d.delete();
            if (!d.mkdirs()) {
                LogUtil.log("Failed to mkdirs" + mWavDir);
                mWavDir = null;
                return false;
            }
        }

        /*create debug file~~~*/
        mResultPath = mButterflyDir + "result.txt";
        // Created only when absent; an existing result.txt is left as it is.
        d = new File(mResultPath);
        if (!d.exists()) {
            try {
                d.createNewFile();
            } catch (IOException e) {
                LogUtil.log("Failed to create file: " + mResultPath);
                mResultPath = null;
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    private boolean initButterfly() {
        LogUtil.log(TAG, "ButterflyEngine.initButterfly()");

        File speechModelFile;
        FileInputStream speechModelFIS = null;
        try {
            // An engine from getButterflyInstance(int) has only a resource id and no Context to
            // open it with, so it has no model to load: init fails instead of crashing here.
            if (modelFilePath == null) {
                return false;
            }
            speechModelFile = new File(modelFilePath);
            // The stream only supplies a file descriptor; the finally block closes it once
            // initDecoder has returned, whether loading succeeded or not.
            speechModelFIS = new FileInputStream(speechModelFile);

            mInitResult = BFASRJNIInterface.initDecoder(speechModelFIS.getFD(), 0L, false);
            // A zero handle means the native loader rejected the model.
            if (mInitResult == 0) {
                LogUtil.loge(TAG, "--> initButterfly Failed to loadModel");
                return false;
            }
        } catch (FileNotFoundException e) {
            LogUtil.loge(TAG, "--> initButterfly speech model file NOT exist!!! " + e.toString());
            return false;
        } catch (IOException e) {
            LogUtil.loge(TAG, "--> initButterfly speech model loading IOException!!! " + e.toString());
            return false;
        } finally {
            LogUtil.loge(TAG, "--> initButterfly finally　close file input stream!!!");
            try {
                if (speechModelFIS != null){
                    speechModelFIS.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        /** 把需要的通知回调函数名告诉Native层 */
        BFASRJNIInterface.setCallbackObject(mInitResult, this);
        // The callbacks are passed by name as strings, so renaming onSpeechEnd or onResult has to
        // be matched here.
        BFASRJNIInterface.setCallbackMethodOnSpeechEnd("onSpeechEnd");
        BFASRJNIInterface.setCallbackMethodOnResult("onResult");
        BFASRJNIInterface.setBfjResetDecoderEnabled(mInitResult, true);
        BFASRJNIInterface.setVadEnabled(mInitResult, false); //false -> true if you want to use VAD

        BFASRJNIInterface.setBfjUseCommaEnabled(mInitResult,true);
        // Long mode turns auto stop off. Short mode leaves it at the native default, and
        // receiveData stops decoding itself when setData reports end of speech.
        if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_LONG) {
            BFASRJNIInterface.setAutoStopEnabled(mInitResult,false);

            LogUtil.log(TAG,"SogouAsrTranslateEngine.ASR_MODE_LONG");
        } else {
            LogUtil.log(TAG,"SogouAsrTranslateEngine.ASR_MODE_SHORT");
        }

        LogUtil.log(TAG, "++++ initButterfly load model success!");
        return true;
    }

    /**
     * Each of the four timing helpers stamps one AsrEffectInfo field only while it still holds -1,
     * so it records the first moment its event happens; nothing here resets the fields.
     */
    private void setFirstAvailableRequestTime(short[] buf) {
        if(mAsrEffectInfo != null && mAsrEffectInfo.getFirstAvailableRequestTime() == -1L){
            if (buf != null) {
                mAsrEffectInfo.setFirstAvailableRequestTime(TimeUtil.getCurrentTimeMillis());
            }
        }
    }

    private void setLastRequestTime(boolean isEndReceive){
        if(isEndReceive){
            if(mAsrEffectInfo != null && mAsrEffectInfo.getLastRequestTime() == -1L){
                mAsrEffectInfo.setLastRequestTime(TimeUtil.getCurrentTimeMillis());
            }
        }
    }

    /**
     * Empty text does not count as the first available response.
     */
    private void setFirstAvailableResponseTime(String res){
        if (mAsrEffectInfo != null && mAsrEffectInfo.getFirstAvailableResponseTime() == -1L) {
            if (!TextUtils.isEmpty(res)) {
                mAsrEffectInfo.setFirstAvailableResponseTime(TimeUtil.getCurrentTimeMillis());
            }
        }
    }

    private void setLastResponseTime(boolean isLastResult){
        if (isLastResult) {
            if (mAsrEffectInfo != null && mAsrEffectInfo.getLastResponseTime() == -1L) {
                mAsrEffectInfo.setLastResponseTime(TimeUtil.getCurrentTimeMillis());
            }
        }
    }

    /**
     * Queues PCM for the decoder thread, which hands it to setData.
     */
    public void receiveData(short[] data, int length, boolean isLast) {
        if (mDecoderHandler != null) {
            // Length travels in arg1 and the last flag in arg2: receiveData(buf, 320, true) posts
            // arg1 320, arg2 1, which the private overload turns back into length 320, isLast
            // true. Audio sent before the decoder thread exists is dropped.
            mDecoderHandler.obtainMessage(BFDecoderMessage.BFDECODER_MSG_RECV_DATA, length, isLast ? 1 : 0, data).sendToTarget();
        }
    }

    private void receiveData(Message msg) {

        // Holding the class lock keeps setData from overlapping stopDecode or destroyButterfly.
        synchronized (ButterflyEngine.class) {
            // Chunks still queued after speech end, an error or a stop are discarded rather than
            // fed to a finished session.
            if (mSpeechEnded || mError) {
                return;
            }

            if (mDecoderStoped) {
                return;
            }

            boolean isLast = msg.arg2 != 0;
            short[] buf = (short[]) msg.obj;
            int setDataResult = BFASRJNIInterface.setData(mInitResult,buf, msg.arg1, isLast);
            LogUtil.log(TAG, "setData result:" + setDataResult);
            // result 1 means the engine detected the end of speech
            if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT) {
                if (setDataResult == 1) {
                    stopDecode();
                }
            }
            // A negative result reports error 4007; error also calls stop, so the session ends
            // through a queued STOP_DECODE.
            if (setDataResult < 0) {
                LogUtil.loge("error in BFASRJNIInterface.setData, isLast:" + (msg.arg2 != 0));
                error("setData失败", 4007);
                return;
            }
        }

    }

    /**
     * Goes straight to the native handle, so it needs a loaded model; initButterfly leaves VAD
     * itself disabled.
     */
    public void setVadThreshold(int vadBeginThreshold, int vadEndThreshold) {
        BFASRJNIInterface.setVadThreshold(mInitResult, vadBeginThreshold, vadEndThreshold);
    }

    public void start() {
        if (!mInited) {
            error("ButterflyEngine初始化错误", 4000);
            LogUtil.loge(TAG, "ButterflyEngine初始化错误");
            return;
        }

        // ON_START is handled as a no-op. The flags below are reset on the caller's thread before
        // START_DECODE is posted, so the new session's data and results are not dropped by the
        // previous session's mSpeechEnded or mError.
        mDecoderHandler.obtainMessage(BFDecoderMessage.BFDECODER_MSG_ON_START).sendToTarget();
        mSpeechEnded = false;
        mError = false;
        mRecordingStop = false;
        hasOnResult = true;
        mDecoderHandler.obtainMessage(BFDecoderMessage.BFDECODER_MSG_START_DECODE).sendToTarget();
    }

    private void startDecode() {
        LogUtil.log(TAG, "ButterflyEngine # startDecode()");

        // Runs on the decoder thread. The guard rejects a start while a session is live; a failed
        // native start reports 4001 and leaves mDecoderStoped true, so a later start can retry.
        int result = 0;
        if (!mDecoderStoped) {
            LogUtil.loge("ButterflyEngine # startDecode decoder has been started");
            return;
        }

        long current = System.currentTimeMillis();
        // mUtterance keeps this timestamp only when the native start fails, since success sets it
        // back to null.
        if (mUtterance == null) {
            mUtterance = String.valueOf(current);
        }

        result = BFASRJNIInterface.startDecode(mInitResult);
        if (result < 0) {
            error("启动解码器失败", 4001);
            LogUtil.loge(TAG, "startDecode,startDecodeResult:" + result);
            return;
        }

        mUtterance = null;
        mDecoderStoped = false;
        mDecoderCanceled = false;
        isDecoderDestroyed = false;

    }


    /**
     * Posts the stop instead of stopping inline, so chunks already queued ahead of it are still
     * decoded before stopDecode runs.
     */
    public void stop() {
        LogUtil.log("ButterflyEngine # stop()");
        if (!mInited) {
            LogUtil.loge("ButterflyEngine, Not inited @stop()");
            return;
        }

        if (mRecordingStop) {
            LogUtil.loge("ButterflyEngine# Has already been stopped before this stop");
            return;
        }

        mRecordingStop = true;

        if (mDecoderHandler != null) {
            mDecoderHandler.obtainMessage(BFDecoderMessage.BFDECODER_MSG_STOP_DECODE).sendToTarget();
        }

    }

    public void cancel() {
        LogUtil.log("ButterflyEngine # cancel()");
        if (!mInited) {
            LogUtil.log("Not inited @cancel() ");
            return;
        }

        // Set before the repeat guard so results arriving after a cancel are ignored even when
        // stop already ran.
        mDecoderCanceled = true;
        if (mRecordingStop) {
            return;
        }
        mRecordingStop = true;

        hasOnResult = false;
        hasOnSpeechEnd = false;

        // Dropping queued chunks lets the stop be handled next instead of after the backlog; with
        // hasOnResult and hasOnSpeechEnd cleared, one pending callback of each kind is swallowed.
        mDecoderHandler.removeMessages(BFDecoderMessage.BFDECODER_MSG_RECV_DATA);  /*cancel the q to speed */
        mDecoderHandler.obtainMessage(BFDecoderMessage.BFDECODER_MSG_STOP_DECODE).sendToTarget();

    }

    /**
     * Called on the decoder thread from STOP_DECODE or from receiveData in short mode, and inline
     * by removeButterflyListener. A native failure reports 4005 and leaves mDecoderStoped false,
     * so a later stop can try again; clear runs either way.
     */
    private void stopDecode() {
        synchronized (ButterflyEngine.class) {
            LogUtil.log(TAG, "stopDecode()");

            if (mDecoderStoped) {
                LogUtil.loge(TAG, "decoder has been stopped ");
                return;
            }

            int result = BFASRJNIInterface.stopDecode(mInitResult);
            if (result < 0) {
                LogUtil.loge(TAG, "stop decoding failed,stopDecodeResult:" + result);
                error("stopDecode()失败", 4005);
            } else {
                mDecoderStoped = true;
            }
            clear();
        }
    }

    /**
     * Marks the session failed, which makes receiveData and onResult drop further work. With a
     * handler the error reaches the listener on the decoder thread in queue order and stop ends
     * the session; without one the listener is called directly on the current thread.
     */
    private void error(String err, int errCode) {
        mError = true;

        if (mDecoderHandler == null) {
            if (mButterflyListener != null) {
                mButterflyListener.onButterflyError(mSequenceId, errCode, err, ErrorHint.getHint(errCode));
            }
            return;
        }
        Message message = mDecoderHandler.obtainMessage(BFDecoderMessage.BFDECODER_MSG_ERR);
        message.obj = err;
        message.arg1 = errCode;
        message.sendToTarget();
        stop();

    }

    private void batchEnd() {
        if (mBatchTesting) {
            if (mButterflyListener != null) {
                mButterflyListener.onButterflyBatchEnd(mSequenceId);
            }
            mBatchTesting = false;
        }
    }

    private void clear() {
        // Re-applies the current mSaveData once a test-WAV session stops, then clears the test
        // flag.
        if (mTestWav) {
            setSaveData(mSaveData);
            mTestWav = false;
        }
    }

    // CallBack Function
    public void onResult(String sentence, float recoConf, int isEnd, long reco_time_stamp) {
        LogUtil.log(TAG,"onResult,result:"+sentence+" confidence:"+recoConf+" islast:"+isEnd+" outHandle:"+reco_time_stamp);
        // Results are dropped after an error or a cancel.
        if (mError) {
            return;
        }

        if (mDecoderCanceled) {
            return;
        }

        LogUtil.log(TAG, "onResult-->mAsrMode:" + mAsrMode);
        setFirstAvailableResponseTime(sentence);
        setLastResponseTime(isEnd == 1);

        // Long mode forwards every result, empty text included. Short mode skips empty text, and
        // an empty final result (isEnd 1) reports error 4006 instead.
        if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_LONG) {
            if (mButterflyListener != null && hasOnResult) {
                mButterflyListener.onButterflyResult(mSequenceId, sentence, isEnd);
            }
            // A false hasOnResult swallows exactly this one result and then re-arms delivery.
            if (!hasOnResult) {
                hasOnResult = true;
            }
        }else if (mAsrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT) {
            if (TextUtils.isEmpty(sentence)) {
                if (isEnd == 1) {
                    error("无匹配结果", 4006);
                }
                LogUtil.loge(TAG, "result is empty, skip ");
                return;
            }
            if (mButterflyListener != null && hasOnResult) {
                mButterflyListener.onButterflyResult(mSequenceId, sentence, isEnd);
            }
            if (!hasOnResult) {
                hasOnResult = true;
            }
        }

    }

    public  void onSpeechEnd(int frameNum, long queue_time_stamp) {

        LogUtil.log(TAG,"onSpeechEnd,speechTime:"+frameNum+" outHandle:"+queue_time_stamp);
        // mSpeechEnded makes receiveData drop later chunks until start clears it.
        mSpeechEnded = true;
        if (mButterflyListener != null && hasOnSpeechEnd) {
            mButterflyListener.onButterflySpeechEnd(mSequenceId, frameNum);
        }
        if (!hasOnSpeechEnd) {
            hasOnSpeechEnd = true;
        }
    }

    private void handleDecoderMessage(Message msg) {

        LogUtil.log(TAG, "handleDecoderMessage " + msg);
        switch (msg.what) {
            // Runs first on the new thread. On failure the error is queued ahead of QUIT, so the
            // listener hears 4000 before the looper ends; the handler is nulled and mInitStarted
            // cleared so initOfflineModel can be called again.
            case BFDecoderMessage.BFDECODER_MSG_INIT:
                if (!initButterfly()) {
                    LogUtil.loge(TAG, "Failed to initButterfly.");
                    error("初始化错误", 4000);
                    mDecoderHandler.obtainMessage(BFDecoderMessage.BFDECODER_MSG_QUIT).sendToTarget();
                    mDecoderHandler = null;
                    mInitStarted = false;
                    return;
                }
                // mDecoderStoped is set so the first startDecode passes its guard.
                mInited = true;
                isDecoderDestroyed = false;
                mDecoderStoped = true;
                if (mButterflyListener != null) {
                    mButterflyListener.onButterflyInitFinished(mSequenceId);
                }
                break;

            case BFDecoderMessage.BFDECODER_MSG_ERR:
                if (mButterflyListener != null) {
                    String err = (String) msg.obj;
                    int errCode = msg.arg1;
                    if (mButterflyListener != null) {
                        mButterflyListener.onButterflyError(mSequenceId, errCode, err, ErrorHint.getHint(errCode));
                    }
                }
                break;
            case BFDecoderMessage.BFDECODER_MSG_ON_START:
                break;
            case BFDecoderMessage.BFDECODER_MSG_START_DECODE:
                startDecode();
                break;
            case BFDecoderMessage.BFDECODER_MSG_RECV_DATA:
                receiveData(msg);
                break;
            case BFDecoderMessage.BFDECODER_MSG_STOP_DECODE:
                LogUtil.log("receive BFDecoderMessage.BFDECODER_MSG_STOP_DECODE");
                stopDecode();
                break;

            case BFDecoderMessage.BFDECODER_MSG_BATCH_END:
                batchEnd();
                break;
            case BFDecoderMessage.BFDECODER_MSG_QUIT:
                // This runs on the decoder thread, so myLooper is that thread's looper; quit
                // discards messages still queued, loop() returns and the thread ends.
                final Looper l = Looper.myLooper();
                l.quit();
                break;
            default:
                break;
        }
    }

    private void handleVolumeMessage(Message msg) {
        switch (msg.what) {
            case BFVolumeMessage.BFVOLUME_MSG_UPDATE:

                break;
            case BFVolumeMessage.BFVOLUME_MSG_QUIT:
                final Looper l = Looper.myLooper();
                l.quit();
                break;
            default:
                break;
        }
    }

    public boolean isInited() {
        return mInited;
    }

    public int getSequenceId() {
        return mSequenceId;
    }

    public void setSequenceId(int sequenceId) {
        mSequenceId = sequenceId;
    }

    /**
     * Only true does work: folders are created and the WAV folder is passed to the decoder. False
     * only records the flag.
     */
    public void setSaveData(boolean saveData) {
        mSaveData = saveData;
        if (mSaveData) {
            if (createDebugDir()) {
                BFASRJNIInterface.setWAVDir(mInitResult,mWavDir);
            }
        }
    }

    public static String getVersion() {
        return mVersion;
    }

    public void setButterflyListener(ButterflyListener listener) {
        mButterflyListener = listener;
    }

    /**
     * Drops queued audio, stops a live session inline on the caller's thread under the class lock,
     * then detaches the listener so later callbacks reach no one.
     */
    public void removeButterflyListener() {
        if (mBF != null && mBF.mDecoderHandler != null ) {
            mDecoderHandler.removeMessages(BFDecoderMessage.BFDECODER_MSG_RECV_DATA);
        }

        if(!mDecoderStoped){
            stopDecode();
        }

        if (mButterflyListener != null) {
            mButterflyListener = null;
            LogUtil.log(TAG, "removeButterflyListener,mButterflyListener = null");
        }
    }

    public void setAsrEffectInfo(AsrEffectInfo asrEffectInfo) {
        this.mAsrEffectInfo = asrEffectInfo;
    }

    public boolean isDestroyed() {
        return isDecoderDestroyed;
    }

    /**
     * Static synchronized shares the class lock with receiveData and stopDecode, so the native
     * decoder is not destroyed during setData or stopDecode. The isDecoderDestroyed guard makes a
     * repeat call return early.
     */
    public static synchronized void destroyButterfly() {

        LogUtil.log(TAG, "destroyButterfly(),mBF==" + mBF);
        if (isDecoderDestroyed) {
            LogUtil.loge(TAG,"has been destroyed");
            return;
        }

        if (mBF != null && mBF.mDecoderHandler != null) {
            // BFDECODER_MSG_QUIT ends the decoder thread's looper. The native decoder is destroyed
            // right away, without waiting for that message to be handled.
            mBF.mDecoderHandler.obtainMessage(BFDecoderMessage.BFDECODER_MSG_QUIT).sendToTarget();
        }
        // Clearing the singleton lets the next getButterflyInstance call build a fresh engine.
        // isDecoderDestroyed is reset by a successful init or by startDecode.
        mBF = null;
        // Uses the static handle, which still holds the value after mBF is set to null.
        BFASRJNIInterface.destroyDecoder(mInitResult);
        // Leaves the flags in the stopped state, so stop returns early and stopDecode finds
        // nothing to stop.
        mDecoderStoped = true;
        isDecoderDestroyed = true;
        mRecordingStop = true;
    }

    /**
     * Dispatches each message on the decoder thread to the engine's handleDecoderMessage; the
     * engine is held weakly, so the handler does not keep it reachable.
     */
    public static class BFDecoderHandler extends Handler {
        public WeakReference<ButterflyEngine> mBF;

        public BFDecoderHandler(Looper looper, ButterflyEngine engine) {
            super(looper);
            mBF = new WeakReference<>(engine);
        }

        public void handleMessage(Message msg) {
            ButterflyEngine engine = mBF.get();
            super.handleMessage(msg);
            engine.handleDecoderMessage(msg);
        }

    }


    public class BFDecoderThread implements Runnable {
        private BFDecoderThread() {
        }

        @Override
        public void run() {
            // Looper.prepare must come before the handler so it binds to this thread; INIT is the
            // first queued message, so the model loads here before any other work, and loop()
            // blocks until QUIT.
            Looper.prepare();
            mDecoderHandler = new BFDecoderHandler(Looper.myLooper(), ButterflyEngine.this);
            mDecoderHandler.obtainMessage(BFDecoderMessage.BFDECODER_MSG_INIT).sendToTarget();
            Looper.loop();
        }
    }

    /*BFDecoderHandler*/
    public static class BFDecoderMessage {
        /**
         * Values for Message.what on the decoder handler; ERR carries the text in obj and the code
         * in arg1, RECV_DATA carries samples in obj, length in arg1 and the last flag in arg2.
         */
        public static final int BFDECODER_MSG_ERR = -1; /*ASR error*/
        public static final int BFDECODER_MSG_INIT = 0; /*ASR init*/
        public static final int BFDECODER_MSG_ON_START = 1;
        public static final int BFDECODER_MSG_START_DECODE = 2; /*Start decoding*/
        public static final int BFDECODER_MSG_STOP_DECODE = 3; /*Stop decoding*/
        public static final int BFDECODER_MSG_RECV_DATA = 4; /*Reveive data*/
        public static final int BFDECODER_MSG_BATCH_NEXT = 5;
        public static final int BFDECODER_MSG_BATCH_END = 6;
        public static final int BFDECODER_MSG_QUIT = 7;
    }


    /**
     * Same weak-reference dispatch as BFDecoderHandler, routed to handleVolumeMessage.
     */
    public static class BFVolumeHandler extends Handler {
        public WeakReference<ButterflyEngine> mBF;

        public BFVolumeHandler(Looper looper, ButterflyEngine engine) {
            super(looper);
            mBF = new WeakReference<>(engine);
        }

        public void handleMessage(Message msg) {
            ButterflyEngine engine = mBF.get();
            super.handleMessage(msg);
            engine.handleVolumeMessage(msg);
        }

    }

    public static class BFVolumeMessage {
        public static final int BFVOLUME_MSG_UPDATE = 0;
        public static final int BFVOLUME_MSG_QUIT = 1;
    }

}
