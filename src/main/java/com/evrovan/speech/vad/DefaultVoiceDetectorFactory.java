/*
 * Creates the energy-based voice detector and the policy that sets how long silence must last to
 * close a sentence. EnergyVoiceDetector cuts each packet into frames, skips an initial offset and
 * tracks whether a sentence is open. It forwards voiced stretches to the VadListener with bit
 * flags: 1 on a sentence's first block, 2 when it ends, and 4 only on the last packet. State
 * persists across detect calls, so one detector follows one stream in order.
 */
package com.evrovan.speech.vad;

import com.evrovan.speech.framework.SogouAsrTranslateEngine;
import com.evrovan.speech.listener.PreprocessListener;

import java.util.Arrays;

/**
 * Builds the energy voice detector: a frame is voice when its mean absolute amplitude reaches the
 * threshold; a sentence ends after the policy's silence wait.
 */
public class DefaultVoiceDetectorFactory {
    /** 默认能量门限（平均幅度） */
    public static final int DEFAULT_ENERGY_THRESHOLD = 300;

    /**
     * @param beginOffsetMs      leading audio skipped before detection
     * @param maxEndWaitMs       upper bound of the silence wait that ends a sentence
     * @param noVoiceTimeoutMs   silence after which onNoVoiceDetected is reported
     * @param energyThreshold    mean amplitude of a voiced frame, 0 for the default
     * @param reportFirstVoice   whether the listener hears of the first voiced frame
     */
    public static IVoiceDetector create(PreprocessListener listener, int sampleRate, int frameSize,
                                        long beginOffsetMs, long maxEndWaitMs,
                                        DynamicVoiceEndWaitPolicy policy, long noVoiceTimeoutMs,
                                        int energyThreshold, boolean reportFirstVoice) {
        // A non-positive threshold falls back to 300, so 0 and -5 both give 300.
        return new EnergyVoiceDetector(listener, sampleRate, frameSize, beginOffsetMs, maxEndWaitMs, policy,
                noVoiceTimeoutMs, energyThreshold > 0 ? energyThreshold : DEFAULT_ENERGY_THRESHOLD, reportFirstVoice);
    }

    /**
     * Silence wait that ends a sentence: short ASR waits longer, and long sentences end sooner.
     */
    public static class DynamicVoiceEndWaitPolicy {
        public final long mBaseWaitMs;

        public DynamicVoiceEndWaitPolicy(long baseWaitMs) {
            mBaseWaitMs = baseWaitMs;
        }

        public static DynamicVoiceEndWaitPolicy create(int asrMode) {
            // The short recognition mode waits from 800 ms, and every other mode from 500 ms.
            return new DynamicVoiceEndWaitPolicy(asrMode == SogouAsrTranslateEngine.ASR_MODE_SHORT ? 800 : 500);
        }

        public long getVoiceEndWaitMs(long sentenceMs, long maxEndWaitMs) {
            // Each 20 ms of sentence shortens the wait by 1 ms, with a floor of 300. Base 800
            // gives 600 for a 4000 ms sentence and 300 for a 12000 ms one.
            long wait = Math.max(300, mBaseWaitMs - sentenceMs / 20);
            // A positive maxEndWaitMs caps the wait, so 600 becomes 500 under a cap of 500; zero
            // or less means no cap.
            return maxEndWaitMs > 0 ? Math.min(wait, maxEndWaitMs) : wait;
        }
    }

    public static class EnergyVoiceDetector implements IVoiceDetector {
        public final PreprocessListener mListener;
        public final int mSampleRate;
        public final int mFrameSize;
        public final long mBeginOffsetSamples;
        public final long mMaxEndWaitMs;
        public final DynamicVoiceEndWaitPolicy mPolicy;
        public final long mNoVoiceTimeoutMs;
        public final int mThreshold;
        public final boolean mReportFirstVoice;

        /**
         * Counts samples seen across all calls, skipped ones included. It is the absolute position
         * reported with each emitted block.
         */
        public long mSampleOffset;
        public boolean mInVoice;
        public boolean mSentenceBeginPending;
        /**
         * Stays true once any voice was found and decides the last-packet outcome.
         */
        public boolean mHasVoice;
        public boolean mNoVoiceReported;
        public long mSentenceBeginSample;
        /**
         * Silence in samples, counted both before a sentence starts and inside one.
         */
        public long mSilenceSamples;
        public short[] mPending = new short[0];

        public EnergyVoiceDetector(PreprocessListener listener, int sampleRate, int frameSize, long beginOffsetMs,
                                   long maxEndWaitMs, DynamicVoiceEndWaitPolicy policy, long noVoiceTimeoutMs,
                                   int threshold, boolean reportFirstVoice) {
            mListener = listener;
            mSampleRate = sampleRate;
            mFrameSize = frameSize;
            // At 16000 Hz, 200 ms skips the first 3200 samples.
            mBeginOffsetSamples = beginOffsetMs * sampleRate / 1000;
            mMaxEndWaitMs = maxEndWaitMs;
            mPolicy = policy;
            mNoVoiceTimeoutMs = noVoiceTimeoutMs;
            mThreshold = threshold;
            mReportFirstVoice = reportFirstVoice;
        }

        public static boolean isVoiced(short[] data, int from, int to, int threshold) {
            long sum = 0;
            for (int i = from; i < to; i++) {
                sum += Math.abs(data[i]);
            }
            // The mean absolute amplitude is compared with the threshold. An empty range is
            // unvoiced, and the short-circuit avoids dividing by zero. For example, 160 samples
            // summing to 48000 give 300, which is voiced at the default.
            return to > from && sum / (to - from) >= threshold;
        }

        @Override
        public synchronized void detect(short[] data, int lastPacketFlag, VadListener listener, Object obj,
                                        int asrStrategy, int asrMode, int sequenceId) {
            int length = data != null ? data.length : 0;
            // Sized to the whole packet, since out only ever receives this packet's frames.
            short[] out = new short[length];
            int outLength = 0;
            // mFrameSize must be positive or the loop never advances. The last frame may be short:
            // 500 samples with 160-sample frames give 160, 160, 160, 20.
            for (int start = 0; start < length; start += mFrameSize) {
                int end = Math.min(length, start + mFrameSize);
                long frameOffset = mSampleOffset;
                // The offset advances before the skip test, so skipped frames still move the
                // absolute position.
                mSampleOffset += end - start;
                if (frameOffset < mBeginOffsetSamples) {
                    // Frames starting before the begin offset are neither output nor counted as
                    // silence.
                    continue;
                }
                boolean voiced = isVoiced(data, start, end, mThreshold);
                if (!mInVoice) {
                    if (!voiced) {
                        mSilenceSamples += end - start;
                        if (!mNoVoiceReported && mNoVoiceTimeoutMs > 0
                                && mSilenceSamples * 1000 / mSampleRate >= mNoVoiceTimeoutMs) {
                            mNoVoiceReported = true;
                            listener.onNoVoiceDetected(false, obj);
                        }
                        continue;
                    }
                    // Fires only for the detector's first voiced frame, and only when reporting is
                    // on and a listener exists.
                    if (!mHasVoice && mReportFirstVoice && mListener != null) {
                        mListener.onVadFirstDetected(sequenceId);
                    }
                    mHasVoice = true;
                    mInVoice = true;
                    mSentenceBeginPending = true;
                    mNoVoiceReported = false;
                    // Every block of this sentence reports this frame's absolute offset as its
                    // start.
                    mSentenceBeginSample = frameOffset;
                    mSilenceSamples = 0;
                }
                // Inside a sentence silent frames are kept too, so trailing silence up to the end
                // wait is included.
                System.arraycopy(data, start, out, outLength, end - start);
                outLength += end - start;
                mSilenceSamples = voiced ? 0 : mSilenceSamples + (end - start);
                long sentenceMs = (mSampleOffset - mSentenceBeginSample) * 1000 / mSampleRate;
                // In short mode a 4000 ms sentence waits 600 ms, so 9600 silent samples at 16000
                // Hz close it.
                if (mSilenceSamples * 1000 / mSampleRate >= mPolicy.getVoiceEndWaitMs(sentenceMs, mMaxEndWaitMs)) {
                    emit(listener, obj, out, outLength, 2);
                    // emit already copied the data, so the next sentence in this packet can start
                    // at the front of out.
                    outLength = 0;
                    // mSilenceSamples is kept, so the trailing silence already counts toward the
                    // no-voice timeout.
                    mInVoice = false;
                }
            }
            // On the last packet, an open sentence or pending output closes with flags 2 and 4. If
            // voice came earlier, an empty block still carries them. If none ever did,
            // onNoVoiceDetected(true) is sent instead.
            if (lastPacketFlag == 1) {
                if (mInVoice || outLength > 0) {
                    emit(listener, obj, out, outLength, 2 | 4);
                    mInVoice = false;
                } else if (mHasVoice) {
                    // The manual end still closes the session after the last sentence.
                    emit(listener, obj, out, 0, 2 | 4);
                } else {
                    listener.onNoVoiceDetected(true, obj);
                }
            } else if (outLength > 0) {
                // Mid-stream, voiced frames go out with flag 0 and the sentence stays open across
                // calls.
                emit(listener, obj, out, outLength, 0);
            }
        }

        private void emit(VadListener listener, Object obj, short[] out, int outLength, int flag) {
            if (mSentenceBeginPending) {
                // Flag 1 is added once per sentence, on its first emitted block, so a sentence
                // begun and ended in one packet gets 1|2 = 3.
                flag |= 1;
                mSentenceBeginPending = false;
            }
            // The listener gets its own array of exactly outLength. The end offset is the stream
            // position after the frames processed so far.
            listener.onNewVoiceDetected(Arrays.copyOf(out, outLength), flag, mSentenceBeginSample, mSampleOffset, obj);
        }
    }
}
