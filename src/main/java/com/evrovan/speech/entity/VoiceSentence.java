/*
 * A chunk of audio with final fields: sequence number, bit flags, data and timestamp. Flags
 * combine by OR, with begin 1, end 2 and manual end 4, so a chunk flagged 6 is both an end and a
 * manual end. A null data array becomes an empty one, so getVoiceData never returns null.
 */
package com.evrovan.speech.entity;

/**
 * 客户端与调用者交互的语音数据实体
 */
public class VoiceSentence {

    public static final int FLAG_SENTENCE_BEGIN = 1;

    public static final int FLAG_SENTENCE_END = 1 << 1;

    //Manual end flag
    public static final int FLAG_MANUAL_END = 1 << 2;

    //语音数据序号
    public final int mPartSeq;
    //标志位：1 为一句话开始 2：为一句话结束 4：为手动结束
    public final int mFlag;
    //语音数据
    public final byte[] mVoiceData;
    //语音的时间戳
    public final long mTimeStamp;

    public VoiceSentence(int partSeq, int flag, byte[] voiceData, long timeStamp) {
        mPartSeq = partSeq;
        mFlag = flag;
        mVoiceData = voiceData == null ? new byte[0] : voiceData;
        mTimeStamp = timeStamp;
    }

    public int getPartSeq() {
        return mPartSeq;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public byte[] getVoiceData() {
        return mVoiceData;
    }

    public boolean isManualEnd() {
        return (mFlag & FLAG_MANUAL_END) != 0;
    }

    /**
     * Tests only the end bit, so flags 2, 3 and 6 all count as an end.
     */
    public boolean isSentenceEnd() {
        return (mFlag & FLAG_SENTENCE_END) != 0;
    }
}
