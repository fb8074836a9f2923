package com.evrovan.speech.vad;

/**
 * 端点检测器
 */
public interface IVoiceDetector {
    /**
     * @param lastPacketFlag 1 for the last packet of the session
     */
    void detect(short[] data, int lastPacketFlag, VadListener listener, Object obj, int asrStrategy, int asrMode, int sequenceId);
}
