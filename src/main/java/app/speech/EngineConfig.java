/*
 * Holds the settings that SpeechEngineFactory reads back when it builds an engine. Plain public
 * fields back the getters and setters. setAppContext, setAudioFormat and setTimeout discard their
 * arguments, so no field keeps a context, format or timeout. audioEncodeType has no setter, so it
 * stays 0 unless the public field is assigned directly.
 */
package app.speech;

import android.content.Context;

import com.evrovan.speech.utils.GeneralSetting;

public class EngineConfig {
    public int asrMode;
    public boolean neededCandidateWords;
    public boolean startAddressBookAsr;
    public int accent;
    public boolean needTraditionalChinese;
    public GeneralSetting.PartnerType partnerType;
    public int audioEncodeType;


    public void setAppContext(Context applicationContext) {
        //不使用上下文
    }

    /**
     * The argument is dropped, and no getter returns an audio format.
     */
    public void setAudioFormat(int audioFormat) {
    }

    /**
     * The argument is dropped, so a timeout set here does not reach the builder.
     */
    public void setTimeout(int millis) {
    }

    public int getAccent() {
        return accent;
    }

    public void setStartAddressBookAsr(boolean startAddressBookAsr) {
        this.startAddressBookAsr = startAddressBookAsr;
    }

    public int getAsrMode() {
        return asrMode;
    }

    public void setAsrMode(int mode) {
        asrMode = mode;
    }

    public boolean isNeededCandidateWords() {
        return neededCandidateWords;
    }

    public boolean isStartAddressBookAsr() {
        return startAddressBookAsr;
    }

    public boolean isNeedTraditionalChinese() {
        return needTraditionalChinese;
    }

    public void setAccent(int accent) {
        this.accent = accent;
    }

    /**
     * Nothing in this class assigns this field, so it returns 0 unless a caller writes the public
     * field.
     */
    public int getAudioEncodeType() {
        return audioEncodeType;
    }

    public void setNeedTraditionalChinese(boolean needTraditionalChinese) {
        this.needTraditionalChinese = needTraditionalChinese;
    }

    public GeneralSetting.PartnerType getPartnerType() {
        return partnerType;
    }

    public void setNeededCandidateWords(boolean neededCandidateWords) {
        this.neededCandidateWords = neededCandidateWords;
    }

    public void setPartnerType(GeneralSetting.PartnerType type) {
        partnerType = type;
    }
}
