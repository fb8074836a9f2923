/*
 * Holds one chunk of voice-activity-detection output: a PCM sample buffer, its valid length, a
 * frame-type label and a last-frame flag, plus static checks that classify labels. The checks
 * compare a label with the constants by exact, case-sensitive equality and return false for null
 * or empty input, so a type string can be tested without a separate null check.
 */
package com.evrovan.speech.lstmvad;

import android.text.TextUtils;

public class VadFrame {
    // 帧类型分别为：起始激活帧，激活帧，句末帧
    public static final String FRAME_TYPE_START_ACTIVE = "START ACTIVE";
    public static final String FRAME_TYPE_ACTIVE = "ACTIVE";
    public static final String FRAME_TYPE_EOS = "EOS";
    public static final String FRAME_TYPE_BOS_ACTIVE = "BOS ACTIVE";
    public static final String FRAME_TYPE_SIL = "SIL";
    public static final String FRAME_TYPE_INVALID = "INVALID";
    // 帧数据
    public short[] audioData;
    public int audioDataLength;
    //帧类型
    public String frameType;

    /**
     * Stays false unless it is set through the four-argument constructor or through setLastFrame.
     */
    public boolean isLastFrame;

    /**
     * Leaves audioDataLength at 0 and isLastFrame false; the array is kept by reference, so later
     * changes to it show through this frame.
     */
    public VadFrame(short[] audioData, String frameType) {
        this.audioData = audioData;
        this.frameType = frameType;
    }

    public VadFrame(short[] audioData, String frameType, int audioDataLength) {
        this(audioData, frameType);
        this.audioDataLength = audioDataLength;

    }

    public VadFrame(short[] audioData, String frameType, int audioDataLength, boolean isLastFrame) {
        this(audioData, frameType, audioDataLength);
        this.isLastFrame = isLastFrame;
    }

    public static boolean isStartActiveFrame(String type) {
        return (!TextUtils.isEmpty(type) && type.equals(FRAME_TYPE_START_ACTIVE));
    }

    public static boolean isBosActiveFrame(String type) {
        return (!TextUtils.isEmpty(type) && type.equals(FRAME_TYPE_BOS_ACTIVE));
    }

    public static boolean isEosFrame(String type) {
        return (!TextUtils.isEmpty(type) && type.equals(FRAME_TYPE_EOS));
    }

    /**
     * True only for START ACTIVE, ACTIVE, EOS and BOS ACTIVE; for example "EOS" gives true, while
     * "SIL", "INVALID" or any unknown label gives false.
     */
    public static boolean isFrameAvailable(String type) {
        return (!TextUtils.isEmpty(type) && (type.equals(FRAME_TYPE_START_ACTIVE) ||
                type.equals(FRAME_TYPE_ACTIVE) ||
                type.equals(FRAME_TYPE_EOS) ||
                type.equals(FRAME_TYPE_BOS_ACTIVE)));
    }

    /**
     * Either of the two speech-opening labels counts as a sentence start, but plain ACTIVE does
     * not.
     */
    public static boolean isSentenceBegin(String type) {
        return isStartActiveFrame(type) || isBosActiveFrame(type);
    }

    public short[] getAudioData() {
        return audioData;
    }

    public int getAudioDataLength() {
        return audioDataLength;
    }

    public String getFrameType() {
        return frameType;
    }

    public boolean isLastFrame() {
        return isLastFrame;
    }

    public void setAudioData(short[] audioData) {
        this.audioData = audioData;
    }

    public void setAudioDataLength(int audioDataLength) {
        this.audioDataLength = audioDataLength;
    }

    public void setFrameType(String frameType) {
        this.frameType = frameType;
    }

    public void setLastFrame(boolean lastFrame) {
        isLastFrame = lastFrame;
    }
}
