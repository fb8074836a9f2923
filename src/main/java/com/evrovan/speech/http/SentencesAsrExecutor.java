/*
 * Slices recorded audio into numbered parts of one sentence and passes them to a recognizer.
 * Online parts go as VoiceSentence requests through a fixed thread pool to IAsrRequestExecutor,
 * while offline PCM goes straight to ButterflyEngine on the calling thread. Each sentence is keyed
 * by a timestamp that is renewed when a sentence starts. Part 0 is the start packet, flagged 1,
 * and later parts count from 1, with the final one flagged 2 or 6. PCM is staged in a RingBuffer
 * so parts have a fixed size, while Opus frames are batched in a list and merged. The fields are
 * read and written without locking; only the request sending runs on pool threads.
 */
package com.evrovan.speech.http;

import com.evrovan.speech.butterfly.ButterflyEngine;
import com.evrovan.speech.entity.VoiceSentence;
import com.evrovan.speech.framework.SogouAsrTranslateEngine;
import com.evrovan.speech.listener.AsrRequestListener;
import com.evrovan.speech.utils.LogUtil;
import com.evrovan.speech.utils.RingBuffer;
import com.evrovan.speech.utils.ShortByteUtil;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 语音识别器
 */
public class SentencesAsrExecutor {

    public static final String TAG = "SentencesAsrExecutor";

    /**
     * Null when built with the offline constructor, in which case asr and opusAsr skip their
     * shutdown check.
     */
    public ExecutorService mExecutorService;
    public  IAsrRequestExecutor    mAsrRequestExecutor;
    /**
     * Size of one part; only the final slice of an ending call may be shorter.
     */
    public int                     mPackageSize;
    /**
     * Staging buffer that asr and offLineAsr drain in mPackageSize slices; data shorter than one
     * slice waits for the next call unless the call is ending.
     */
    public RingBuffer              mDataBuffer;
    /**
     * Part number within the current sentence: 0 is reserved for the start packet, data parts
     * count up from 1, and it returns to 0 when a new sentence begins.
     */
    public int                     mCurSentencePart   = 0;
    /**
     * Identifies the current sentence; every part of one sentence carries the same value, and each
     * renewal makes it strictly larger than the previous one.
     */
    public long                    mCurrentTimeStamp;
    public ButterflyEngine mButterflyEngine;
    /**
     * asr only reads this, so each beginning there sends a start packet; opusAsr clears it after
     * sending one and sets it again at a sentence end in short mode.
     */
    public boolean                 mSendSentenceStartRequest;
    public int                     mAsrStrategy;
    /**
     * Opus frames waiting to be merged; each non-null buffer passed to opusAsr is one entry.
     */
    public ArrayList<byte[]> cacheOpusBytesList;
    /**
     * Number of cached Opus entries that triggers a send in the middle of a sentence.
     */
    private  static final int CACHE_OPUS_SIZE=25;
    /**
     * @param asrRequestExecutor 语音识别网络请求器，不能为空
     * @param asrStrategy 识别策略
     * @param audioEncodeType 音频编码类型
     */
    public SentencesAsrExecutor(IAsrRequestExecutor asrRequestExecutor, int asrStrategy, int audioEncodeType) {
        // A fixed pool of six threads with a work queue of six, so at most six requests run while
        // six more wait.
        int                        maxThreadCount = 6;
        final ArrayBlockingQueue<Runnable> workQueue     = new ArrayBlockingQueue<>(maxThreadCount);
        ThreadPoolExecutor         executor = new ThreadPoolExecutor(maxThreadCount,
                maxThreadCount,
                0L,
                TimeUnit.MILLISECONDS,
                workQueue);
        // Instead of rejecting, a full queue makes the submitting thread wait in put until a slot
        // frees, so asr and opusAsr block rather than drop parts when twelve tasks are pending.
        executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                try {
                    // this will block if the queue is full
                    e.getQueue().put(r);
                } catch (InterruptedException ie) {
                    // An interrupt while waiting surfaces as RejectedExecutionException, which the
                    // callers' catch blocks print; that part is then not sent.
                    throw new RejectedExecutionException("Unexpected InterruptedException", ie);
                }
            }
        });
        mExecutorService = executor;
        mAsrRequestExecutor = asrRequestExecutor;
        mPackageSize = mAsrRequestExecutor.voicePartSizeInBytes();
        LogUtil.log(TAG, "mPackageSize:" + mPackageSize);
        mSendSentenceStartRequest = true;//默认需要发起句子开始的网络请求
        // The buffer holds as many parts as the executor allows for 30 seconds, plus one spare
        // part; for example, 3200-byte parts and 30 parts give 3200 * 31 = 99200 bytes.
        int maxPartCount = mAsrRequestExecutor.maxPartCount(30000L);
        int length = mPackageSize * (maxPartCount + 1);
        LogUtil.log(TAG, "length:" + length);
        mDataBuffer = new RingBuffer(length, (byte) 0);
        mAsrStrategy = asrStrategy;
        if(audioEncodeType==SogouAsrTranslateEngine.AUDIO_ENCODE_OPUS){
            // The opus cache is created here only for Opus encoding. opusAsr() creates it on first
            // use when it is absent.
            cacheOpusBytesList = new ArrayList<>(30);
        }
    }

    /**
     * @param butterflyEngine 离线语音识别器，不能为空
     * @param asrStrategy 识别策略
     */
    public SentencesAsrExecutor(ButterflyEngine butterflyEngine, int asrStrategy) {
        mButterflyEngine = butterflyEngine;
        mAsrStrategy = asrStrategy;
        mPackageSize = 1500;//组成一个音频包的pcm字节数
        LogUtil.log(TAG, "mPackageSize:" + mPackageSize);
        // Room for 31 packages; offLineAsr fills and drains this buffer through its short[]
        // methods.
        int length = mPackageSize * 31;
        mDataBuffer = new RingBuffer(length, (short) 0);
    }

    /**
     * Returns -1 once the pool is shut down and 0 otherwise; length is the number of bytes of
     * buffer to stage, and a null buffer only flushes what is already staged.
     */
    public int asr(final AsrRequestListener asrRequestListener, byte[] buffer, int length, boolean isBeginning, boolean isEnding, boolean isStrong) {
        if (null != mExecutorService) {
            if (mExecutorService.isShutdown()) {
                return -1;
            }
        }
        if (isBeginning) {
            long currentTime = System.currentTimeMillis();
            // Keeps the sentence timestamp strictly increasing even if two sentences start in the
            // same millisecond or the clock steps back: a previous value of 1000 and a clock
            // reading of 1000 give 1001.
            if (currentTime <= mCurrentTimeStamp) {
                currentTime = mCurrentTimeStamp + 1;
            }
            mCurrentTimeStamp = currentTime;
            mCurSentencePart = 0;
            // Resets the sequence numbering together with the part counter, so each sentence
            // starts fresh.
            mAsrRequestExecutor.resetSeqNo();
            if ((mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE || mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_MIXED) && mSendSentenceStartRequest) {
                // 标记为1的空包表示句子开始
                final VoiceSentence voiceSentence = new VoiceSentence(0, 1, null, mCurrentTimeStamp);
                try {
                    mExecutorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            mAsrRequestExecutor.asr(voiceSentence, asrRequestListener);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (buffer != null) {
            mDataBuffer.write(buffer, 0, length);
        }
        // Sends full packages until less than one remains, and with isEnding also sends the
        // remainder. For example, a package size of 1000 with 2500 staged and isEnding gives parts
        // of 1000, 1000 and 500. An ending call with nothing staged still sends one empty part
        // carrying the end flag.
        while (true) {
            int dataLengthInBuffer = mDataBuffer.getLength();
            if (dataLengthInBuffer < mPackageSize && !isEnding) {
                //当前数据不够包的最小长度,且不是最后一段了，直接返回
                break;
            }
            int      voicePartLength = Math.min(dataLengthInBuffer, mPackageSize);
            byte[]   voicePart       = new byte[voicePartLength];
            mDataBuffer.read(voicePart, 0, voicePart.length);
            int flag = 0;
            // The end flag goes only on the slice that empties the buffer of an ending call: 6
            // when isStrong, 2 otherwise.
            if (mDataBuffer.getLength() == 0 && isEnding) {
                if (isStrong) {
                    flag = 6;
                } else {
                    flag = 2;
                }
            }
            mCurSentencePart++;
            final VoiceSentence voiceSentence = new VoiceSentence(mCurSentencePart, flag, voicePart, mCurrentTimeStamp);
            // Parts are numbered under every strategy but sent only for online or mixed. With six
            // pool threads the requests may run at the same time, so the order they finish in need
            // not match the order they were dispatched.
            if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE || mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_MIXED) {
                try {
                    mExecutorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            mAsrRequestExecutor.asr(voiceSentence, asrRequestListener);
                        }
                    });
                } catch (Exception e) {
                    // A scheduling failure is printed and that part is dropped; its number is
                    // already used, so the next part does not reuse it.
                    e.printStackTrace();
                }
            }
            if (mDataBuffer.getLength() <= 0) {
                break;
            }


        }
        return 0;
    }

    /**
     * @param shorts 原始的pcm数据
     * @param length 语音识别片段的长度
     * @param isEnding 是否最后一段数据，为true时缓存中不足一包的数据也会送出
     * @param isLast 传给离线识别引擎的结束标记
     */
    public int offLineAsr(short[] shorts, int length, boolean isEnding, boolean isLast) {
        // Same slicing as asr, but done on the calling thread, with no sentence timestamp or part
        // numbers.
        if (shorts != null) {
            mDataBuffer.write(shorts, 0, length);
        }
        while (true) {
            int dataLengthInBuffer = mDataBuffer.getLength();
            if (dataLengthInBuffer < mPackageSize && !isEnding) {
                //当前数据不够包的最小长度,且不是最后一段了，直接返回
                break;
            }
            int    realLength = Math.min(dataLengthInBuffer, mPackageSize);
            short[] temp       = new short[realLength];
            mDataBuffer.read(temp, 0, temp.length);

            // Under any other strategy the slices are still read out and discarded, so the buffer
            // does not fill.
            if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_OFFLINE) {
                if (mButterflyEngine != null) {
                    // The engine's end mark is set only on the slice that empties the buffer, and
                    // only when isLast is true.
                    mButterflyEngine.receiveData(temp, temp.length, isLast && mDataBuffer.getLength() == 0);
                }
            }
            if (mDataBuffer.getLength() <= 0) {
                break;
            }
        }
        LogUtil.log(TAG,"offLineAsr return");

        return 0;
    }

    /**
     * 缓存opus数据，凑满一批或结束时合并后发起识别请求
     *
     * @param opusAsrMode 1流式模式、2内存模式
     */
    public int opusAsr(int opusAsrMode, final AsrRequestListener asrRequestListener, byte[] buffer, boolean isBeginning, boolean isEnding, boolean isStrong) {
        // Returns -1 once shut down and 0 otherwise; any opusAsrMode other than ASR_MODE_SHORT or
        // ASR_MODE_LONG only caches the buffer and handles isBeginning.
        if (null != mExecutorService) {
            if (mExecutorService.isShutdown()) {
                return -1;
            }
        }
        if (null != buffer) {
            if (null == cacheOpusBytesList) {
                cacheOpusBytesList = new ArrayList<>(30);
            }
            cacheOpusBytesList.add(buffer);
        }
        // Once a start request has been sent, mSendSentenceStartRequest stays false, so later
        // isBeginning calls neither send another start nor reset the timestamp or part counter.
        // In mode 1 the sentence end sets it again, so the next sentence starts the same way.
        if (isBeginning && mSendSentenceStartRequest) {
            long currentTime = System.currentTimeMillis();
            if (currentTime <= mCurrentTimeStamp) {
                currentTime = mCurrentTimeStamp + 1;
            }
            mCurrentTimeStamp = currentTime;
            mCurSentencePart = 0;
            mAsrRequestExecutor.resetSeqNo();
            if ((mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE || mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_MIXED) && mSendSentenceStartRequest) {
                final VoiceSentence voiceSentence = new VoiceSentence(0, 1, null, mCurrentTimeStamp);
                try {
                    mExecutorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            mAsrRequestExecutor.asr(voiceSentence, asrRequestListener);
                        }
                    });
                    mSendSentenceStartRequest = false;//标记已经发起的开启识别的请求
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        int voicePartLength=0;
        // Sends the cache as one merged part when it holds exactly 25 frames or when the sentence
        // ends. The list is cleared after each send and grows by at most one per call, so the
        // equality test cannot be skipped past. For example, 25 calls send part 1, and ending
        // after 10 more calls sends part 2 with 10 frames and the end flag.
        if (SogouAsrTranslateEngine.ASR_MODE_SHORT == opusAsrMode) {
            //流式发送opus数据到后台
            if(null!=cacheOpusBytesList){
                voicePartLength=cacheOpusBytesList.size();
            }
            if (isEnding || (!isEnding&&voicePartLength==CACHE_OPUS_SIZE)) {
                int flag = 0;
                if (isEnding) {
                    flag = isStrong ? 6 : 2;
                    mSendSentenceStartRequest = true;//句子结束，下一句需重新发起开始请求
                }
                // The frames are merged before the list is cleared, because the same list goes on
                // collecting the next frames.
                byte[] opusdata = ShortByteUtil.byteMergerAll(cacheOpusBytesList);
                if(null!=cacheOpusBytesList){
                    cacheOpusBytesList.clear();
                }
                mCurSentencePart++;
                final VoiceSentence voiceSentence = new VoiceSentence(mCurSentencePart, flag, opusdata, mCurrentTimeStamp);
                if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE || mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_MIXED) {
                    try {
                        mExecutorService.execute(new Runnable() {
                            @Override
                            public void run() {
                                mAsrRequestExecutor.asr(voiceSentence, asrRequestListener);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
     } else if (SogouAsrTranslateEngine.ASR_MODE_LONG == opusAsrMode) {
         if(null!=cacheOpusBytesList){
             voicePartLength=cacheOpusBytesList.size();
         }

         // Same batching as short mode; the two modes differ in what follows an end.
         if (isEnding|| (!isEnding&&  voicePartLength==CACHE_OPUS_SIZE)){
             int flag=0;
             if(isEnding){
                 flag = isStrong ? 6 : 2;
             }
             byte[]opusdata=ShortByteUtil.byteMergerAll(cacheOpusBytesList);
             if(null!=cacheOpusBytesList){
                 cacheOpusBytesList.clear();
             }
            mCurSentencePart++;
            final VoiceSentence voiceSentence = new VoiceSentence(mCurSentencePart, flag, opusdata, mCurrentTimeStamp);
             if (mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE || mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_MIXED) {
                 try {
                     mExecutorService.execute(new Runnable() {
                         @Override
                         public void run() {
                             mAsrRequestExecutor.asr(voiceSentence, asrRequestListener);
                         }
                     });
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             }
             // Nothing in this branch sets mSendSentenceStartRequest back to true, so later
             // isBeginning calls skip their reset and the next sentence's timestamp and part
             // counter are renewed here instead. The start packet below is sent only if the flag
             // is still true.
             if(isEnding){
                 //memory模式结束发送数据后，同时开始下一句
                 long currentTime2 = System.currentTimeMillis();
                 if (currentTime2 <= mCurrentTimeStamp) {
                     currentTime2 = mCurrentTimeStamp + 1;
                 }
                 mCurrentTimeStamp = currentTime2;
                 mCurSentencePart = 0;
                 mAsrRequestExecutor.resetSeqNo();
                 if ((mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_ONLINE || mAsrStrategy == SogouAsrTranslateEngine.ASR_STRATEGY_MIXED) && mSendSentenceStartRequest) {
                     final VoiceSentence voiceSentence2 = new VoiceSentence(0, 1, null, mCurrentTimeStamp);
                     try {
                         mExecutorService.execute(new Runnable() {
                             @Override
                             public void run() {
                                 mAsrRequestExecutor.asr(voiceSentence2, asrRequestListener);
                             }
                         });
                         mSendSentenceStartRequest = false;//标记已经发起的开启识别的请求
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                 }
             }
         }
     }

        return 0;
    }

    /**
     * 关闭AsrExecutor，内部调用线程池的关闭方法直接中断线程池中正在运行的线程,不再允许新的asr
     */
    public void shutDown() {
        if (null != mExecutorService) {
            // shutdownNow interrupts running requests and removes queued ones without running
            // them, so parts still waiting in the queue are never sent.
            mExecutorService.shutdownNow();
        }
    }
}
