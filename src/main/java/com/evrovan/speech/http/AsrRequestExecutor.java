/*
 * Sends one voice part through the protocol and repeats it until the listener accepts a response,
 * the retry limit is reached, or a later part has already succeeded. mReachedSeqNo holds the
 * highest part sequence answered successfully and is read and updated under this object's lock, so
 * calls sharing one executor see each other's progress; resetSeqNo clears it. Size queries go
 * straight to the protocol.
 */
package com.evrovan.speech.http;

import com.evrovan.speech.entity.VoiceSentence;
import com.evrovan.speech.listener.AsrRequestListener;
import com.evrovan.speech.utils.LogUtil;

/**
 * ASR 请求处理类
 */
public class AsrRequestExecutor implements IAsrRequestExecutor {
    public static final String TAG = "AsrRequestExecutor";

    public final IAsrRequestProtocol mProtocol;

    /**
     * 最大重试数
     */
    public final int mMaxRetryCount;

    /**
     * 已成功返回的最大分片序号
     */
    public int mReachedSeqNo;

    /**
     * 当前请求序列号
     */
    public int mSequenceId;

    /**
     * @param protocol     ASR 请求协议处理类
     * @param maxRetryCount 最大重试次数
     * @param sequenceId   请求序列号
     */
    public AsrRequestExecutor(IAsrRequestProtocol protocol, int maxRetryCount, int sequenceId) {
        this.mProtocol = protocol;
        this.mMaxRetryCount = maxRetryCount;
        this.mReachedSeqNo = 0;
        this.mSequenceId = sequenceId;
    }

    @Override
    public void asr(VoiceSentence sentence, AsrRequestListener listener) {
        // One counter covers failed requests and success responses the listener rejects, and both
        // paths compare it with mMaxRetryCount.
        int retryCount = 0;

        // A null response is requested again at once and does not count toward mMaxRetryCount.
        while (true) {
            IAsrRequestProtocol.AsrResponse response = mProtocol.getResponse(sentence, mSequenceId);
            if (response == null) {
                continue;
            }

            boolean success = response.succeed;
            int responseCode = response.responseCode;
            int errorCode = response.errorCode;
            Exception exception = response.exception;
            String responseString = response.responseBody;

            // request failed
            if (!success) {
                synchronized (this) {
                    // When a higher part has already succeeded, this failure is dropped, and
                    // neither onReportError nor onAsrFailure is called.
                    if (mReachedSeqNo > sentence.getPartSeq()) {
                        LogUtil.log("Follow result has reached! Pass retry and onFailure");
                        return;
                    }
                }

                ++retryCount;
                // With mMaxRetryCount 3, failures one and two are retried unless onReportError
                // returns true, which ends the loop at once. The third failure calls onAsrFailure
                // without asking onReportError.
                if (retryCount < mMaxRetryCount
                        && !listener.onReportError(sentence, retryCount, responseCode, errorCode, exception)) {
                    continue;
                }
                listener.onAsrFailure(sentence, responseCode, errorCode, exception);
                break;
            }

            // save reached sequence No when request success
            synchronized (this) {
                // Taking the max keeps the mark from moving backwards when parts finish out of
                // order.
                mReachedSeqNo = Math.max(mReachedSeqNo, sentence.getPartSeq());
            }

            // A false return means the listener rejected the body. The part is sent again and
            // counted like a failure.
            if (listener.onAsrSuccess(sentence, responseCode, responseString)) {
                break;
            }
            ++retryCount;
            if (retryCount >= mMaxRetryCount) {
                listener.onAsrFailure(sentence, responseCode, errorCode, exception);
                break;
            }
        }
    }

    @Override
    public int maxPartCount(long readVoiceLength) {
        return mProtocol.maxPartCount(readVoiceLength);
    }

    @Override
    public int voicePartSizeInBytes() {
        return mProtocol.voicePartSizeInBytes();
    }

    @Override
    public void resetSeqNo() {
        synchronized (this) {
            mReachedSeqNo = 0;
        }
    }
}
