/*
 * Runs one recognition request for a VoiceSentence and reports to an AsrRequestListener. It also
 * exposes part sizing and a sequence-number reset.
 */
package com.evrovan.speech.http;

import com.evrovan.speech.entity.VoiceSentence;
import com.evrovan.speech.listener.AsrRequestListener;

/**
 * ASR 请求执行器
 */
public interface IAsrRequestExecutor {
    void asr(VoiceSentence sentence, AsrRequestListener listener);

    int maxPartCount(long readVoiceLength);

    int voicePartSizeInBytes();

    void resetSeqNo();
}
