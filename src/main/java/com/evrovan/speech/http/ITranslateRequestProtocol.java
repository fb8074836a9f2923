/*
 * Defines a translation call: translate takes a TranslationRequest with a mode and a sequence id
 * and returns a TranslationResponse.
 */
package com.evrovan.speech.http;

public interface ITranslateRequestProtocol {
    TranslationResponse translate(TranslationRequest request, int translationMode, int sequenceId);
    /**
     * Request value object. The constructor used decides which fields are filled, and the others
     * keep their defaults.
     */
    class TranslationRequest {
        public final String content;
        public String timestamp;
        public long token = 0;
        public boolean isSimpleChinese;//false-翻译为繁体字， true-翻译为简体字
        public int type = 0;
        public int sqlNo = 0;

        /**
         * Leaves type, token and sqlNo at 0.
         */
        public TranslationRequest(String content, String timestamp, boolean isSimpleChinese) {
            this.timestamp = timestamp;
            this.content = content;
            this.isSimpleChinese = isSimpleChinese;
        }

        /**
         * Prints only content; timestamp, token and the other fields are left out.
         */
        @Override
        public String toString() {
            return "TranslationRequest{" +
                    "content='" + content + '\'' +
                    '}';
        }

        /**
         * Leaves timestamp null and isSimpleChinese false.
         */
        public TranslationRequest(String content, int type, long token, int sqlNo) {
            this.content = content;
            this.type = type;
            this.token = token;
            this.sqlNo = sqlNo;
        }

        public TranslationRequest(String content, int type, long token, int sqlNo, boolean isSimpleChinese) {
            this.content = content;
            this.type = type;
            this.token = token;
            this.sqlNo = sqlNo;
            this.isSimpleChinese = isSimpleChinese;
        }
    }

    /**
     * Mutable result holder whose fields are stored exactly as passed to the constructor.
     */
    class TranslationResponse {
        public boolean success;
        public int responseCode;
        public int errorCode;
        public Exception exception;
        public String responseBody;

        public TranslationResponse(boolean success, int responseCode, int errorCode, Exception exception, String responseBody) {
            this.success = success;
            this.responseCode = responseCode;
            this.errorCode = errorCode;
            this.exception = exception;
            this.responseBody = responseBody;
        }
    }
}
