package com.evrovan.speech.vad;

/**
 * 端点检测结果回调
 */
public interface VadListener {
    /**
     * @param flag bit 1 sentence begin, bit 2 sentence end, bit 4 manual end
     */
    void onNewVoiceDetected(short[] data, int flag, long sessionBeginSampleOffset, long sessionEndSampleOffset, Object obj);

    /**
     * @param isSessionEnd true when the session ended without any voice
     */
    void onNoVoiceDetected(boolean isSessionEnd, Object obj);

    void onVadError(String hintMsg, int errorCode, String errorMsg, Exception e, Object obj);
}
