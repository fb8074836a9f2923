package com.evrovan.speech.http;

import com.evrovan.speech.entity.VoiceSentence;

/**
 * ASR 请求协议
 */
public interface IAsrRequestProtocol {
    /** @return null when the part is not sent */
    AsrResponse getResponse(VoiceSentence sentence, int sequenceId);

    int maxPartCount(long totalTime);

    int voicePartSizeInBytes();

    /**
     * Outcome of one request: succeed says the exchange finished, errorCode -1 marks a 200 reply.
     */
    class AsrResponse {
        public final boolean succeed;
        public final int responseCode;
        public final int errorCode;
        public final Exception exception;
        public final String responseBody;

        public AsrResponse(boolean succeed, int responseCode, int errorCode, Exception exception, String responseBody) {
            this.succeed = succeed;
            this.responseCode = responseCode;
            this.errorCode = errorCode;
            this.exception = exception;
            this.responseBody = responseBody;
        }
    }
}
