/*
 * Runs an audio capture loop on the calling thread: it creates and starts a data provider, reads
 * fixed-size blocks, copies each block into a new buffer and passes it on through fireOnNewData.
 * The loop ends when a frame cap is hit, a read fails or throws, or a pause ends in stop or
 * release instead of a resume. The shared state is one status int guarded by mStatusLock; start,
 * pause, stop and release change it from other threads and notify, while run polls it between
 * reads and waits on mResumeCondition while paused. The finally block in run always releases the
 * provider and sets the status to RELEASED, after which start returns -1.
 */
package com.evrovan.speech.audiosource;

import com.evrovan.speech.framework.SogouAsrTranslateEngine;
import com.evrovan.speech.listener.AudioRecordListener;
import com.evrovan.speech.utils.CachedBufferFactory;
import com.evrovan.speech.utils.ConditionVar;
import com.evrovan.speech.utils.IBufferFactory;
import com.evrovan.speech.utils.LogUtil;
import com.evrovan.speech.utils.NewBufferFactory;

import java.lang.reflect.Array;

public class DefaultAudioSource
        extends AbstractAudioSource
        implements Runnable
{
    public static final int STATUS_NOT_READY = 0;
    public static final int STATUS_STARTED = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_DEAD = 3;
    public static final int STATUS_RELEASED = 4;
    public static final int MAX_RECORD_TIME_SHORT_ASR = 60;
    /**
     * Moves from NOT_READY to STARTED, between STARTED and PAUSED, to DEAD through stop, and to
     * RELEASED, which is final. Code marked FieldAccessNotGuarded reads it without the lock.
     */
    public int mDataProviderStatus /* GUARDED_BY(mStatusLock) */= STATUS_NOT_READY;

    public IAudioDataProvider dataProvider;

    public final Object mStatusLock = new Object();

    /**
     * Always true here, so getOutputBufferFactory picks a NewBufferFactory and never a
     * CachedBufferFactory.
     */
    public final boolean mNewOutputBuffer;
    public final long mMaxRecordTimeSec;
    public final IAudioDataProviderFactory mProviderFactory;

    // 断点续传
    public final ConditionVar mResumeCondition;

    // 语音数据的序列ID
    public int mSequenceId;

    //录音监听
    public AudioRecordListener mAudioRecordListener;

    /**
     * Short ASR mode caps recording at MAX_RECORD_TIME_SHORT_ASR seconds. Any other mode uses
     * Integer.MAX_VALUE as "no limit".
     */
    public DefaultAudioSource(final IAudioDataProviderFactory factory,int sequenceId,AudioRecordListener audioRecordListener, int asrMode) {
        // Short mode gives 60 seconds; any other mode stores Integer.MAX_VALUE, which
        // getMaxRecordFrameCount treats as no cap.
        final long maxRecordSec = asrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT ? MAX_RECORD_TIME_SHORT_ASR : Integer.MAX_VALUE;
        mProviderFactory = factory;
        mNewOutputBuffer = true;
        mMaxRecordTimeSec = maxRecordSec;

        // True for every status except PAUSED, so a waiting reader wakes on STARTED, DEAD or
        // RELEASED.
        mResumeCondition = new ConditionVar(mStatusLock,new ConditionVar.ICondition() {
            @SuppressWarnings("FieldAccessNotGuarded")
            @Override
            public boolean satisfied() {
                return mDataProviderStatus != STATUS_PAUSED;
            }
        });

        mSequenceId = sequenceId;
        mAudioRecordListener = audioRecordListener;
    }

    @Override
    public int bytesPerSecond() {
        // For example, 16000 Hz with 2 bytes per frame gives 32000 bytes per second.
        return mProviderFactory.samplingRateInHz() * mProviderFactory.bytesPerFrame();
    }

    @Override
    public int pause() {
        synchronized(mStatusLock) {
            // Only a started source can be paused. The result is 0 whenever the status is now
            // PAUSED, including when it was already paused, and -1 otherwise.
            if (mDataProviderStatus == STATUS_STARTED) {
                mDataProviderStatus = STATUS_PAUSED;
            }

            return (mDataProviderStatus == STATUS_PAUSED ? 0 : -1);
        }
    }

    @SuppressWarnings("FieldAccessNotGuarded")
    @Override
    public void release() {
        // If run has not stored its provider yet, this passes null and only marks the source
        // RELEASED; run later sees RELEASED and releases the provider itself.
        releaseAudioDataSource(dataProvider);
    }

    @SuppressWarnings({"FieldAccessNotGuarded", "ConstantConditions"})
    @Override
    public void run() {
        final int bytesPerFrame = mProviderFactory.bytesPerFrame();
        // A frame size of 2 means 16-bit samples, so a buffer of 4096 bytes becomes 2048 shorts.
        // Any other frame size reads raw bytes into a buffer of the full size.
        final boolean isShort = bytesPerFrame == 2;
        final int bufferSizeInBytes = mProviderFactory.bufferSizeInBytes();
        final Object readBuffer = isShort ?
                new short[bufferSizeInBytes / 2] :
                new byte[bufferSizeInBytes];
        final int readBufferElements = Array.getLength(readBuffer);
        final long totalMaxFrames = getMaxRecordFrameCount();
        IBufferFactory bufferFactory = getOutputBufferFactory(readBufferElements);

        Exception exc = null;
        long totalFrameCnt = 0;
        long totalBlockCnt = 0;
        //小于0容易出错.
        int readFrameCnt = -1;
        try {
            synchronized (mStatusLock) {
                // If stop came before run, no provider is made: the end is reported with -1, and
                // the listener gets start, stop and release at once.
                if (mDataProviderStatus == STATUS_DEAD) {
                    /**
                     * 录音监听
                     */
                    fireOnEnd(-1,null,0);
                    if(mAudioRecordListener!=null){
                        mAudioRecordListener.onAudioRecordStart(mSequenceId);
                        mAudioRecordListener.onAudioRecordStop(mSequenceId);
                        mAudioRecordListener.onAudioRecordRelease(mSequenceId);
                    }
                    return;
                }
            }

            // createRecorderNoLock has already started the provider; start then sets STARTED
            // unless stop or release got in first.
            dataProvider = createRecorderNoLock();
            if (dataProvider != null) {
                start();
                fireOnBegin();
                LogUtil.log(String.format("DefaultAudioSource # createRecorderNoLock(), IAudioDataProvider tmp.start(), pos2)"));
                /**
                 * 录音监听
                 */
                synchronized (mStatusLock) {
                    // A status other than STARTED here means stop or release ran while the
                    // provider was being created.
                    if (mDataProviderStatus != STATUS_STARTED) {
                        // A release() that came before this provider was stored could not release it.
                        if (mDataProviderStatus == STATUS_RELEASED) {
                            dataProvider.release();
                        }
                        fireOnEnd(-1,null,0);
                        if(mAudioRecordListener!=null){
                            mAudioRecordListener.onAudioRecordStop(mSequenceId);
                        }
                        return;
                    }
                }
                while (true) {
                    try {
                        if (isShort){
                            readFrameCnt = dataProvider.read((short[]) readBuffer, 0, readBufferElements);
                        } else {
                            readFrameCnt = dataProvider.read((byte[]) readBuffer, 0, readBufferElements);
                        }
                        if (readFrameCnt > 0) {
                            // Each block gets its own buffer because readBuffer is reused on the
                            // next read.
                            Object newBuffer = bufferFactory.newBuffer(readFrameCnt);
                            System.arraycopy(readBuffer, 0, newBuffer, 0, readFrameCnt);
                            ++totalBlockCnt;
                            totalFrameCnt += readFrameCnt;
                            // The count is checked after this block is added. With a 960000-frame
                            // cap, the block that crosses it is still delivered with the end flag
                            // set to 1, and the loop ends with readFrameCnt set to 0.
                            if (totalFrameCnt <= totalMaxFrames) {
                                int tmpStatus = pollStatusLocked();
                                boolean willStop = tmpStatus == STATUS_PAUSED || tmpStatus == STATUS_DEAD;
                                // The provider is stopped before the block is delivered, so
                                // nothing is captured while the source is paused or dead.
                                if (willStop) {
                                    //断点续传
                                    dataProvider.stop();
                                }

                                // The third argument is the offset of this block's first frame.
                                // The last argument is 1 when this block is the final one before a
                                // pause or stop.
                                fireOnNewData(newBuffer, totalBlockCnt, totalFrameCnt - readFrameCnt, willStop ? 1 : 0);
                                if (willStop) {
                                    // Blocks until the status leaves PAUSED. Only STARTED restarts
                                    // the provider; DEAD or RELEASED ends the loop as a normal end
                                    // with code 0.
                                    int afterPauseStatus = waitForResume();
                                    if (afterPauseStatus == STATUS_STARTED) {
                                        dataProvider.start();
                                    } else {
                                        readFrameCnt = 0;
                                        break;
                                    }
                                }
                            } else {
                                fireOnNewData(newBuffer, totalBlockCnt, totalFrameCnt - readFrameCnt, 1);
                                readFrameCnt = 0;
                                break;
                            }
                        } else {
                            // A zero or negative read is reported as error 2005, and that read
                            // value then reaches fireOnEnd as the end code.
                            onAudioError(2005,"audioRecord.read()<=0,readFrameCnt:" + readFrameCnt);
                            break;
                        }
                    } catch (final Exception e) {
                        exc = e;
                        // A thrown exception ends the loop with code -1, and the exception is
                        // passed to fireOnEnd.
                        readFrameCnt = -1;
                        break;
                    }
                }
                // The code is 0 for a cap or stop ending, -1 for an exception, or the non-positive
                // read value.
                fireOnEnd(readFrameCnt, exc, totalFrameCnt);
            } else {
                fireOnEnd(-1,null,0);
            }
        } finally {
            // Runs on every exit path, including the early returns, so the provider is released
            // and the status becomes RELEASED.
            releaseAudioDataSource(dataProvider);
        }
    }

    @Override
    public int stop() {
        synchronized(mStatusLock) {
            // After this block the status is always DEAD, so stop returns 0. The notify wakes a
            // reader paused in waitForResume.
            if (mDataProviderStatus != STATUS_DEAD) {
                mDataProviderStatus = STATUS_DEAD;
                mStatusLock.notify();
            }
            return (mDataProviderStatus == STATUS_DEAD ? 0 : -1);
        }
    }

    @Override
    public int start() {
        synchronized(mStatusLock) {
            // Starts only from NOT_READY or PAUSED; once DEAD or RELEASED, it returns -1.
            if (mDataProviderStatus != STATUS_STARTED &&
                    mDataProviderStatus != STATUS_DEAD &&
                    mDataProviderStatus != STATUS_RELEASED) {
                mDataProviderStatus = STATUS_STARTED;
                mStatusLock.notify();
            }

            return (mDataProviderStatus == STATUS_STARTED ? 0 : -1);
        }
    }

    /**
     * @return create a IAudioDataProvider,or null if failed.
     */
    private IAudioDataProvider createRecorderNoLock() {
        IAudioDataProvider recorder = mProviderFactory.create(mSequenceId);
        LogUtil.log(String.format("DefaultAudioSource # createRecorderNoLock(), tmp.isInitialized():%b", recorder.isInitialized()));
        // A provider that is not initialized, or whose start throws, is released here, and the
        // null result makes run report the end with -1.
        if (recorder.isInitialized()) {
            try {
                recorder.start();
                LogUtil.log(String.format("DefaultAudioSource # createRecorderNoLock(), IAudioDataProvider tmp.start(), pos1)"));

                return recorder;
            } catch (final java.lang.Exception e) {
                e.printStackTrace();
                recorder.release();
            }
        } else {
            recorder.release();
        }

        return null;
    }


    /**
     * 计算最大录音帧数
     *
     * @return 最大帧数
     */
    private long getMaxRecordFrameCount() {
        if (mMaxRecordTimeSec != Integer.MAX_VALUE) {
            // For example, 60 seconds at 16000 Hz gives a cap of 960000 frames.
            return this.mMaxRecordTimeSec * mProviderFactory.samplingRateInHz();
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * 获取输出缓冲区
     *
     * @param elements 元素个数
     * @return 缓冲区建立器
     */
    private IBufferFactory getOutputBufferFactory(final int elements) {
        final boolean isShort = mProviderFactory.bytesPerFrame() == 2;
        // The buffer type matches readBuffer, since System.arraycopy in run needs the same array
        // type on both sides.
        return isShort
                ? (mNewOutputBuffer
                ? new NewBufferFactory.ShortBufferFactory()
                : new CachedBufferFactory.ShortBufferFactory(elements)
        )
                : (mNewOutputBuffer
                ? new NewBufferFactory.ByteBufferFactory()
                : new CachedBufferFactory.ByteBufferFactory(elements)
        );
    }

    /**
     * @return same as {@link #mDataProviderStatus}
     * @GuardedBy("mStatusLock")
     */
    private int pollStatusLocked() {
        synchronized(mStatusLock) {
            // Reading under the lock makes writes from other threads visible to the reader loop.
            return mDataProviderStatus;
        }
    }

    /**
     * @param recorder the provider to release, may be null.
     */
    private void releaseAudioDataSource(IAudioDataProvider recorder) {
        synchronized(mStatusLock) {
            // Only the first call releases the provider, so release and the finally block in run
            // do not release it twice.
            if (mDataProviderStatus != STATUS_RELEASED) {
                mDataProviderStatus = STATUS_RELEASED;
                // Wakes a reader blocked in waitForResume so it can see RELEASED and leave the loop.
                mStatusLock.notify();
                if (recorder != null) {
                    recorder.release();
                }
            }
        }
    }

    /**
     * @return same as {@link #mDataProviderStatus}
     * @GuardedBy("mStatusLock")
     */
    private int waitForResume() {
        synchronized(mStatusLock) {
            // The notify calls in start, stop and releaseAudioDataSource wake this wait so the
            // condition is checked again.
            mResumeCondition.waitCondition();
            return mDataProviderStatus;
        }
    }
}
