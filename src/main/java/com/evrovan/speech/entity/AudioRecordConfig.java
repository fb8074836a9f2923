/*
 * Carries five settings for an audio capture: source, sample rate, channel layout, sample format
 * and a stereo switch. The int fields are stored exactly as given, and the class checks none of
 * them. The no-argument constructor leaves every int at 0 and useStereo false.
 */
package com.evrovan.speech.entity;

public class AudioRecordConfig {
    public int audioSource;
    public int sampleRateInHz;
    public int channelConfig;
    public int audioFormat;
    //true使用双声道，false使用单声道
    public boolean useStereo;

    public AudioRecordConfig() {
    }

    /**
     * Stores the arguments with no range checks. useStereo and channelConfig are kept separately,
     * so nothing here keeps the two consistent.
     */
    public AudioRecordConfig(int audioSource, int sampleRateInHz, int channelConfig, int audioFormat,
                             boolean useStereo) {
        this.audioSource = audioSource;
        this.sampleRateInHz = sampleRateInHz;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        this.useStereo = useStereo;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    public int getAudioSource() {
        return audioSource;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public int getSampleRateInHz() {
        return sampleRateInHz;
    }

    public boolean isUseStereo() {
        return useStereo;
    }

    public void setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
    }

    public void setAudioSource(int audioSource) {
        this.audioSource = audioSource;
    }

    public void setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
    }

    public void setSampleRateInHz(int sampleRateInHz) {
        this.sampleRateInHz = sampleRateInHz;
    }

    public void setUseStereo(boolean useStereo) {
        this.useStereo = useStereo;
    }
}
